/*
 * Wraps a list of BrickBuildBean building entries in a BizOwnerBaseBean subclass; the list stays
 * null until set, so readers must check it before iterating.
 */
package com.taldabex.component.owner_certification.bean;

import com.taldabex.component.basemodule.bean.BizOwnerBaseBean;

import java.util.List;

public class BuildingDataResponse extends BizOwnerBaseBean {
  public List<BrickBuildBean> buildingDtoList;

  public List<BrickBuildBean> getBuildingDtoList() {
    return buildingDtoList;
  }

  public void setBuildingDtoList(List<BrickBuildBean> buildingDtoList) {
    this.buildingDtoList = buildingDtoList;
  }
}
