/*
 * Collects the app version and device details into a plain holder. create fills each field from
 * the given Context's package info and from DeviceInfo's Build values. Its fields carry no JSON
 * name annotations, unlike TimeCostRecord.AppDevice, which StatisticsHelper fills in the same way.
 */
package opendoor.stats.model;

import android.content.Context;
import android.content.pm.PackageManager;

import opendoor.stats.DeviceInfo;

public class AppDeviceInfo {

    public String deviceModel;
    public String appVersion;
    public String platform; // 平台
    public String platformVersion;
    public String brand;

    /**
     * Needs the Context only for the version lookup; the other four fields come from static Build
     * data.
     */
    public static AppDeviceInfo create(Context context){
        AppDeviceInfo deviceInfo = new AppDeviceInfo();
        deviceInfo.setAppVersion(getVersionName(context));
        deviceInfo.setBrand(DeviceInfo.getBrand());
        deviceInfo.setDeviceModel(DeviceInfo.getModel());
        deviceInfo.setPlatform(DeviceInfo.getPlatform());
        deviceInfo.setPlatformVersion(DeviceInfo.getReleaseVersion());
        return deviceInfo;
    }

    /**
     * Looks up this package's versionName; if the package manager cannot find the package, the
     * version is reported as "0".
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0";
            e.printStackTrace();
        }
        return versionName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }
}
