/*
 * Presenter for the splash and home data that issues GET requests through EasyHttp and drives the
 * view's loading state. The banner, notice and service requests each send the current project id.
 * They show loading when they start and hide it on completion or error, and on success they only
 * log the raw response body. getDefaultProject asks the server for a project for the given
 * coordinates. When one comes back, it caches that project as the city project and refreshes the
 * door type list.
 */
package com.taldabex.component.main.business.guide.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.guide.mvpview.GuideView;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import com.blankj.utilcode.util.LogUtils;

public class GuidePresenter extends BaseMvpPresent<GuideView> {


    public GuidePresenter() {

    }


    public void getBannerData() {
        // The project id is read when the call is made, so a request sent before a project is
        // chosen carries whatever UserInfoUtil holds at that moment.
        EasyHttp.get(MainApiCommonConstant.HOME_BANNER).params("projectId", UserInfoUtil.instance().getProjectId())
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String res) {
                        LogUtils.d("banner数据：" + res);
                    }
                });

    }

    public void getNoticeData() {
        // Asks for the first page with at most four notices.
        EasyHttp.get(MainApiCommonConstant.HOME_NOTICE).params("projectId", UserInfoUtil.instance().getProjectId())
                .params("pageNum", "1")
                .params("pageSize", "4")
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String res) {
                        LogUtils.d("公告数据：" + res);
                    }
                });

    }

    /**
     * 首页服务
     */
    public void getServiceData() {
        EasyHttp.get(MainApiCommonConstant.MENU_INDEX).params("projectId", UserInfoUtil.instance().getProjectId())
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String res) {
                        LogUtils.d("服务数据：" + res);
                    }
                });


    }

    /**
     * Callers pass empty strings for lat and lng when no position is known, and the request is
     * still sent with those empty values.
     */
    public void getDefaultProject(String lat, String lng) {
        EasyHttp.get(MainApiCommonConstant.DEFAULT_PROJECT).params("lat", lat)
                .params("lng", lng).execute(new CallBack<ProjectBean>() {
            // No loading UI is shown for this request. Start, completion and error are all
            // ignored, so a failure leaves the cached city project unchanged.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(ProjectBean projectDensity) {
                // A null body is logged as null and changes nothing. A non-null body overwrites
                // the cached project id and name, and the door type list is fetched only after the
                // new project is stored.
                if (null != projectDensity) {
                    BaseSpManager.getInstance().setCityProject(projectDensity.getProjectId(), projectDensity.getProjectName());
                    NetUtils.getDoorTypeList();
                }
                LogUtils.d("默认社区：" + (null != projectDensity ? projectDensity.getProjectName() : null));
            }
        });
    }
}
