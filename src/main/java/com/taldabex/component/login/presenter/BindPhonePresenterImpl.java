/*
 * Drives the phone-binding screen with two independent asynchronous posts. getVCode asks the
 * server to send a verification code, and bindPhone submits the phone, that code and the WeChat
 * token. The presenter keeps no state between the two calls, so the caller must pass the code the
 * user received into bindPhone. Each request shows loading on start, forwards success or error to
 * the view, and hides loading both on completion and on error. Every view call is skipped when
 * getView() returns null.
 */
package com.taldabex.component.login.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.login.constant.LoginApiCommonConstant;
import com.taldabex.component.login.contract.BindPhoneContract;

public class BindPhonePresenterImpl extends BindPhoneContract.IPresenter {
    @Override
    public void bindPhone(String phone, String phoneVCode, String weChatToken) {
        // Sends the three values as form fields named phone, verifyCode and token. The phone and
        // verifyCode names match those that LoginPresenterImpl sends to the phone login endpoint.
        EasyHttp.post(LoginApiCommonConstant.URL_WX_BIND_PHONE)
                .params("phone", phone)
                .params("verifyCode", phoneVCode)
                .params("token", weChatToken)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().bindPhoneFailure(e);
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
                            // The presenter stores nothing; the returned user info is passed
                            // straight to the view.
                            getView().bindPhoneSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void getVCode(String phone) {
        // Makes the same request to the same endpoint, with the same field, as
        // LoginPresenterImpl.getVCode. A change to the send-code request has to be made in both
        // places.
        EasyHttp.post(LoginApiCommonConstant.URL_GET_PHONE_VCODE)
                .params("phone", phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getVCodeFailure(e);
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
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            // The String given to the view is the response data passed through
                            // unchanged.
                            getView().getVCodeSuccess(data);
                        }
                    }
                });
    }
}
