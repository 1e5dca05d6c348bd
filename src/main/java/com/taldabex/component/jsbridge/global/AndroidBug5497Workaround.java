/*
 * Watches every global layout pass of the first child of the activity's content frame. Each time
 * the visible window height changes, it sets that child's height to the visible height or back to
 * MATCH_PARENT. usableHeightPrevious caches the last height so unchanged passes do nothing.
 * assistActivity must run after setContentView, because the content frame needs a child by then.
 */
package com.taldabex.component.jsbridge.global;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面里 adjustResize 不起作用（Android issue 5497）：软键盘弹出时把内容高度缩到可见区域，
 * 收起时恢复，输入框不被键盘挡住
 */
public class AndroidBug5497Workaround {

    public View childOfContent;
    public int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // This fires on every layout pass, including the ones its own requestLayout causes; the
        // height comparison stops that from looping.
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom - visible.top;
        if (usableHeightNow != usableHeightPrevious) {
            // Example: with a root of 2000 px and a visible height of 1200, the gap of 800 exceeds
            // 500, so the height becomes 1200. A visible height of 1900 gives a gap of 100, so the
            // height goes back to MATCH_PARENT.
            int fullHeight = childOfContent.getRootView().getHeight();
            ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
            // 可见高度比整屏少四分之一以上，认为软键盘弹出
            params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
