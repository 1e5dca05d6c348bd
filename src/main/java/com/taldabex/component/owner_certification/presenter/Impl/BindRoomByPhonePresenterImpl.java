/*
 * Drives the binding of a room by phone through three EasyHttp requests, whose results go to the
 * attached IPhoneForBindRoomView. authSendCode asks for a verification code, getMemberRole fetches
 * the selectable roles with the first one preselected, and ownerAuthentication submits the role,
 * room, validity period and code. Both POST calls show a loading dialog when the request starts
 * and hide it on completion. The view is the only shared state, and each callback checks it for
 * null.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import android.util.Log;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.presenter.BindRoomByPhonePresenter;

public class BindRoomByPhonePresenterImpl extends BindRoomByPhonePresenter {


    @Override
    public void onViewDestroy() {

    }

    /**
     * Requests a verification code for the given name, mobile and room, and takes the body as a
     * raw String.
     */
    @Override
    public void authSendCode(String personName, String mobile, int memberRole, String roomId) {
        //获取验证码
        EasyHttp.post(OwnerCertiApiConstant.AUTH_SENDCODE).
                params("personName", personName).
                params("mobile", mobile).
                params("roomId", roomId).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onCompleted() {
                        // super.onCompleted() runs first, so the base callback's completion
                        // handling is kept before the dialog is hidden.
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().authSendCodeFailure(e);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {

                        // Logs the raw body under the tag authSendCode before the null check, so a
                        // null body is still logged.
                        Log.d("authSendCode", "authSendCode=zb==" + s);
                        // Only a non-null body counts as success; authSendCodeSuccess receives no
                        // data, so the view learns only that the request succeeded.
                        if (getView() != null && s != null) {
                            Log.d("authSendCode", "authSendCode=zb=1=" + s);

                            getView().authSendCodeSuccess();
                        }
                    }
                });
    }

    /**
     * Fetches the role list with a GET that carries no parameters.
     */
    @Override
    public void getMemberRole(String roomId) {


        EasyHttp.get(OwnerCertiApiConstant.GET_MEMBERROLE).
                execute(new SimpleCallBack<MemberRoleDtoListResonse>() {
                    @Override
                    public void onError(ApiException e) {


                        if (getView() != null) {
                            getView().memberRoleMemberRoleFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(MemberRoleDtoListResonse roomBindInfoDtoList) {


                        if (getView() != null && roomBindInfoDtoList != null) {
                            // A null or empty list ends here without calling the view, so neither
                            // the success nor the failure callback fires.
                            if (roomBindInfoDtoList.getMemberRoleDtoList() != null && roomBindInfoDtoList.getMemberRoleDtoList().size() > 0) {
                                // Marks only index 0 as selected and clears the rest; for three
                                // roles the flags become true, false, false, which gives the view
                                // a default choice.
                                for (int i = 0; i < roomBindInfoDtoList.getMemberRoleDtoList().size(); i++) {

                                    if (i == 0) {
                                        roomBindInfoDtoList.getMemberRoleDtoList().get(i).setSelect(true);
                                    } else {
                                        roomBindInfoDtoList.getMemberRoleDtoList().get(i).setSelect(false);
                                    }
                                }
                                // The response's own list object, now with its flags set, is what
                                // gets passed on.
                                getView().memberRoleMemberRoleSucess(roomBindInfoDtoList.getMemberRoleDtoList());
                            }
                        }
                    }
                });
    }

    @Override
    public void ownerAuthentication(int memberRole, String personName, String mobile, String roomId, String validPeriod, String verifyCode) {
        // memberRole is turned into text by concatenation, so 2 is sent as "2".
        EasyHttp.post(OwnerCertiApiConstant.OWNER_AUTHENTICATION).
                params("memberRole", memberRole + "").
                params("mobile", mobile).
                params("roomId", roomId).
                params("validPeriod", validPeriod).
                params("verifyCode", verifyCode).
                execute(new SimpleCallBack<String>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Only the exception's message text reaches the view here, whereas
                            // authSendCodeFailure receives the whole ApiException.
                            getView().ownerAuthenticationFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {

                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (getView() != null && s != null) {
                            getView().ownerAuthenticationSuccess(s);
                        }
                    }
                });
    }


}
