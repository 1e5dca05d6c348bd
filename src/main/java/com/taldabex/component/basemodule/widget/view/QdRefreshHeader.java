/*
 * Custom refresh header for the smartrefresh layout that shows one logo ImageView inside a
 * container. The layout drives it through RefreshHeader callbacks. onStateChanged shows one still
 * frame while the header is idle or being pulled, and another while it is releasing or refreshing.
 * onStartAnimator reloads the animated drawable and starts it, and onFinish or detaching from the
 * window stops it. The other callbacks are empty or return fixed values.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.component.basemodule.R;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshKernel;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.constant.RefreshState;
import com.selvevio.uicomp.widget.smartrefresh.constant.SpinnerStyle;

/**
 * description:刷新头部
 */


public class QdRefreshHeader extends LinearLayout implements RefreshHeader {


    public ImageView mIvLogoRefresh;
    public RelativeLayout mLlHeaderContainer;
    /**
     * Holds the animation started in onStartAnimator. The cast from the ImageView's drawable
     * throws ClassCastException if that resource is not an AnimationDrawable.
     */
    public AnimationDrawable animationDrawable;


    public QdRefreshHeader(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, which is where
        // init runs.
        this(context, null);
    }

    public QdRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QdRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public QdRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Inflating into this places the logo and container under the vertical, horizontally
        // centered layout set just above.
        LayoutInflater.from(context).inflate(R.layout.qd_base_refresh_header, this);
        mIvLogoRefresh = (ImageView) findViewById(R.id.iv_logo_refresh);
        mLlHeaderContainer = findViewById(R.id.ll_header_container);
        mIvLogoRefresh.setImageResource(R.drawable.qd_refresh);
        animationDrawable = (AnimationDrawable) mIvLogoRefresh.getDrawable();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // onStateChanged may have replaced the image with a still frame, so the animated resource
        // is set again and its drawable re-read before starting.
        mIvLogoRefresh.setImageResource(R.drawable.qd_refresh);
        animationDrawable = (AnimationDrawable) mIvLogoRefresh.getDrawable();
        animationDrawable.start();

    }

    /**
     * 设置封面背景色
     *
     * @param color
     */
    public void setHeaderBgcolor(int color) {
        // The color argument is a color resource id, not an ARGB value; it is resolved through
        // getResources before use.
        mLlHeaderContainer.setBackgroundColor(getResources().getColor(color));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Checking isRunning means a finish that comes without a prior start does not call stop on
        // an animation that is not running.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        return 0;
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the current image unchanged.
        switch (newState) {
            case None:
                // Setting a still drawable does not update the animationDrawable field, which
                // keeps pointing at the last animation.
                mIvLogoRefresh.setImageDrawable(getResources().getDrawable(R.drawable.qd_refresh1));
                break;
            case PullDownToRefresh:
                mIvLogoRefresh.setImageDrawable(getResources().getDrawable(R.drawable.qd_refresh1));
                break;
            case Refreshing:
                mIvLogoRefresh.setImageDrawable(getResources().getDrawable(R.drawable.qd_refresh4));
                break;
            case ReleaseToRefresh:
                mIvLogoRefresh.setImageDrawable(getResources().getDrawable(R.drawable.qd_refresh4));
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the header leaves the window, even if the layout never called
        // onFinish.
        animationDrawable.stop();
    }
}
