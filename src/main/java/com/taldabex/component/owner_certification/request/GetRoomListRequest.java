/*
 * Parameters of a paged room-list query: the building id, page number, page size and a room sign.
 * Every value is stored as a String, including the page fields, so numbers must be converted
 * before they are set. The fields are public, so the accessors are optional.
 */
package com.taldabex.component.owner_certification.request;

public class GetRoomListRequest {

    public String buildingId;
    public String pageNum;
    public String pageSize;
    public String roomSign;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }
}
