/*
 * Defines the MVP pairing for signing out. The presenter's logout reports to the view through
 * logoutSuccess with the server's string reply, or through logoutFailure with the error.
 */
package com.taldabex.component.login.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

/**
 * Des:登出
 */
public interface LogoutContract {
    interface IView extends BaseMvpView {
        void logoutSuccess(String userInfo);

        void logoutFailure(ApiException exception);
    }

    abstract class IPresenter extends BaseMvpPresent<IView> {
        public abstract void logout();

    }
}
