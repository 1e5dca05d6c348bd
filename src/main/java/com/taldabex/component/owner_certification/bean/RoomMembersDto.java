/*
 * Holds one member of a room: record id, role code and tag, name, phone number, portrait, room id,
 * a self flag and a validity value. id is a boxed Long that can be null, while memberRole is a
 * primitive int that defaults to 0.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class RoomMembersDto extends BaseBean {

    public Long id;
    public int memberRole;
    public String name;
    public String phoneNo;
    public String portrait;
    public String roleTag;
    public String roomId;
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    public boolean selfTag;
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test it directly.
     */
    public String valid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public void setRoleTag(String roleTag) {
        this.roleTag = roleTag;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isSelfTag() {
        return selfTag;
    }

    public void setSelfTag(boolean selfTag) {
        this.selfTag = selfTag;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
