/*
 * Holds one room entry with project, building, unit and room identifiers, int isBind and isDefault
 * codes, and two view flags, select and showEmpty. Unlike BrickRoomBean it keeps the implicit
 * no-argument constructor, so both flags start false and every field is filled after creation.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class RoomDto extends BaseBean {

    public String buildingName;
    /**
     * isBind and isDefault are ints rather than booleans; this class gives no meaning to their
     * values and an unset value reads as 0.
     */
    public int isBind;
    public int isDefault;
    public String ownerRoomNumber;
    public String projectId;
    public String projectName;
    public String roomId;
    public String unit;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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

    public boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Set through a setter here rather than a constructor argument, so code building RoomDto in
     * place of BrickRoomBean must set it explicitly.
     */
    public boolean showEmpty;

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }
}
