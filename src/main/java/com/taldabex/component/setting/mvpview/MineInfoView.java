/*
 * View callbacks for a screen that edits user info and uploads an avatar; MineInfoPresenter calls
 * one success or failure method per request, and the updateUserInfo pair matches
 * ModifyNicknameContract.IView.
 */
package com.taldabex.component.setting.mvpview;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;

public interface MineInfoView extends BaseMvpView {

    void updateUserInfoSuccess(UserInfoBean data, String field, String value);
    void updateUserInfoFailure(ApiException e);

    void uploadAvatarSuccess(UpLoadImgResp data);
    void uploadAvatarFailure(ApiException e);
}
