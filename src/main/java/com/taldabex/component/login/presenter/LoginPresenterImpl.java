/*
 * Runs the three sign-in requests for the login screen, each an asynchronous post whose callback
 * feeds the view. getVCode requests a verification code for a phone number. loginWithVCode
 * exchanges that phone and code for user info, and loginWithWX exchanges a WeChat code plus the
 * configured app id for user info. The presenter has no fields, so the calls do not depend on each
 * other in code, and the caller must request a code before logging in with it. All three share one
 * callback shape: loading is shown on start and hidden on completion and on error, and every view
 * call is skipped when getView() returns null.
 */
package com.taldabex.component.login.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.login.constant.LoginApiCommonConstant;
import com.taldabex.component.login.contract.LoginContract;

public class LoginPresenterImpl extends LoginContract.IPresenter {

    @Override
    public void getVCode(String phone) {
        // Same request as BindPhonePresenterImpl.getVCode, so a change to the send-code contract
        // must be made in both presenters.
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
                            getView().getVCodeSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loginWithVCode(String phone, String vCode) {
        // Sends the phone and verifyCode form fields to the path ending in "/login/". On success,
        // the returned user info is handed to loginWithVCodeSuccess without being kept here.
        EasyHttp.post(LoginApiCommonConstant.URL_LOGIN_WITH_PHONE_VCODE)
                .params("phone", phone)
                .params("verifyCode", vCode)
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().loginWithVCodeFailure(e);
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
                            // Phone and WeChat login report through separate callbacks, so the
                            // view can react to each method's result differently.
                            getView().loginWithVCodeSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loginWithWX(String code) {
        // Builds the WeChat login request from three fields: the code passed in by the caller, the
        // app id read from BaseDataConfig at call time, and wechatApplicationType fixed to "2".
        EasyHttp.post(LoginApiCommonConstant.URL_LOGIN_WITH_XY)
                .params("code", code)
                .params("wechatAppId", BaseDataConfig.getWXAppId())
                .params("wechatApplicationType", "2")
                .execute(new SimpleCallBack<UserInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().loginWithWXFailure(e);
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
                            // Like the phone login, the returned user info goes to the view
                            // without being stored by the presenter.
                            getView().loginWithWXSuccess(data);
                        }
                    }
                });
    }
}
