/*
 * Checks whether a process with a given name is alive by scanning ActivityManager's list of
 * running app processes.
 */
package com.taldabex.component.basemodule.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用进程状态
 */
public class AppUtils {

    /**
     * 名为 processName 的进程是否在运行
     */
    public static boolean isRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, and then the method reports false; names are compared exactly,
        // including case.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
