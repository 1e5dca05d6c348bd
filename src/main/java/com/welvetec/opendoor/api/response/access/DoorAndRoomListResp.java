/*
 * Reply with two separate lists besides the inherited status: door_list holds GateInfo entries and
 * room_info holds RoomLocation entries. Nothing in this class links a door to a room. If a key is
 * missing, its list stays null.
 */
package com.welvetec.opendoor.api.response.access;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.api.response.BaseResponse;
import com.welvetec.opendoor.data.access.model.GateInfo;
import com.welvetec.opendoor.data.access.model.RoomLocation;

import java.util.List;

/**
 * 获取门对应的位置，房间信息
 */
public class DoorAndRoomListResp extends BaseResponse {
    @SerializedName("door_list")
    public List<GateInfo> doorList;
    @SerializedName("room_info")
    public List<RoomLocation> roomList;

    public List<GateInfo> getDoorList() {
        return doorList;
    }

    public List<RoomLocation> getRoomList() {
        return roomList;
    }

    public void setDoorList(List<GateInfo> doorList) {
        this.doorList = doorList;
    }

    public void setRoomList(List<RoomLocation> roomList) {
        this.roomList = roomList;
    }

}
