/*
 * Wraps a list of RoomDtoBean entries in roomDtoList, which stays null until set.
 */
package com.taldabex.component.basemodule.bean;

import java.util.List;

public class RoomsBean extends BaseBean{

    public List<RoomDtoBean> roomDtoList;

    public List<RoomDtoBean> getRoomDtoList() {
        return roomDtoList;
    }

    public void setRoomDtoList(List<RoomDtoBean> roomDtoList) {
        this.roomDtoList = roomDtoList;
    }
}
