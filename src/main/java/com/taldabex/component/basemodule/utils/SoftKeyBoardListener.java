/*
 * Each call adds one listener to the decor view's tree observer. Layout passes happen often, but
 * the callbacks fire only when the state flips between shown and hidden.
 */
package com.taldabex.component.basemodule.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹起与收起：窗口可见高度比根布局少出 200px 以上时视为键盘弹起，高度为两者之差
 */
public class SoftKeyBoardListener {

    public static final int KEYBOARD_MIN_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero means hidden; any other value is the height reported at show, so repeated
            // layouts with the keyboard up do not call keyBoardShow again.
            int keyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // With a decor height of 2000 and a visible bottom of 1200 the difference is 800,
                // over 200, so keyBoardShow(800) is called; when the bottom returns to 2000, the
                // difference of 0 triggers keyBoardHide(800).
                int height = rootView.getHeight() - r.bottom;
                if (height > KEYBOARD_MIN_HEIGHT && keyboardHeight == 0) {
                    keyboardHeight = height;
                    listener.keyBoardShow(height);
                } else if (height <= KEYBOARD_MIN_HEIGHT && keyboardHeight != 0) {
                    int hidden = keyboardHeight;
                    keyboardHeight = 0;
                    // Hide reports the height saved at show time, not the current difference.
                    listener.keyBoardHide(hidden);
                }
            }
        });
    }
}
