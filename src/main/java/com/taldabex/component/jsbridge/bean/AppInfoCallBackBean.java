/*
 * Plain data holder for four strings: qdDevice, qdPlatform, qdVersion and deviceId. The
 * constructor sets them, and they can be read or replaced through getters, setters or the public
 * fields.
 */
package com.taldabex.component.jsbridge.bean;

public class AppInfoCallBackBean {

    public String qdDevice;
    public String qdPlatform;
    public String qdVersion;
    public String deviceId;

    /**
     * Arguments are stored in the order given, so callers must pass device, platform, version and
     * device id in that order.
     */
    public AppInfoCallBackBean(String qdDevice, String qdPlatform, String qdVersion, String deviceId) {
        this.qdDevice = qdDevice;
        this.qdPlatform = qdPlatform;
        this.qdVersion = qdVersion;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getQdDevice() {
        return qdDevice;
    }

    public String getQdPlatform() {
        return qdPlatform;
    }

    public String getQdVersion() {
        return qdVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setQdDevice(String qdDevice) {
        this.qdDevice = qdDevice;
    }

    public void setQdPlatform(String qdPlatform) {
        this.qdPlatform = qdPlatform;
    }

    public void setQdVersion(String qdVersion) {
        this.qdVersion = qdVersion;
    }
}
