/*
 * Implements the phone-change contract with two independent EasyHttp posts: getVCode requests a
 * verification code for a phone, and updateUserPhone submits the phone, the current user token and
 * a code. Nothing in this class links the two, so the code passed to updateUserPhone is whatever
 * the caller supplies. Both callbacks share one shape: loading shown in onStart, hidden in onError
 * and onCompleted, and each view call skipped when getView() returns null.
 */
package com.taldabex.component.setting.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.setting.constant.SettingApiCommonConstant;
import com.taldabex.component.setting.contract.ModifyPhoneContract;

public class ModifyPhonePresenterImpl extends ModifyPhoneContract.IPresenter {
    /**
     * 修改手机号
     * @param phone
     * @param verifyCode
     */
    public void updateUserPhone(final String phone,String verifyCode){
        // The token is read from UserInfoUtil each time this method runs, not cached in the
        // presenter.
        EasyHttp.post(SettingApiCommonConstant.URL_UPDATE_USER_PHONE)
                .params("phone",phone)
                .params("token", UserInfoUtil.instance().getUserToken())
                .params("verifyCode",verifyCode)
                .execute(new SimpleCallBack<UserInfoBean>() {

                    @Override
                    public void onError(ApiException e) {
                        // Failure is reported before hideLoading, so the view handles the error
                        // while loading is still shown.
                        if (getView() != null) {
                            getView().updateUserPhoneFailure(e);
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
                        // Only the returned bean is passed on; the phone that was sent is not
                        // echoed, unlike updateUserInfoSuccess in the nickname flow.
                        if (getView() != null) {
                            getView().updateUserPhoneSuccess(data);
                        }
                    }
                });
    }

    /**
     * 获得验证码
     *
     */
    public void getVCode(final String phone) {
        // Only the phone is sent for a code request; no token is attached, unlike updateUserPhone.
        EasyHttp.post(SettingApiCommonConstant.URL_GET_PHONE_VCODE)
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
                        // The response string is passed to getVCodeSuccess as returned, with no
                        // parsing here.
                        if (getView() != null) {
                            getView().getVCodeSuccess(data);
                        }
                    }
                });
    }

}
