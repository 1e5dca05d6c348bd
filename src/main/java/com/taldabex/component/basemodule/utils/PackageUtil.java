/*
 * Reads the app's version and package name and the device and OS strings, and checks whether
 * another package is installed.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用包与设备信息
 */
public class PackageUtil {

    /**
     * 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Asks for this app's own package with no extra flags and returns only its
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceName() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOSVersion() {
        // The user-visible release string, not the SDK integer.
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机上是否装有该包名的应用
     */
    public static boolean isAppExist(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
