/*
 * Formats millisecond timestamps with a pattern the caller supplies.
 */
package com.taldabex.component.basemodule.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    /**
     * 毫秒时间戳按 pattern 格式化（本地时区）
     */
    public static String formatDatetime(long time, String pattern) {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
