/*
 * Defines the MVP pairing for editing the user profile. The presenter sends either a single
 * key/value profile update or an avatar image upload, and the view receives each outcome through a
 * matching success or failure callback.
 */
package com.taldabex.component.login.contract;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

import java.io.File;

/**
 * Des:登录相关
 */
public interface AddNickNameContract {
    interface IView extends BaseMvpView {
        /**
         * Gets the key and value that were sent along with the returned user info, so the view can
         * tell which field changed.
         */
        void updateUserInfoSuccess(UserInfoBean userInfo, String key, String value);

        void updateUserInfoFailure(ApiException exception);

        void uploadAvatarSuccess(UpLoadImgResp upLoadImgResp);

        void uploadAvatarFailure(ApiException exception);
    }

    abstract class IPresenter extends BaseMvpPresent<IView> {

        public abstract void updateUserInfo(String key, String value);

        public abstract void uploadAvatar(File[] files);
    }
}
