/*
 * Fetches every service menu group for one project. It uses the full CallBack so the loading
 * indicator follows the request: showLoading at the start, hideLoading on completion, and on error
 * both hideLoading and a toast with the error message.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.main.business.main.bean.ServiceBean;
import com.taldabex.component.main.business.main.mvpview.ServiceView;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

/**
 * 全部服务：小区的服务菜单分组
 */
public class ServicePresenter extends BaseMvpPresent<ServiceView> {

    public void loadServiceData(String projectId) {
        EasyHttp.get(MainApiCommonConstant.MENU_GROUP_ALL).params("projectId", projectId)
                .execute(new CallBack<ServiceBean>() {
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
                        // Loading is hidden here as well as in onCompleted, so the error path
                        // hides it whether or not onCompleted also runs.
                        getView().hideLoading();
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ServiceBean serviceBean) {
                        getView().loadDataSuccess(serviceBean);
                    }
                });
    }
}
