/*
 * Carries a latitude and longitude pair as text through plain getters and setters; no format or
 * range is checked.
 */
package com.taldabex.component.basemodule.bean;

/**
 * 定位得到的经纬度
 */
public class LocationData extends BaseBean {

    public String latitude;
    public String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
