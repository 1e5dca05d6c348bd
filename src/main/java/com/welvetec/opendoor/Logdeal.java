/*
 * Global switch for SDK logging. Every method forwards to android.util.Log only while the static
 * enabled flag is true; the flag starts true and changes through setSwitch.
 */
package com.welvetec.opendoor;

import android.util.Log;

/**
 * SDK内部日志，{@link OpenDoorManager#debugLog(boolean)} 打开或关闭
 */
public class Logdeal {
    public static boolean enabled = true;

    public static void setSwitch(boolean enabled) {
        Logdeal.enabled = enabled;
    }

    public static void D(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void D(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void E(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
