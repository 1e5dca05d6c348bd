/*
 * Presenter for the bind-a-room screen: it fetches a community's buildings and one page of rooms
 * over HTTP through EasyHttp and hands each outcome to the attached view. Each request runs
 * asynchronously, and every callback checks getView() for null first, so a response that arrives
 * after the view is gone is dropped. Before the view sees the building list, buildings with no
 * rooms are removed. The room request also ends the view's loading state from its completion
 * callback.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.BrickBuildBean;
import com.taldabex.component.owner_certification.bean.BuildingDataResponse;
import com.taldabex.component.owner_certification.bean.RoomInfoListResponse;
import com.taldabex.component.owner_certification.constant.OwnerCertiApiConstant;
import com.taldabex.component.owner_certification.ivew.ISelectBindingRoomView;
import com.taldabex.component.owner_certification.presenter.SelectBindingRoomPresenter;

import java.util.Iterator;
import java.util.List;

public class SelectBindingRoomPresenterImpl extends SelectBindingRoomPresenter {
    /**
     * 获取城市列表
     */
    @Override
    public void getRegionListData() {

    }

    /**
     * 获取楼栋信息列表
     *
     * @param projectId 社区Id
     */
    @Override
    public void getBindBuildingInfoList(String projectId) {
        // GET request carrying projectId as its only parameter; the view receives either the
        // filtered building list or the error message.
        EasyHttp.get(OwnerCertiApiConstant.GET_BUILDINGS) //公众号绑定认证--社区楼栋列表
                .params("projectId", projectId)
                .execute(new SimpleCallBack<BuildingDataResponse>() {
                             @Override
                             public void onError(ApiException e) {
                                 if (getView() != null) {
                                     getView().getBindBuildingInfoListFailure(e.getMessage());
                                 }
                             }

                             @Override
                             public void onSuccess(BuildingDataResponse response) {
                                 // A null response returns without notifying the view, so the view
                                 // gets neither a success nor a failure call.
                                 if (getView() == null || response == null) return;
                                 List<BrickBuildBean> buildingDtoList = response.getBuildingDtoList();
                                 //避免无房栋可见
                                 for (Iterator<BrickBuildBean> iterator = buildingDtoList.iterator(); iterator.hasNext(); ) {
                                     // Empty buildings are removed in place through the iterator,
                                     // which avoids a ConcurrentModificationException; for
                                     // example, room counts 3, 0, 5 leave two buildings in the
                                     // list passed on.
                                     if (iterator.next().getRoomNum() == 0) {
                                         iterator.remove();
                                     }
                                 }
                                 ((ISelectBindingRoomView) getView()).getBindBuildingInfoListSuccess(buildingDtoList);
                             }
                         }
                );

    }

    /**
     * 获取房间列表
     *
     * @param buildingId      楼栋id
     * @param pageNum         当前页数
     * @param pageSize        每页个数
     * @param ownerRoomNumber 业主房号
     */
    @Override
    public void getRoomInfoList(String buildingId, int pageNum, int pageSize, String ownerRoomNumber) {
        // POST paging request in which the page numbers are sent as text, so 2 becomes "2";
        // ownerRoomNumber is sent exactly as given.
        EasyHttp.post(OwnerCertiApiConstant.GET_ROOMS)
                .params("buildingId", buildingId)
                .params("pageNum", pageNum + "")
                .params("pageSize", pageSize + "")
                .params("ownerRoomNumber", ownerRoomNumber)
                .execute(new SimpleCallBack<RoomInfoListResponse>() {
                             @Override
                             public void onCompleted() {
                                 // The view's load state is ended from the completion callback,
                                 // after super.onCompleted, separately from the success and error
                                 // handlers.
                                 super.onCompleted();
                                 if (getView() != null) {
                                     getView().finishLoad();
                                 }
                             }

                             @Override
                             public void onError(ApiException e) {
                                 if (getView() != null) {
                                     getView().getRoomInfoListFailure(e.getMessage());
                                 }
                             }

                             @Override
                             public void onSuccess(RoomInfoListResponse response) {
                                 // Unlike the building list, the room response goes to the view
                                 // whole, with no filtering.
                                 if (getView() == null || response == null) return;
                                 getView().getRoomInfoListSuccess(response);
                             }
                         }
                );

    }

    /**
     * Nothing is released when the view is destroyed; in-flight callbacks fall back on their
     * getView() null checks.
     */
    @Override
    public void onViewDestroy() {

    }

}
