/*
 * Scroller that multiplies the duration of every scroll animation, letting a pager slide between
 * pages slower or faster than its default.
 */
package com.taldabex.component.basemodule.widget.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 轮播图自定义滑动间隔时间
 */
public class CustomDurationScroller extends Scroller {

	/**
	 * The default of 1 leaves durations unchanged.
	 */
	public double scrollFactor = 1;

	public CustomDurationScroller(Context context) {
		super(context);
	}

	public CustomDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 *
	 * @param scrollFactor
	 *            scrollFactor < 1: 快 scrollFactor > 1: 慢
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The scaled duration is truncated to int: 250 ms with a factor of 1.5 becomes 375 ms, and
		// a factor of 0 gives 0.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
	}
}
