/*
 * Abstract presenter typed to ISelectBindingRoomView that declares three list lookups; only
 * getRoomInfoList takes page, pageSize and search arguments alongside catId.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.ivew.ISelectBindingRoomView;

//绑定房屋的
public abstract class SelectBindingRoomPresenter extends BasePresenter<ISelectBindingRoomView> {
    public abstract void getRoomInfoList(String catId, int page, int pageSize, String search);

    //获取楼栋列表
    public abstract void getBindBuildingInfoList(String catId);

    //获取小区列表
    public abstract void getRegionListData();
}
