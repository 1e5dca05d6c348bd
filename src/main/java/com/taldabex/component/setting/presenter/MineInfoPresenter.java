/*
 * Runs two requests for MineInfoView: a user-info update posted through EasyHttp and an avatar
 * upload handed to UploadManager. Each passes an anonymous SimpleCallBack whose hooks call
 * getView() again on every event and skip the view when it returns null. Both show loading in
 * onStart, but they hide it in different hooks, which matters if a hook is moved or removed.
 */
package com.taldabex.component.setting.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.updownload.UploadManager;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.setting.constant.SettingApiCommonConstant;
import com.taldabex.component.setting.mvpview.MineInfoView;

import java.io.File;

public class MineInfoPresenter extends BaseMvpPresent<MineInfoView> {
    /**
     * 更新用户信息
     *
     * @param field
     * @param value
     */
    public void updateUserInfo(final String field, final String value) {
        // The caller's field name becomes the parameter key, so updateUserInfo("a", "b") posts a
        // single parameter a=b; field and value are final so the callback can hand them back
        // unchanged to updateUserInfoSuccess.
        EasyHttp.post(SettingApiCommonConstant.URL_UPDATE_USER_INFO)
                .params(field, value)
                .execute(new SimpleCallBack<UserInfoBean>() {

                    @Override
                    public void onError(ApiException e) {
                        // Failure is reported before loading is hidden, so the view's failure
                        // handler runs while the loading state is still shown.
                        if (getView() != null) {
                            getView().updateUserInfoFailure(e);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(final UserInfoBean data) {
                        // Unlike onError, success does not hide loading here; that is left to
                        // onCompleted.
                        if(getView() !=null){
                            getView().updateUserInfoSuccess(data,field,value);
                        }
                    }
                });

    }


    /**
     * Upload shows loading at start and hides it on success, before the view goes on, as well as
     * in onError.
     */
    public void uploadAvatar(File[] file) {
        UploadManager.instance().UploadImages(file, new SimpleCallBack<UpLoadImgResp>() {

            @Override
            public void onSuccess(UpLoadImgResp data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().uploadAvatarSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().uploadAvatarFailure(e);
                    getView().hideLoading();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            // onCompleted only calls super and leaves loading alone, so moving hideLoading out of
            // onSuccess and onError would leave the loading state shown.
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, null);
    }

}
