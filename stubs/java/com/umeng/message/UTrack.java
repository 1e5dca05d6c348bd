/* Stand-in for Umeng push (com.umeng.message; not a dependency, see com.umeng.commonsdk.UMConfigure): message
   statistics, a host; a click is counted here and reported nowhere. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;
    private int clicks;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicks++;
    }
}
