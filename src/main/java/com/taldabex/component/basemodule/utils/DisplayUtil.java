/*
 * Converts dp and sp values to pixels and reads the screen width from display metrics.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算与屏幕宽度
 */
public class DisplayUtil {

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10.5dp at density 3 is 31.5 and
        // becomes 32. This method uses the system density, not a context's.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
