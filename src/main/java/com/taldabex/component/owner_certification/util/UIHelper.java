/*
 * Wraps a keyboard utility so a page can hide the soft keyboard with one static call.
 */
package com.taldabex.component.owner_certification.util;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 页面辅助方法
 */
public class UIHelper {

    /**
     * 收起当前页面的软键盘
     */
    public static void hideSoftInputKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
