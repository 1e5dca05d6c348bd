/*
 * Holds one page of MineRoomsDto rooms with its page number, page size and total count. The paging
 * values are ints that default to 0 and rooms stays null until set; nothing here checks that the
 * list size agrees with pageSize or total.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class MineRoomsDtoResponse extends BaseBean {
    public int pageNum;
    public int pageSize;

    public List<MineRoomsDto> rooms;
    public int total;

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

    public List<MineRoomsDto> getRooms() {
        return rooms;
    }

    public void setRooms(List<MineRoomsDto> rooms) {
        this.rooms = rooms;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
