/*
 * Holds one page of RoomDto entries with paging counts, plus a separate list of bound room id
 * strings. The two lists are independent fields: nothing in this class keeps bindRoomIdList in
 * step with the isBind codes in roomDtoList, and both stay null until set.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BizOwnerBaseBean;

import java.util.List;

public class RoomInfoListResponse extends BizOwnerBaseBean {

    public int pageNum;
    public int pageSize;
    public int total;
    /**
     * Stored and returned as the same list reference, so order and duplicates are exactly as they
     * were set.
     */
    public List<String> bindRoomIdList;

    public List<RoomDto> getRoomDtoList() {
        return roomDtoList;
    }

    public void setRoomDtoList(List<RoomDto> roomDtoList) {
        this.roomDtoList = roomDtoList;
    }


    public List<RoomDto> roomDtoList;



    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getBindRoomIdList() {
        return bindRoomIdList;
    }

    public void setBindRoomIdList(List<String> bindRoomIdList) {
        this.bindRoomIdList = bindRoomIdList;
    }

}
