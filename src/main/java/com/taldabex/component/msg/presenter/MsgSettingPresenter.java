/*
 * Saves whether the user accepts push messages with a POST to the user-setting endpoint, showing
 * the loading state while the request runs.
 */
package com.taldabex.component.msg.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.PostRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.msg.constants.MsgApiCommonConstant;
import com.taldabex.component.msg.mvpview.MsgSettingView;

public class MsgSettingPresenter extends BaseMvpPresent<MsgSettingView> {


    public void setMsgConfig(boolean isAccept){
        getView().showLoading();
        // acceptPush is sent as the parameter "1" for true and "0" for false.
        PostRequest postRequest = EasyHttp.post(MsgApiCommonConstant.SET_MSG_ACCEPT_PUSH)
                .params("acceptPush",String.valueOf(isAccept?1:0));
        postRequest.execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // Loading is hidden first in both callbacks, so it ends whichever way the request
                // finishes.
                getView().hideLoading();
                // Code 1010 makes the view reload the user config; any other code shows its
                // message as a toast.
                if(e.getCode() == 1010){
                    getView().requestUserConfig();
                }else {
                    getView().showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object data) {
                // A plain success only hides the loading state and does not reload the config.
                getView().hideLoading();
            }
        });
    }
}
