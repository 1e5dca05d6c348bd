/*
 * Mutable device record whose shorter constructors chain into the four-argument one. QDevice(mac)
 * therefore yields rssi 0, openKeepTime 0 and deviceSource null.
 */
package com.welvetec.opendoor.bean;

/**
 * 门禁设备：mac、开门所需的最低信号强度、开门保持时间和数据来源（V2/V4）
 */
public class QDevice {
    public String mac;
    public int rssi;
    public int openKeepTime;
    public String deviceSource;

    public QDevice(String mac) {
        this(mac, 0, 0);
    }

    public QDevice(String mac, int rssi, int openKeepTime) {
        this(mac, rssi, openKeepTime, null);
    }

    public QDevice(String mac, int rssi, int openKeepTime, String deviceSource) {
        this.mac = mac;
        this.rssi = rssi;
        this.openKeepTime = openKeepTime;
        this.deviceSource = deviceSource;
    }

    @Override
    public String toString() {
        // Formats all four fields for logging.
        return "QDevice{mac='" + mac + "', rssi=" + rssi + ", openKeepTime=" + openKeepTime + ", deviceSource=" + deviceSource + '}';
    }
}
