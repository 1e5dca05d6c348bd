/*
 * Two independent requests for the main screen. checkAppVersion reports both outcomes to MainView,
 * while getNoticePopup reports only success and just logs failures, so a failed notice leads to no
 * view call at all.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.main.business.main.bean.AppPopupNoticeBean;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;
import com.taldabex.component.main.business.main.mvpview.MainView;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import com.blankj.utilcode.util.LogUtils;

/**
 * 主界面：检查版本更新，获取紧急通知
 */
public class MainPresenter extends BaseMvpPresent<MainView> {

    public void checkAppVersion() {
        EasyHttp.get(MainApiCommonConstant.CHECK_APP_UPDATE).execute(new SimpleCallBack<AppUpdateBean>() {
            @Override
            public void onError(ApiException e) {
                // Only the message text is passed on; the exception itself is not.
                getView().onAppUpdateFailure(e.getMessage());
            }

            @Override
            public void onSuccess(AppUpdateBean appUpdateBean) {
                getView().onAppUpdateSuccess(appUpdateBean);
            }
        });
    }

    /**
     * projectId is sent unchanged; the caller decides whose notice is fetched.
     */
    public void getNoticePopup(String projectId) {
        EasyHttp.get(MainApiCommonConstant.GET_POPUP_NOTICE).params("projectId", projectId)
                .execute(new SimpleCallBack<AppPopupNoticeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The view is never told that the notice request failed.
                        LogUtils.dTag("appdev", "紧急通知：" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(AppPopupNoticeBean appPopupNoticeBean) {
                        getView().onUrgencyNoticeSuccess(appPopupNoticeBean);
                    }
                });
    }
}
