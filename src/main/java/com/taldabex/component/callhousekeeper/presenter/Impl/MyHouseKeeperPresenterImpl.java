/*
 * Fetches housekeeper info for a room with an EasyHttp GET and relays the result to the attached
 * view. Both callbacks check getView() for null before using it. A null response is dropped, so
 * neither view method runs. A response whose housekeeperDto is null still reaches
 * getHouseKeeperInfoSuccess, passing null.
 */
package com.taldabex.component.callhousekeeper.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDtoResponse;
import com.taldabex.component.callhousekeeper.constant.HousekeeperApiConstant;
import com.taldabex.component.callhousekeeper.presenter.MyHouseKeeperPresenter;

public class MyHouseKeeperPresenterImpl extends MyHouseKeeperPresenter {
    /**
     * Performs no cleanup, so any late callback depends only on the getView() null checks below.
     */
    @Override
    public void onViewDestroy() {

    }

    @Override
    public void getHouseKeeperInfo(String roomId) {
        // roomId is sent unchanged as the "roomId" query parameter of the GET request.
        EasyHttp.get(HousekeeperApiConstant.GET_HOUSEKEEPER_INFO)
                .params("roomId", roomId)
                .execute(new SimpleCallBack<HouseKeeperDtoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if(getView()!=null){
                            getView().getHouseKeeperInfoFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(HouseKeeperDtoResponse data) {
                        if(getView()!=null && data!=null){
                            getView().getHouseKeeperInfoSuccess(data.getHousekeeperDto());
                        }
                    }
                });

    }
}
