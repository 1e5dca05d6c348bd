/*
 * Shares one Handler bound to the main looper, so runnables posted through it run on the main
 * thread whichever thread posts them.
 */
package com.taldabex.component.basemodule.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class HandleHelper {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
