/*
 * Holds one room in the member's room list: project, city, building, unit, floor and room
 * identifiers, the member's role and role tag, member count, audit status, default flag and apply
 * date. Every number is boxed as Integer or Long, so a value absent from the source stays null
 * instead of 0.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class MineRoomsDto extends BaseBean {
    public Long applyDate;
    /**
     * auditStatus, isDefault and memberRole are raw Integer codes with no meaning attached here;
     * compare them with equals after a null check, since == on two boxed Integers compares
     * references outside the small cached range.
     */
    public Integer auditStatus;
    public String buildingName;
    public String cityName;
    public Integer floor;
    /**
     * id is a Long while roomId is a String; they are separate fields and nothing here ties one to
     * the other.
     */
    public Long id;
    public Integer isDefault;
    public Integer memberCount;
    public Integer memberRole;
    public String ownerRoomNumber;
    public String projectId;
    public String projectName;
    public String roleTag;
    public String roomId;
    public String unit;
    /**
     * Returns the boxed value as stored; assigning it to a primitive long unboxes it and throws
     * NullPointerException when applyDate is null, and the same holds for every Integer and Long
     * getter below.
     */
    public Long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public Integer getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(Integer memberRole) {
        this.memberRole = memberRole;
    }

    public String getOwnerRoomNumber() {
        return ownerRoomNumber;
    }

    public void setOwnerRoomNumber(String ownerRoomNumber) {
        this.ownerRoomNumber = ownerRoomNumber;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


}
