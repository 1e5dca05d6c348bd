/*
 * Describes one room entry as serializable data: project and room ids, the building, unit and
 * owner room number, the int flags isBind and isDefault, and the boolean fields isChecked and
 * isShowProject. Apart from getShowText, which builds a label from building, unit and room number,
 * every method only reads or writes one field. RoomsBean holds a list of these.
 */
package com.taldabex.component.basemodule.bean;

import com.blankj.utilcode.util.StringUtils;

/**
 * 房屋信息
 */
public class RoomDtoBean  extends BaseBean{

    public String brickProjectId;
    public String brickRoomId;
    public String buildingName;
    /**
     * isChecked and isShowProject are booleans read through isChecked() and isShowProject(), while
     * their setters are named setChecked and setShowProject, without the is prefix.
     */
    public boolean isChecked;
    /**
     * isBind and isDefault are ints, not booleans, and default to 0. Their getters keep the
     * prefix, as getIsBind and getIsDefault.
     */
    public int isBind;
    public int isDefault;
    public String ownerId;
    public String ownerRoomNumber;
    public String projectId;
    public String projectName;
    public String roomId;
    public String roomSign;
    public boolean isShowProject;
    public String unit;

    public String getBrickProjectId() {
        return brickProjectId;
    }

    public String getBrickRoomId() {
        return brickRoomId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public int getIsBind() {
        return isBind;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getOwnerId() {
        return ownerId;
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

    public String getRoomId() {
        return roomId;
    }

    public String getRoomSign() {
        return roomSign;
    }

    /**
     * Joins building, unit and room number, leaving out any part that StringUtils.isEmpty treats as empty. For
     * example "A", "2", "301" gives "A-2-301". When the room number is empty the result keeps a
     * trailing "-", as in "A-2-".
     */
    public String getShowText() {
        // A null part counts as empty under StringUtils.isEmpty, so missing fields are skipped
        // rather than printed as "null".
        StringBuilder sb = new StringBuilder();
        if(!StringUtils.isEmpty(buildingName)){
            sb.append(buildingName).append("-");
        }

        // When buildingName is empty but unit is set, the label starts with the unit, so unit "2"
        // and room "301" give "2-301".
        if(!StringUtils.isEmpty(unit)){
            sb.append(unit).append("-");
        }
        if(!StringUtils.isEmpty(ownerRoomNumber)){
            sb.append(ownerRoomNumber);
        }
        // With all three parts empty the builder stays at length 0, and the method returns an
        // empty string, never null.
        if(sb.length()>0){
            return sb.toString();
        }
        return "";
    }

    public String getUnit() {
        return unit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isShowProject() {
        return isShowProject;
    }

    public void setBrickProjectId(String brickProjectId) {
        this.brickProjectId = brickProjectId;
    }

    public void setBrickRoomId(String brickRoomId) {
        this.brickRoomId = brickRoomId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public void setShowProject(boolean showProject) {
        isShowProject = showProject;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
