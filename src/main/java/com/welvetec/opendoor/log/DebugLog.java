/*
 * Static, switchable wrapper over Android Log.d. While enabled (the default), log and logWithError
 * write header:message under one shared tag, the latter adding a throwable.
 */
package com.welvetec.opendoor.log;

import android.util.Log;

public class DebugLog {
    public static String TAG = "QC202&QC204";

    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void log(String header, String message) {
        if(enabled){
            Log.d(TAG, header + ":" + message);
        }
    }

    public static void logWithError(String header, String message, Throwable tr) {
        if(enabled){
            Log.d(TAG, header + ":" + message, tr);
        }
    }
}
