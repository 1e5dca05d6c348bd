/*
 * Defines the MVP pairing for sign-in. The presenter can request a phone verification code, log in
 * with phone plus code, or log in with a WeChat code. The view has one success and one failure
 * callback per operation, and the success ones carry the returned user info.
 */
package com.taldabex.component.login.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

/**
 * Des:登录相关
 */
public interface LoginContract {
    interface IView extends BaseMvpView {
        void getVCodeSuccess(String vCode);

        void getVCodeFailure(ApiException exception);

        void loginWithVCodeSuccess(UserInfoBean userInfo);

        void loginWithVCodeFailure(ApiException exception);

        void loginWithWXSuccess(UserInfoBean userInfo);

        void loginWithWXFailure(ApiException exception);
    }

    abstract class IPresenter extends BaseMvpPresent<IView> {
        public abstract void getVCode(String phone);

        public abstract void loginWithVCode(String phone, String vCode);

        public abstract void loginWithWX(String code);
    }
}
