/*
 * Fetches the member's room list and reorders it so that rooms of the same project sit together.
 * loadRoomsData posts to the room list endpoint. On success, dealRoomList groups the rooms and the
 * result goes to MineRoomView.loadRoomSuccess. The loading indicator is shown in onStart and
 * hidden in onCompleted, onError and onSuccess.
 */
package com.taldabex.component.visitor.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.bean.RoomDtoBean;
import com.taldabex.component.basemodule.bean.RoomsBean;
import com.taldabex.component.visitor.global.VisitorApiConstant;
import com.taldabex.component.visitor.mvpview.MineRoomView;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineRoomPresenter extends BaseMvpPresent<MineRoomView> {

    /**
     * 处理列表数据，按项目分组，每组第一项显示项目
     *
     * @param roomsBeans
     */
    private List<RoomDtoBean> dealRoomList(List<RoomDtoBean> roomsBeans) {
        List<RoomDtoBean> listResult = new ArrayList<>();
        Map<String, List<RoomDtoBean>> mapRooms = new LinkedHashMap<>();
        for (int i = 0; i < roomsBeans.size(); i++) {
            RoomDtoBean bean = roomsBeans.get(i);
            // Resets the checked flag on every input bean, including beans that the
            // empty-projectId check then drops.
            bean.setChecked(false);
            if (!StringUtils.isEmpty(bean.getProjectId())) {
                List<RoomDtoBean> listBefore = mapRooms.get(bean.getProjectId());
                if (listBefore != null) {
                    bean.setShowProject(false);
                    listBefore.add(bean);
                    mapRooms.put(bean.getProjectId(), listBefore);
                } else {
                    listBefore = new ArrayList<>();
                    bean.setShowProject(true);
                    listBefore.add(bean);
                    mapRooms.put(bean.getProjectId(), listBefore);
                }
            }
        }
        if (!mapRooms.isEmpty()) {
            for (Map.Entry<String, List<RoomDtoBean>> entry : mapRooms.entrySet()) {
                listResult.addAll(entry.getValue());
            }
        }
        return listResult;
    }

    public void loadRoomsData() {
        EasyHttp.post(VisitorApiConstant.VISITOR_ROOM_LIST).execute(new CallBack<RoomsBean>() {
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
            public void onSuccess(RoomsBean roomsBeans) {
                if (roomsBeans != null) {
                    List<RoomDtoBean> list = roomsBeans.getRoomDtoList();
                    // A missing or empty list sends nothing to the view, so the view keeps
                    // whatever it showed before.
                    if (list != null && list.size() > 0) {
                        List<RoomDtoBean> roomDtoBeans = dealRoomList(list);
                        getView().loadRoomSuccess(roomDtoBeans);
                    }
                }
                getView().hideLoading();
            }

        });
    }
}
