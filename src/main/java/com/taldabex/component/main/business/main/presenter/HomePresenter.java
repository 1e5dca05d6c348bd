/*
 * Loads the home screen through two chained requests. getDefaultProject sends the cached location,
 * saves the returned project to preferences, refreshes the door type list, tells the view, then
 * calls getHomeData with the project id. getHomeData can also be called alone once a project is
 * known. Every path ends in loadHomeData plus finishLoad, with null data on any error.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.mvpview.HomeView;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import com.blankj.utilcode.util.LogUtils;

/**
 * 首页数据：默认小区与首页各板块
 */
public class HomePresenter extends BaseMvpPresent<HomeView> {

    /**
     * 没有选择小区时，按缓存的定位获取默认小区，再加载该小区的首页
     */
    public void getDefaultProject() {
        // The cached location may be missing; the request is still sent, with blank lat and lng
        // instead of coordinates.
        LocationData location = BaseSpManager.getInstance().getObj("gd_location", LocationData.class);
        EasyHttp.get(MainApiCommonConstant.DEFAULT_PROJECT)
                .params("lat", location == null ? "" : location.getLatitude())
                .params("lng", location == null ? "" : location.getLongitude())
                .execute(new SimpleCallBack<ProjectBean>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.dTag("appdev", "默认社区：" + e.getMessage());
                        // No project id is available on this path, so the home request is skipped;
                        // the view gets null and then finishLoad, just as when the home request
                        // itself fails.
                        getView().loadHomeData(null);
                        getView().finishLoad();
                    }

                    @Override
                    public void onSuccess(ProjectBean projectBean) {
                        // The project is saved before the door type list and home data are
                        // requested. The view is told about the project before home data arrives.
                        BaseSpManager.getInstance().setCityProject(projectBean.getProjectId(), projectBean.getProjectName());
                        NetUtils.getDoorTypeList();
                        getView().loadDefaultProjectSuccess(projectBean);
                        getHomeData(projectBean.getProjectId());
                    }
                });
    }

    /**
     * 首页板块数据，成功后缓存；失败时交给页面用缓存兜底
     */
    public void getHomeData(String projectId) {
        EasyHttp.get(MainApiCommonConstant.HOME_INDEX).params("projectId", projectId)
                .execute(new SimpleCallBack<HomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.dTag("appdev", "首页数据：" + e.getMessage());
                        getView().loadHomeData(null);
                        getView().finishLoad();
                    }

                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        // Cached before display, so a later failed request has this latest
                        // response to fall back on.
                        FileCacheManager.getInstance().saveHomeData(homeBean);
                        // The list is passed as is; finishLoad follows in both branches, so the
                        // loading state always ends.
                        getView().loadHomeData(homeBean.getListData());
                        getView().finishLoad();
                    }
                });
    }
}
