/*
 * Sends each member or room-relation action as a single EasyHttp request and forwards the result
 * to the attached IFamilyMemberView. Deleting a member, setting the default house and unbinding
 * are POSTs keyed by one id and parsed as RoomResponseSuccessDto; listing members is a GET keyed
 * by roomId. Every callback reads the view through getView() and does nothing when it is null, and
 * a null success body is dropped without any view call. The methods share no state besides the
 * view.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.presenter.FamilyMemberPresenter;

public class FamilyMemberPresenterImpl extends FamilyMemberPresenter {

    /**
     * No cleanup happens here; every callback below checks getView() again instead.
     */
    @Override
    public void onViewDestroy() {

    }

    @Override
    public void deleteMember(String id) {
        // The member is identified only by this id, and the view receives the parsed result object
        // itself rather than a plain flag.
        EasyHttp.post(OwnerCertiApiConstant.DELETE_MEMBER).
                params("id", id).
                execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {


                        if (getView() != null) {
                            getView().deleteMemberFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto s) {


                        if (getView() != null && s != null) {
                            getView().deleteMemberSuccess(s);
                        }
                    }
                });
    }

    @Override
    public void roomMembers(String roomId) {
        // Uses GET rather than POST and hands the whole RoomMembersDtoResponse to the view without
        // unpacking it.
        EasyHttp.get(OwnerCertiApiConstant.ROOM_MEMBERS).
                params("roomId", roomId).
                execute(new SimpleCallBack<RoomMembersDtoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getRoomMembersDtoResponseFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomMembersDtoResponse roomBindInfoDtoList) {


                        if (getView() != null && roomBindInfoDtoList != null) {

                            getView().getRoomMembersDtoResponseSuccess(roomBindInfoDtoList);
                        }
                    }
                });
    }

    @Override
    public void setUpDefaultHouse(String roomRelationId) {
        // Posts the same SET_DEFAULT_HOUSE request as
        // MineHouseInfoPresenterImpl.setUpDefaultHouse, but here the success callback carries only
        // the response and not the affected room.
        EasyHttp.post(OwnerCertiApiConstant.SET_DEFAULT_HOUSE).
                params("roomRelationId", roomRelationId).
                execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {


                        if (getView() != null) {
                            getView().setUpDefaultHouseFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto s) {


                        if (getView() != null && s != null) {
                            getView().setUpDefaultHouseSuccess(s);
                        }
                    }
                });
    }


    @Override
    public void unbind(String roomRelationId) {
        // Keyed by roomRelationId, like setUpDefaultHouse, rather than by the roomId that
        // roomMembers uses.
        EasyHttp.post(OwnerCertiApiConstant.UNBIND).
                params("roomRelationId", roomRelationId).
                execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {


                        if (getView() != null) {
                            getView().roomRelationUnbindFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto s) {


                        if (getView() != null && s != null) {
                            getView().roomRelationUnbindSuccess(s);
                        }
                    }
                });
    }

}
