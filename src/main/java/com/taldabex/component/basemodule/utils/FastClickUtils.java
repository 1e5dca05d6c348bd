package com.taldabex.component.basemodule.utils;

/**
 * 防止连续点击
 */
public class FastClickUtils {

    /**
     * Throttles clicks across the whole app with one shared, synchronized timestamp.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    public static long lastClickTime;

    /**
     * 距上一次有效点击不到 1 秒时返回 true（这次点击不算有效点击）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp: after a click accepted at 5000 ms, 5600 is
        // rejected and 6000 is accepted.
        lastClickTime = now;
        return false;
    }
}
