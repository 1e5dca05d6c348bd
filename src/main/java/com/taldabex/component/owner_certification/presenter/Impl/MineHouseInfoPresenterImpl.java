/*
 * Loads the room list, cancels a bind application and sets a default room, each as one EasyHttp
 * call whose outcome goes to the attached IMineHouseInfoView. Callbacks read the view via
 * getView() and skip the call when it is null, and a null success body is dropped without notice.
 * setUpDefaultHouse carries the caller's MineRoomsDto through its callback, so the result can be
 * matched to the room the request was made for.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.MineRoomsDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.presenter.MineHouseInfoPresenter;

public class MineHouseInfoPresenterImpl extends MineHouseInfoPresenter {

    @Override
    public void onViewDestroy() {

    }

    @Override
    public void cancelBindRequest(String roomBindApplyId) {
        // The application is identified by roomBindApplyId, which is a different id from the
        // roomRelationId used to set the default room.
        EasyHttp.post(OwnerCertiApiConstant.CANCEL_BIND_REQUEST).
                params("roomBindApplyId", roomBindApplyId).
                execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().cancelBindRequestFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto success) {
                        if (getView() != null && success != null) {
                            getView().cancelBindRequestSuccess(success);
                        }
                    }
                });
    }

    @Override
    public void myRooms() {
        // A GET with no parameters; only getRooms() of the response reaches the view, not the
        // wrapper.
        EasyHttp.get(OwnerCertiApiConstant.MY_ROOMS).
                execute(new SimpleCallBack<MineRoomsDtoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getMyRoomsFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(MineRoomsDtoResponse getMyRoomsResponse) {


                        // A null response means getMyRoomsSuccess is not called, while a non-null
                        // response passes getRooms() through exactly as returned, even when it
                        // holds no rooms.
                        if (getView() != null && getMyRoomsResponse != null) {

                            getView().getMyRoomsSuccess(getMyRoomsResponse.getRooms());
                        }
                    }
                });
    }

    @Override
    public void setUpDefaultHouse(String roomRelationId, final MineRoomsDto mineRoomsDto) {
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
                            getView().setUpDefaultHouseSuccess(s, mineRoomsDto);
                        }
                    }
                });
    }

}
