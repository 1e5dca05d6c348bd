/*
 * Shows a layout as a centered, full-window popup and returns the PopupWindow; the caller must
 * keep it to dismiss the popup.
 */
package com.taldabex.component.basemodule.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 页面中间的弹窗：铺满窗口的半透明底，布局居中；只由布局里的按钮关闭
 */
public class PopupWindowUtil {

    public static PopupWindow showCenterDialog(Activity activity, int layoutResId) {
        FrameLayout container = new FrameLayout(activity);
        // Inflating against the container with attach set to false gives the root
        // FrameLayout.LayoutParams, which the cast below needs, without adding the view yet.
        View content = LayoutInflater.from(activity).inflate(layoutResId, container, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
        container.addView(content);
        PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        popupWindow.setOutsideTouchable(false);
        // The popup is not focusable, so neither the back key nor a tap outside closes it.
        popupWindow.setFocusable(false);
        // Needs the activity's window to be attached, so call this only after the window has a
        // token.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
