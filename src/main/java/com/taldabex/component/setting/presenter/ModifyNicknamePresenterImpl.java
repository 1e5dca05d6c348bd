/*
 * Implements the nickname contract by posting one field/value pair to the user-info endpoint, the
 * same request MineInfoPresenter sends, and relaying the outcome to ModifyNicknameContract.IView.
 * The callback shows loading in onStart, reports success with the original field and value,
 * reports failure then hides loading, and hides loading again in onCompleted; every hook skips the
 * view when getView() returns null.
 */
package com.taldabex.component.setting.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.setting.constant.SettingApiCommonConstant;
import com.taldabex.component.setting.contract.ModifyNicknameContract;

public class ModifyNicknamePresenterImpl extends ModifyNicknameContract.IPresenter {

    /**
     * 更新用户信息
     * @param field
     * @param value
     */
    public void updateUserInfo(final String field,final String value) {
        // Whatever string field holds becomes the parameter name; nothing here restricts it to a
        // nickname key.
        EasyHttp.post(SettingApiCommonConstant.URL_UPDATE_USER_INFO)
                .params(field, value)
                .execute(new SimpleCallBack<UserInfoBean>() {

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().updateUserInfoFailure(e);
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
                    public void onSuccess(final UserInfoBean data) {
                        // field and value are echoed from the call, not read from data, so the
                        // view sees exactly what was sent.
                        if (getView() != null) {
                            getView().updateUserInfoSuccess(data,field,value);
                        }
                    }
                });
    }
}
