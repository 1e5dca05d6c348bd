/* Stand-in for the agoo Xiaomi push channel (org.android.agoo.xiaomi, not served): a push host; registering does
   nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    /**
     * appId and appKey go unused here, unlike in the real Xiaomi channel.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
