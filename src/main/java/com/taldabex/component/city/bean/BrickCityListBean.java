/*
 * One titled group of cities inside BrickCityCollectBean, pairing a group title with its cities;
 * the public fields are also reachable through getters and setters.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class BrickCityListBean extends BaseBean {
    public String groupTitle;
    public List<BrickCityBean> cities;

    public List<BrickCityBean> getCities() {
        return cities;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setCities(List<BrickCityBean> cities) {
        this.cities = cities;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
