/*
 * Describes one room binding with project, building, unit and member fields, and builds display
 * text from them. The three text methods join non-empty parts with "-". They use blankj
 * StringUtils.isEmpty, which treats null and zero-length strings as empty, so a missing field is
 * skipped rather than printed as null.
 */
package com.taldabex.component.main.business.main.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import com.blankj.utilcode.util.StringUtils;

public class MineDefultRoomBean extends BaseBean {

    /**
     * isDefault is an int, not a boolean, and is stored as given.
     */
    public int isDefault;
    public String projectId;
    public String projectName;
    public String buildingName;
    public String id;
    public String roomId;
    public String roleTag;
    public String ownerRoomNumber;
    public int memberCount;
    public int ownerRoomCount;
    public int auditStatus;
    public int memberRole;
    /**
     * applyDate is a boxed Long and may be null, unlike the int fields, which read as 0 when
     * unset.
     */
    public Long applyDate;
    public String floor;
    public String unit;
    public String cityName;

    public Long getApplyDate() {
        return applyDate;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getMemberRole() {
        return memberRole;
    }

    /**
     * Joins projectName and buildingName: "P" and "B" give "P-B". With buildingName empty the
     * result is "P-", because the dash always follows projectName. With both empty the result is
     * "".
     */
    public String getMineRoomTxt() {
        StringBuilder sb = new StringBuilder();
        // StringUtils.isEmpty is used as an emptiness check on the text, so empty parts are skipped.
        if (!StringUtils.isEmpty(projectName)) {
            sb.append(projectName);
            sb.append("-");
        }
        // A buildingName made only of spaces is not empty to StringUtils.isEmpty, so it is
        // appended as is.
        if (!StringUtils.isEmpty(buildingName)) {
            sb.append(buildingName);
        }
        // An empty builder gives "" in either branch, so both paths return the same value in that
        // case.
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    public int getOwnerRoomCount() {
        return ownerRoomCount;
    }

    public String getOwnerRoomNumber() {
        return ownerRoomNumber;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Joins projectName, buildingName, unit and ownerRoomNumber with dashes: "P", "B", "U" and
     * "101" give "P-B-U-101". A dash follows each of the first three parts, so a missing room
     * number leaves a trailing dash, as in "P-B-U-". A missing middle part is simply dropped, as
     * in "P-U-101".
     */
    public String getShowText() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(projectName)) {
            sb.append(projectName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(buildingName)) {
            sb.append(buildingName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(unit)) {
            sb.append(unit);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(ownerRoomNumber)) {
            sb.append(ownerRoomNumber);
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Short form of getShowText using only unit and ownerRoomNumber: "U" and "101" give "U-101",
     * only "U" gives "U-", only "101" gives "101", and neither gives "".
     */
    public String getUnitTxt() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(unit)) {
            sb.append(unit);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(ownerRoomNumber)) {
            sb.append(ownerRoomNumber);
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public void setOwnerRoomCount(int ownerRoomCount) {
        this.ownerRoomCount = ownerRoomCount;
    }

    public void setOwnerRoomNumber(String ownerRoomNumber) {
        this.ownerRoomNumber = ownerRoomNumber;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRoleTag(String roleTag) {
        this.roleTag = roleTag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
