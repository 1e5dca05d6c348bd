/*
 * Holds one room entry: room, building and organ ids, room naming and numbering strings, unit and
 * floor, integer status codes, and two view flags, select and showEmpty. The lone constructor
 * takes showEmpty, so every instance gets that flag at creation while select starts false; every
 * other field stays null or 0 until set through the public field or its setter.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class BrickRoomBean extends BaseBean {

  public String buildingId;

  public int buildingType;

  /**
   * deliverStatus, buildingType and isPublic are raw ints; this class attaches no meaning to their
   * values and each defaults to 0.
   */
  public int deliverStatus;

  public int floor;

  public int isPublic;

  public String organId;

  public String ownerRoomNumber;

  public String roomId;

  public String roomName;

  public String roomNumber;

  public String roomSign;

  public String unit;

  /**
   * Not set by the constructor, so it starts false.
   */
  public boolean select;

  public boolean showEmpty;

  /**
   * No no-argument constructor is declared, so code that creates a BrickRoomBean with new must
   * call this one and choose showEmpty up front.
   */
  public BrickRoomBean(boolean showEmpty){
    this.showEmpty = showEmpty;
  }

  public String getBuildingId() {
    return buildingId;
  }

  public int getBuildingType() {
    return buildingType;
  }

  public int getDeliverStatus() {
    return deliverStatus;
  }

  public int getFloor() {
    return floor;
  }

  public int getIsPublic() {
    return isPublic;
  }

  public String getOrganId() {
    return organId;
  }

  public String getOwnerRoomNumber() {
    return ownerRoomNumber;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getRoomName() {
    return roomName;
  }

  public String getRoomNumber() {
    return roomNumber;
  }

  public String getRoomSign() {
    return roomSign;
  }

  public String getUnit() {
    return unit;
  }

  public boolean isSelect() {
    return select;
  }

  public boolean isShowEmpty() {
    return showEmpty;
  }

  public void setBuildingId(String buildingId) {
    this.buildingId = buildingId;
  }

  public void setBuildingType(int buildingType) {
    this.buildingType = buildingType;
  }

  public void setDeliverStatus(int deliverStatus) {
    this.deliverStatus = deliverStatus;
  }

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public void setIsPublic(int isPublic) {
    this.isPublic = isPublic;
  }

  public void setOrganId(String organId) {
    this.organId = organId;
  }

  public void setOwnerRoomNumber(String ownerRoomNumber) {
    this.ownerRoomNumber = ownerRoomNumber;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setRoomName(String roomName) {
    this.roomName = roomName;
  }

  public void setRoomNumber(String roomNumber) {
    this.roomNumber = roomNumber;
  }

  public void setRoomSign(String roomSign) {
    this.roomSign = roomSign;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public void setShowEmpty(boolean showEmpty) {
    this.showEmpty = showEmpty;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
