/*
 * Loads the project's pass modes and changes the default one, both over EasyHttp, driving the
 * DoorTypeView loading indicator from onStart and onCompleted. A list fetch shows the modes or the
 * empty layout; a default change, once the server reports success, tells the view and stores the
 * chosen id as the default door type in BaseSpManager.
 */
package com.taldabex.component.entrdoor.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.DoorType;
import com.taldabex.component.basemodule.bean.DoorTypeBean;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.entrdoor.bean.OpenDoorNormalResult;
import com.taldabex.component.iotdoor.constants.DoorApiConstants;
import com.taldabex.component.entrdoor.mvpview.DoorTypeView;

public class DoorTypePresenter extends BaseMvpPresent<DoorTypeView> {
    public void getDoorType() {

        // The current project id from UserInfoUtil scopes the list.
        EasyHttp.get(DoorApiConstants.OPEN_DOOR_TYPE_LIST)
                .params("projectId", UserInfoUtil.instance().getProjectId())
                .execute(new CallBack<DoorTypeBean>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Loading is hidden here as well as in onCompleted, so the indicator goes
                        // away on error whether or not onCompleted also fires.
                        getView().hideLoading();
                        getView().showToast(e.getMessage());
                        getView().showEmptyLayout();
                    }

                    @Override
                    public void onSuccess(DoorTypeBean listResult) {
                        // Null result, null passModes and an empty list all fall to the empty
                        // layout; only a list with at least one mode reaches loadDoorType.
                        if (listResult != null && listResult.getPassModes() != null && listResult.getPassModes().size() > 0) {
                            getView().hideEmptyLayout();
                            getView().loadDoorType(listResult.getPassModes());
                        } else {
                            getView().showEmptyLayout();
                        }

                    }
                });
    }

    /**
     * 改变门
     */
    public void changeOpenDoor(final DoorType doorType) {

        // Sends only the chosen mode's id; the doorType parameter is final so the success callback
        // can read it again when caching.
        EasyHttp.post(DoorApiConstants.OPEN_DOOR_DEFAULT_TYPE)
                .params("id", doorType.getId())
                .execute(new CallBack<OpenDoorNormalResult>() {
                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(OpenDoorNormalResult listResult) {
                        // When isSuccess() is false nothing is shown: no toast and no view
                        // callback, and the cached default stays unchanged.
                        if (listResult.isSuccess()) {
                            getView().changeOpenDoorSuccess();
                            //默认门缓存
                            BaseSpManager.getInstance().setDefaultDoorType(doorType.getId());
                        }
                    }
                });

    }
}
