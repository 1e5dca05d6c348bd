/*
 * Holds one door's device data as a Serializable record, with public fields plus getters and
 * setters. Because it is Serializable, it can be written out as the device field of a QDoorBean.
 */
package com.taldabex.component.basemodule.door.bean;

import java.io.Serializable;

public class QDeviceBean implements Serializable {

    public String mac;
    /**
     * rssi and openKeepTime are ints, so they read 0 until set.
     */
    public int rssi;
    public String deviceSource;
    public int openKeepTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public int getOpenKeepTime() {
        return openKeepTime;
    }

    public void setOpenKeepTime(int openKeepTime) {
        this.openKeepTime = openKeepTime;
    }
}
