/*
 * Lets the library's classic header be passed as this package's RefreshHeader and accepts this
 * package's SpinnerStyle. Before each state change and each finish it copies every non-null
 * REFRESH_HEADER_* text into the instance text fields, so the superclass then shows the current
 * text.
 */
package com.selvevio.uicomp.widget.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.constant.SpinnerStyle;

/**
 * 经典刷新头（箭头、进度圈、标题），绘制交给 com.scwang 的 ClassicsHeader。
 * 构造之后才赋值的 REFRESH_HEADER_* 文字在下一次状态变化时生效。
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The style is converted first, so the layout receives the library constant of the same
     * ordinal.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(SpinnerStyle.served(style));
        return this;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // The texts are copied before the superclass call because that call picks the title for
        // the new state.
        useHeaderTexts();
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // The texts are copied first for the same reason: the superclass chooses the finish or
        // failed text from the instance fields.
        useHeaderTexts();
        return super.onFinish(layout, success);
    }

    /**
     * A null REFRESH_HEADER_* value leaves the text the header already has.
     */
    private void useHeaderTexts() {
        if (REFRESH_HEADER_PULLING != null) mTextPulling = REFRESH_HEADER_PULLING;
        if (REFRESH_HEADER_REFRESHING != null) mTextRefreshing = REFRESH_HEADER_REFRESHING;
        if (REFRESH_HEADER_LOADING != null) mTextLoading = REFRESH_HEADER_LOADING;
        if (REFRESH_HEADER_RELEASE != null) mTextRelease = REFRESH_HEADER_RELEASE;
        if (REFRESH_HEADER_FINISH != null) mTextFinish = REFRESH_HEADER_FINISH;
        if (REFRESH_HEADER_FAILED != null) mTextFailed = REFRESH_HEADER_FAILED;
        if (REFRESH_HEADER_SECONDARY != null) mTextSecondary = REFRESH_HEADER_SECONDARY;
    }
}
