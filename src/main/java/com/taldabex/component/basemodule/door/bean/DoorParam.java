/*
 * Holds the mutable request data passed to the door operations as strings and a room list. The
 * fields are public and also have getters and setters, so both paths read and change the same
 * value. Here projectId is a String, while the IDoorTypeStrategy methods also take an int
 * projectId of their own.
 */
package com.taldabex.component.basemodule.door.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class DoorParam extends BaseBean{

    public String userId;
    public String type;
    public String projectId;
    public String doorMac;
    public String qrCode;
    /**
     * Stored by reference: setRooms keeps the caller's list and getRooms returns that same list,
     * so a later change to it is seen on both sides.
     */
    public List<String> rooms;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDoorMac() {
        return doorMac;
    }

    public void setDoorMac(String doorMac) {
        this.doorMac = doorMac;
    }

    public List<String> getRooms() {
        return rooms;
    }

    public void setRooms(List<String> rooms) {
        this.rooms = rooms;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
