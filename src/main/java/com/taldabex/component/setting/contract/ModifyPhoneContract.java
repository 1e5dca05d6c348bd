/*
 * Pairs a view and presenter for changing the phone number in two requests: getVCode asks for a
 * verification code for a phone, and updateUserPhone sends the phone with a code. Each request
 * reports back through its own success and failure pair on IView.
 */
package com.taldabex.component.setting.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

public interface ModifyPhoneContract {
    interface IView extends BaseMvpView{
        void updateUserPhoneSuccess(UserInfoBean bean);
        void updateUserPhoneFailure(ApiException e);

        void getVCodeSuccess(String code);
        void getVCodeFailure(ApiException e);
    }

    abstract class IPresenter extends BaseMvpPresent<IView>{
        public abstract void updateUserPhone(String phone, String verifyCode);

        public abstract void getVCode(String phone);
    }
}
