package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.ivew.IMineHouseInfoView;

//房屋认证中的
public abstract class MineHouseInfoPresenter extends BasePresenter<IMineHouseInfoView> {
    //取消绑定申请
    public abstract void cancelBindRequest(String roomBindApplyId);

    //我的房产信息列表
    public abstract void myRooms();

    //设置默认房屋
    public abstract void setUpDefaultHouse(String roomRelationId, MineRoomsDto mineRoomsDto);
}
