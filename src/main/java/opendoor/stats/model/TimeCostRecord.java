/*
 * Model of one timed door-opening attempt, serialized by Gson under the snake_case names in its
 * SerializedName annotations. StatisticsHelper fills it in two steps. When a session starts it
 * sets device info, pass time and an empty cost map; when the session ends it adds user ids,
 * machine MAC and pass outcome. TimeCostRecordCache stores the record as JSON and reloads it.
 * Nested types group the device, the pass outcome and an optional location.
 */
package opendoor.stats.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TimeCostRecord {

    @SerializedName("outer_app_user_id")
    public String outerAppUserId;

    @SerializedName("machine_mac")
    public String machineMac;

    @SerializedName("pass_info")
    public PassInfo passInfo;

    /**
     * Keys are stage codes from StatisticsHelper.Step and values are milliseconds; key "0" holds
     * the total session time.
     */
    @SerializedName("pass_time_cost")
    public HashMap<String, Integer> passTimeCost;

    @SerializedName("app_device_info")
    public AppDevice appDeviceInfo;

    /**
     * Boxed so it can be absent; with Gson's default settings a null value is left out of the
     * JSON.
     */
    @SerializedName("inner_app_user_id")
    public Long innerAppUserId;

    @SerializedName("location")
    public Location location;


    public String getOuterAppUserId() {
        return outerAppUserId;
    }

    public void setOuterAppUserId(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }

    public Long getInnerAppUserId() {
        return innerAppUserId;
    }

    public void setInnerAppUserId(Long innerAppUserId) {
        this.innerAppUserId = innerAppUserId;
    }

    public void setMachineMac(String machineMac) {
        this.machineMac = machineMac;
    }

    public PassInfo getPassInfo() {
        return passInfo;
    }

    public void setPassInfo(PassInfo passInfo) {
        this.passInfo = passInfo;
    }

    public HashMap<String, Integer> getPassTimeCost() {
        return passTimeCost;
    }

    public void setPassTimeCost(HashMap<String, Integer> passTimeCost) {
        this.passTimeCost = passTimeCost;
    }

    public void setAppDeviceInfo(AppDevice appDeviceInfo) {
        this.appDeviceInfo = appDeviceInfo;
    }

    /**
     * Builds a new Location each time, replacing any earlier one.
     */
    public void setLocation(String cityname, String projectName){
        location = new Location(cityname, projectName);
    }

    /**
     * Same device fields as AppDeviceInfo, but with explicit JSON names such as device_model and
     * app_version.
     */
    public static class AppDevice {

        @SerializedName("platform")
        public String platform; // 平台
        @SerializedName("brand")
        public String brand;
        @SerializedName("device_model")
        public String deviceModel;
        @SerializedName("app_version")
        public String appVersion;
        @SerializedName("platform_version")
        public String platformVersion;

        public AppDevice() {
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBrand() {
            return brand;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPlatformVersion() {
            return platformVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPlatformVersion(String platformVersion) {
            this.platformVersion = platformVersion;
        }
    }

    /**
     * passTime is in whole epoch seconds, unlike the millisecond stage costs stored beside it.
     */
    public static class PassInfo {
        @SerializedName("pass_time")
        public long passTime;

        @SerializedName("pass_result_code")
        public int passResultCode;

        /**
         * The default "0" holds until setPassType is called; StatisticsHelper.finish always calls
         * it, so a null passType passed there becomes null here.
         */
        @SerializedName("pass_type")
        public String passType = "0";// 开门类型

        /**
         * Defaults to 100, the same value PassRecordHelper writes as a pass_mode string; finish
         * overwrites it with the caller's passMode.
         */
        @SerializedName("pass_mode")
        public int passMode = 100;

        /**
         * Because PassInfo has a no-argument constructor, Gson uses it when reading JSON, so the
         * defaults above apply to fields missing from stored data.
         */
        public PassInfo() {
        }

        public void setPassType(String passType) {
            this.passType = passType;
        }

        public int getPassResultCode() {
            return passResultCode;
        }

        public long getPassTime() {
            return passTime;
        }

        public String getPassType() {
            return passType;
        }

        public int getPassMode() {
            return passMode;
        }

        public void setPassResultCode(int passResultCode) {
            this.passResultCode = passResultCode;
        }

        public void setPassMode(int passMode) {
            this.passMode = passMode;
        }

        public void setPassTime(long passTime) {
            this.passTime = passTime;
        }
    }

    public static class Location {
        @SerializedName("city_name")
        public String cityName;

        @SerializedName("project_name")
        public String projectName;

        public Location(String cityName, String projectName) {
            this.cityName = cityName;
            this.projectName = projectName;
        }
    }
}
