/*
 * Converts dp to pixels by delegating to the library's SmartUtil.
 */
package com.selvevio.uicomp.widget.smartrefresh.util;

/**
 * 尺寸换算
 */
public class SmartUtil {

    public static int dp2px(float dp) {
        return com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(dp);
    }
}
