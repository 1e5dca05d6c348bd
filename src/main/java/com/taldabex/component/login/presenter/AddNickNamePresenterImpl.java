/*
 * Edits the user profile by issuing asynchronous requests and turning each library callback into a
 * view call. Both methods follow the same shape: onStart shows loading, onSuccess or onError
 * forwards the result, and onCompleted hides loading. onError also hides loading itself, so
 * dismissing the spinner after an error does not depend on onCompleted running. Every view call is
 * guarded by a null check, so a callback that arrives when getView() returns null does nothing.
 */
package com.taldabex.component.login.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.updownload.UpLoadImgResp;
import com.taldabex.component.basemodule.updownload.UploadManager;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.login.constant.LoginApiCommonConstant;
import com.taldabex.component.login.contract.AddNickNameContract;

import java.io.File;

public class AddNickNamePresenterImpl extends AddNickNameContract.IPresenter {
    @Override
    public void updateUserInfo(final String key, final String value) {
        // Sends the caller's key as the form field name and value as its value, so one call
        // carries exactly one field. Both parameters are final so that onSuccess can hand them
        // back to the view.
        EasyHttp.post(LoginApiCommonConstant.URL_UPDATE_USER_INFO)
                .params(key, value)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().updateUserInfoFailure(e);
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
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        if (getView() != null) {
                            // The original key and value are passed along with the returned user
                            // info so the view knows which field this response answers.
                            getView().updateUserInfoSuccess(data, key, value);
                        }
                    }
                });
    }

    @Override
    public void uploadAvatar(File[] files) {
        // Hands the whole file array to UploadManager in one call and gets back a single
        // UpLoadImgResp. No URL is chosen here, unlike updateUserInfo, and null is passed as the
        // third argument.
        UploadManager.instance().UploadImages(files, new SimpleCallBack<UpLoadImgResp>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() != null) {
                    getView().hideLoading();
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

            @Override
            public void onSuccess(UpLoadImgResp data) {
                if (getView() != null) {
                    // The upload response goes to the view unchanged; the presenter does not
                    // follow up with a profile update itself.
                    getView().uploadAvatarSuccess(data);
                }
            }
        }, null);
    }
}
