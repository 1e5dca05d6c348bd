/*
 * Implements logout as one EasyHttp post with no parameters to URL_LOGOUT, relaying the result to
 * SettingContract.IView. Loading is shown in onStart and hidden in both onError and onCompleted;
 * each hook skips the view when getView() returns null.
 */
package com.taldabex.component.setting.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.setting.constant.SettingApiCommonConstant;
import com.taldabex.component.setting.contract.SettingContract;

public class SettingPresenterImpl extends SettingContract.IPresenter {

    @Override
    public void logout() {
        // No parameters are added, unlike updateUserPhone, which sends the token explicitly.
        EasyHttp.post(SettingApiCommonConstant.URL_LOGOUT)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        // logoutFailure runs before hideLoading, so the view handles the error
                        // with loading still shown.
                        if (getView() != null) {
                            getView().logoutFailure(e);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if(getView() !=null){
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if(getView() !=null){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(final String data) {
                        // The response string goes to logoutSuccess untouched; this presenter
                        // clears no local user data itself.
                        if (getView() != null) {
                            getView().logoutSuccess(data);
                        }
                    }
                });
    }
}
