/*
 * Static accessors report a fixed "android" platform name plus the device brand, model and OS
 * release string from Build.
 */
package opendoor.stats;

import android.os.Build;

public class DeviceInfo {
    public static String getPlatform(){
        return "android";
    }

    public  static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getReleaseVersion(){
        return android.os.Build.VERSION.RELEASE;
    }
}
