/*
 * Pairs a view and presenter for changing one user field: updateUserInfo takes a field name and a
 * value, and the view later gets either the returned UserInfoBean with that same field and value,
 * or the ApiException.
 */
package com.taldabex.component.setting.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

public interface ModifyNicknameContract {
    interface IView extends BaseMvpView{
        void updateUserInfoSuccess(UserInfoBean data, String field, String value);
        void updateUserInfoFailure(ApiException e);
    }
    abstract class IPresenter extends BaseMvpPresent<IView>{
        public abstract void updateUserInfo(String field,String value);
    }

}
