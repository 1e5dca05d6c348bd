/*
 * Profile data for the mine page, adding a portrait, service number, name, owner flag and a room
 * object to what MineBaseBean holds. All accessors are plain.
 */
package com.taldabex.component.main.business.main.bean;

public class MineBean extends MineBaseBean {

    public String portraitUrl; //头像
    public String serviceNo;
    public String name;
    /**
     * owner is a primitive boolean, so an absent value reads as false.
     */
    public boolean owner;
    /**
     * rooms holds a single MineDefultRoomBean, not a list, and stays null until set.
     */
    public MineDefultRoomBean rooms;

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public MineDefultRoomBean getRooms() {
        return rooms;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setRooms(MineDefultRoomBean rooms) {
        this.rooms = rooms;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }
}
