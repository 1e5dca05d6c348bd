/*
 * Builds the same pull-to-refresh header setup as QdClassicsHeader: state labels from this
 * module's strings, title size 16 and time size 10, no last-updated line, a finish duration of
 * 500, icon sizes and right margin of 20, and the Translate spinner style. The only difference is
 * color: resource c2 is used for the title text and for both the arrow and the progress icons.
 * Both constructors run initConfig after the superclass constructor, because it changes the
 * inherited title view and drawables.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taldabex.component.basemodule.R;
import com.selvevio.uicomp.widget.smartrefresh.constant.SpinnerStyle;
import com.selvevio.uicomp.widget.smartrefresh.header.ClassicsHeader;

/**
 * description:下拉刷新
 */


public class QdHomeClassicsHeader extends ClassicsHeader {

    public QdHomeClassicsHeader(Context context) {
        super(context);
        initConfig(context, null);
    }

    public QdHomeClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context, attrs);
    }

    /**
     * 初始化配置
     *
     * @param context
     * @param attrs
     */
    private void initConfig(Context context, AttributeSet attrs) {
        // The attrs parameter is ignored. The six inherited state label fields are replaced by the
        // same module strings that the other classic header uses.
        REFRESH_HEADER_REFRESHING = context.getString(R.string.qd_base_header_refreshing);
        REFRESH_HEADER_LOADING = context.getString(R.string.qd_base_header_loading);
        REFRESH_HEADER_RELEASE = context.getString(R.string.qd_base_header_release);
        REFRESH_HEADER_FINISH = context.getString(R.string.qd_base_header_finish);
        REFRESH_HEADER_FAILED = context.getString(R.string.qd_base_header_failed);
        REFRESH_HEADER_SECONDARY = context.getString(R.string.qd_base_header_secondary);
        setTextSizeTitle(16);
        setTextSizeTime(10);
        mTitleText.setTextColor(context.getResources().getColor(R.color.qd_base_c2));
        setEnableLastTime(false);
        setFinishDuration(500);
        setDrawableSize(20);
        setDrawableArrowSize(20);
        setDrawableProgressSize(20);
        setDrawableMarginRight(20);
        // Using one color resource for the title and for both icons is what sets this header apart
        // from QdClassicsHeader.
        mArrowDrawable.setColor(context.getResources().getColor(R.color.qd_base_c2));
        mProgressDrawable.setColor(context.getResources().getColor(R.color.qd_base_c2));
        setSpinnerStyle(SpinnerStyle.Translate);
    }

}
