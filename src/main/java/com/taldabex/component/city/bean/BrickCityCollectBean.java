/*
 * Response model for the city list. Cities arrive split into titled groups, each a
 * BrickCityListBean, next to a separately reported located city. Both public fields also have
 * plain getters and setters.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class BrickCityCollectBean extends BaseBean {
    public List<BrickCityListBean> cityGroups;
    public BrickLocationBean locateCity;

    public List<BrickCityListBean> getCityGroups() {
        return cityGroups;
    }

    public BrickLocationBean getLocateCity() {
        return locateCity;
    }

    public void setCityGroups(List<BrickCityListBean> cityGroups) {
        this.cityGroups = cityGroups;
    }

    public void setLocateCity(BrickLocationBean locateCity) {
        this.locateCity = locateCity;
    }
}
