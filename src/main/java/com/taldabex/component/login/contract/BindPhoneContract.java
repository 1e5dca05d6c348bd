/*
 * Defines the MVP pairing for linking a phone number to a WeChat login. The presenter requests a
 * verification code and then submits the phone, the code and the WeChat token, and each result
 * comes back through a view callback.
 */
package com.taldabex.component.login.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

/**
 * Des:登录相关
 */
public interface BindPhoneContract {
    interface IView extends BaseMvpView {
        void bindPhoneSuccess(UserInfoBean userInfoBean);

        void bindPhoneFailure(ApiException exception);

        void getVCodeSuccess(String data);

        void getVCodeFailure(ApiException exception);
    }

    abstract class IPresenter extends BaseMvpPresent<IView> {
        public abstract void bindPhone(String phone, String phoneVCode, String weChatToken);

        public abstract void getVCode(String phone);
    }
}
