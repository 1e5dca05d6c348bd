/*
 * A ViewPager whose swipe paging can be switched off by setting a flag to false.
 */
package com.taldabex.component.basemodule.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
   public boolean isCanScroll = true;

   public CustomViewPager(@NonNull Context context) {
      super(context);
   }

   public CustomViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // When the flag is false, both intercept and touch handling return false without reaching
      // ViewPager, so drags are not consumed as page swipes. The flag is read on each event, so a
      // change applies at once.
      return isCanScroll && super.onInterceptTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      return isCanScroll && super.onTouchEvent(ev);
   }

   public void setScanScroll(boolean isCanScroll) {
      this.isCanScroll = isCanScroll;
   }
}
