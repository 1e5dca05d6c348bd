/*
 * Gates Logcat output per level: d writes only while allowD is true and i only while allowI is
 * true, both under the shared customTagPrefix tag.
 */
package com.taldabex.baselib.http.utils;

import android.util.Log;

/**
 * Log of the HTTP client; silent until EasyHttp.debug switches it on.
 */
public class HttpLog {

    public static String customTagPrefix = "RxEasyHttp";
    public static boolean allowD = false;
    public static boolean allowI = false;

    public static void d(String msg) {
        if (allowD) {
            Log.d(customTagPrefix, msg);
        }
    }

    public static void i(String msg) {
        if (allowI) {
            Log.i(customTagPrefix, msg);
        }
    }
}
