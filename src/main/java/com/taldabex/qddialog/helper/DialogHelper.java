/*
 * Forwards to DialogFactory.showConfirmDialog with its default title and button texts, and returns
 * the dialog already shown.
 */
package com.taldabex.qddialog.helper;

import android.content.Context;

import com.taldabex.qddialog.colordialog.ColorDialog;

/**
 * 确认框的简写入口
 */
public class DialogHelper {

    public static ColorDialog showConfirmDialog(Context context, String message, ColorDialog.OnPositiveListener listener) {
        return DialogFactory.showConfirmDialog(context, message, listener);
    }
}
