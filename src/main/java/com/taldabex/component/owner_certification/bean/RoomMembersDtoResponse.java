/*
 * Pairs an address string with a list of RoomMembersDto members; both stay null until set, and
 * getMembers returns the stored list itself, not a copy.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class RoomMembersDtoResponse extends BaseBean {
    public String address;

    public List<RoomMembersDto> getMembers() {
        return members;
    }

    public void setMembers(List<RoomMembersDto> members) {
        this.members = members;
    }

    public List<RoomMembersDto> members;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
