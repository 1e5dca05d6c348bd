/*
 * Holds one building entry with its id, name, room and unit counts and source type, plus a
 * selection flag that starts false; every field is public and also reachable through plain getters
 * and setters.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

public class BrickBuildBean extends BaseBean {

  public String buildingId;

  public String buildingName;

  /**
   * roomNum and unitNum are primitive ints, so a value never set reads as 0 rather than null.
   */
  public int roomNum;

  /**
   * 是否选中
   */
  public boolean select = false;

  public int sourceType;

  public int unitNum;

  public String getBuildingId() {
    return buildingId;
  }

  public String getBuildingName() {
    return buildingName;
  }

  public int getRoomNum() {
    return roomNum;
  }

  public int getSourceType() {
    return sourceType;
  }

  public int getUnitNum() {
    return unitNum;
  }

  public boolean isSelect() {
    return select;
  }


  public void setBuildingId(String buildingId) {
    this.buildingId = buildingId;
  }

  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public void setRoomNum(int roomNum) {
    this.roomNum = roomNum;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public void setSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  public void setUnitNum(int unitNum) {
    this.unitNum = unitNum;
  }
}
