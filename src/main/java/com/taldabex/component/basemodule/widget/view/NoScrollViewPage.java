/*
 * A ViewPager whose swiping is controlled by the public isCanScroll flag, which starts false.
 * While the flag is false, both touch hooks return false, so drags are neither taken from child
 * views nor used to turn pages. The scrollTo and setCurrentItem overrides only pass through to
 * ViewPager, so code can still change pages whatever the flag says.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * description:自定义ViewPage控制是否可以滑动
 */


public class NoScrollViewPage extends ViewPager {


    /**
     * Both touch hooks read this on every event, so a change made through setScanScroll applies
     * from the next touch with no reset.
     */
    public boolean isCanScroll = false;

    public NoScrollViewPage(Context context) {
        super(context);
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

/**
 * 是否可以滚动
 * @param isCanScroll
 */
    public void setScanScroll(boolean isCanScroll){
        this.isCanScroll=isCanScroll;
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false here lets child views keep the whole gesture, and the pager never starts
        // a drag.
        if (isCanScroll) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (isCanScroll) {
            return super.onTouchEvent(arg0);
        } else {
            return false;
        }

    }


}
