/*
 * View contract that MineRoomPresenter drives, receiving a room list already grouped by project.
 */
package com.taldabex.component.visitor.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.basemodule.bean.RoomDtoBean;

import java.util.List;

public interface MineRoomView extends BaseMvpView
{
   public void loadRoomSuccess(List<RoomDtoBean> roomDtoList);
}
