/*
 * Runs one repeating Runnable on a main-looper Handler: start and stop add and remove it, a touch
 * pauses it through dispatchTouchEvent, and detaching from the window removes it.
 */
package com.taldabex.component.basemodule.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页；
 * setStopScrollWhenTouch(true) 时手指按下暂停轮播，抬起后继续
 */
public class AutoScrollViewPager extends ViewPager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int interval;
    public boolean isAutoScroll;
    /**
     * Set only when a touch did the stopping, so a touch never restarts scrolling that the caller
     * stopped.
     */
    public boolean isStopByTouch;
    public boolean stopScrollWhenTouch = true;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps around after the last page: with 3 pages and page 2 showing, next is 3,
                // which is not below 3, so it goes back to 0.
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            // Reschedules even with one page or none, so the loop keeps ticking until it is
            // stopped.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        isAutoScroll = true;
        // Removing any pending run first keeps repeated calls from stacking several loops.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll(interval);
            }
        }
        // Always passes the event on, so swiping between pages still works while scrolling is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the Handler no longer posts to a detached view; isAutoScroll stays
        // true, and nothing here restarts scrolling on reattach.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
