/*
 * Handles applying to bind a room with a chosen member role, sending each step through EasyHttp
 * and reporting to the attached IPropertyCertificationView. getMemberRole fetches the roles and
 * preselects the first one. applyBindRoom posts the role number, room and validity period, with a
 * loading dialog shown from start to completion. Apart from the view read through getView(), the
 * class keeps no state.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import android.util.Log;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.MemberRoleDtoListResonse;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.presenter.PropertyCertificationPresenter;

public class PropertyCertificationPresenterImpl extends PropertyCertificationPresenter {


    @Override
    public void onViewDestroy() {

    }

    @Override
    public void applyBindRoom(int memberRole, String roomId, String validPeriod) {
        // memberRole becomes text by concatenation, so 1 is sent as "1".
        EasyHttp.post(OwnerCertiApiConstant.APPLY_BINDROOM).
                params("memberRole", memberRole + "").
                params("roomId", roomId).
                params("validPeriod", validPeriod).
                execute(new SimpleCallBack<String>() {
                    @Override
                    public void onCompleted() {
                        // The base onCompleted runs before the dialog is hidden, mirroring
                        // onStart, which calls super before showing it.
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().applyBindRoomFailure(e);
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

                        // A null body produces no view callback; applyBindRoomSuccess takes no
                        // arguments, so none of the body's content is passed on.
                        if (getView() != null && s != null) {

                            getView().applyBindRoomSuccess();
                        }
                    }
                });
    }

    @Override
    public void getMemberRole(String roomId) {


        // A parameterless GET, the same request that BindRoomByPhonePresenterImpl.getMemberRole
        // makes, followed by the same selection handling below.
        EasyHttp.get(OwnerCertiApiConstant.GET_MEMBERROLE).
                execute(new SimpleCallBack<MemberRoleDtoListResonse>() {
                    @Override
                    public void onError(ApiException e) {


                        // Logs the error code and message under the tag getMemberRole before the
                        // view is told.
                        Log.d("getMemberRole", e.getCode() + "==getMemberRole===" + e.getMessage());
                        if (getView() != null) {
                            getView().memberRoleMemberRoleFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(MemberRoleDtoListResonse roomBindInfoDtoList) {


                        if (getView() != null && roomBindInfoDtoList != null) {
                            if (roomBindInfoDtoList.getMemberRoleDtoList() != null && roomBindInfoDtoList.getMemberRoleDtoList().size() > 0) {
                                // Selects index 0 and clears all others, so a two-role list ends
                                // as true, false; an empty or null list skips the view entirely.
                                for (int i = 0; i < roomBindInfoDtoList.getMemberRoleDtoList().size(); i++) {

                                    if (i == 0) {
                                        roomBindInfoDtoList.getMemberRoleDtoList().get(i).setSelect(true);
                                    } else {
                                        roomBindInfoDtoList.getMemberRoleDtoList().get(i).setSelect(false);
                                    }
                                }
                                getView().memberRoleMemberRoleSucess(roomBindInfoDtoList.getMemberRoleDtoList());
                            }
                        }
                    }
                });
    }

}
