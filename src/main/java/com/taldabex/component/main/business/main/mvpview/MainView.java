/*
 * Results from MainPresenter: the version check reports either success with the bean or failure
 * with the error text, while the notice request reports only success.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.main.bean.AppPopupNoticeBean;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;

/**
 * 主界面：版本更新与紧急通知
 */
public interface MainView extends BaseMvpView {

    void onAppUpdateSuccess(AppUpdateBean appUpdateBean);

    void onAppUpdateFailure(String errorMessage);

    void onUrgencyNoticeSuccess(AppPopupNoticeBean appPopupNoticeBean);
}
