/*
 * Sends the sign-out request and forwards the outcome to the view. It calls showLoading on start,
 * then either logoutSuccess with the server's string data or logoutFailure with the error, and
 * calls hideLoading both on completion and on error. Every view call is skipped when getView()
 * returns null.
 */
package com.taldabex.component.login.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.login.constant.LoginApiCommonConstant;
import com.taldabex.component.login.contract.LogoutContract;

public class LogoutPresenterImpl extends LogoutContract.IPresenter {

    @Override
    public void logout() {
        // Posts with no parameters. The String result goes to logoutSuccess unchanged, and this
        // method clears no local data such as stored user info.
        EasyHttp.post(LoginApiCommonConstant.URL_LOGOUT)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().logoutFailure(e);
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
                            getView().logoutSuccess(data);
                        }
                    }
                });
    }
}
