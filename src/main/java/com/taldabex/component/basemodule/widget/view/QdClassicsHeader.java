/*
 * Configures the library's classic pull-to-refresh header for this app. It sets the state labels
 * from this module's string resources, fixed title and time text sizes, no last-updated time line,
 * equal icon sizes and margin, and the Translate spinner style. The title uses color resource c3,
 * while the arrow and progress icons use c1. Both constructors call initConfig after the
 * superclass constructor returns, because it works on the inherited mTitleText, mArrowDrawable and
 * mProgressDrawable.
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


public class QdClassicsHeader extends ClassicsHeader {

    public QdClassicsHeader(Context context) {
        super(context);
        initConfig(context, null);
    }

    public QdClassicsHeader(Context context, AttributeSet attrs) {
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
        // The attrs argument is never read. These six inherited label fields are always
        // overwritten with this module's strings, whatever the superclass set.
        REFRESH_HEADER_REFRESHING = context.getString(R.string.qd_base_header_refreshing);
        REFRESH_HEADER_LOADING = context.getString(R.string.qd_base_header_loading);
        REFRESH_HEADER_RELEASE = context.getString(R.string.qd_base_header_release);
        REFRESH_HEADER_FINISH = context.getString(R.string.qd_base_header_finish);
        REFRESH_HEADER_FAILED = context.getString(R.string.qd_base_header_failed);
        REFRESH_HEADER_SECONDARY = context.getString(R.string.qd_base_header_secondary);
        setTextSizeTitle(16);
        setTextSizeTime(10);
        mTitleText.setTextColor(context.getResources().getColor(R.color.qd_base_c3));
        setEnableLastTime(false);
        // The value 500 is passed through unchanged; its unit is whatever setFinishDuration
        // defines.
        setFinishDuration(500);
        setDrawableSize(20);
        setDrawableArrowSize(20);
        setDrawableProgressSize(20);
        setDrawableMarginRight(20);
        mArrowDrawable.setColor(context.getResources().getColor(R.color.qd_base_c1));
        mProgressDrawable.setColor(context.getResources().getColor(R.color.qd_base_c1));
        // Translate is set last, after the sizes and colors, and it is the same style that the
        // custom QdRefreshHeader reports.
        setSpinnerStyle(SpinnerStyle.Translate);
    }

}
