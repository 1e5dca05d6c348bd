/* Stand-in for Umeng common (com.umeng.commonsdk.UMConfigure; served, but its classes fail Java 17's bytecode verifier
   under Robolectric and it calls out to a public address, so it is not a dependency): an analytics/push host. It keeps
   the app key, channel and push secret that the app starts with and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * pushSecret is ignored and no service is started, unlike the SDK's init.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        if (logEnabled) {
            Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
