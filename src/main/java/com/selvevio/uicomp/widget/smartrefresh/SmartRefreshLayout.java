/*
 * Subclasses the library's refresh layout so that headers, footers and listeners receive this
 * package's RefreshLayout and RefreshKernel types, while dragging and state handling stay in the
 * superclass. The constructor swaps in a kernel that carries this package's interface, and
 * setRefreshHeader wraps headers that report this package's SpinnerStyle.
 */
package com.selvevio.uicomp.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshKernel;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;
import com.selvevio.uicomp.widget.smartrefresh.constant.SpinnerStyle;

/**
 * 下拉刷新、上拉加载布局，拖动、动画和状态交给 com.scwang 的 SmartRefreshLayout；
 * 刷新头/尾和监听器回调时拿到的是本包的 RefreshLayout 与 RefreshKernel。
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the superclass kernel with one that also implements this package's
        // RefreshKernel, so that RefreshInternal can cast the kernel it receives; both
        // constructors reach this line.
        mKernel = new Kernel();
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnMultiPurposeListener(OnMultiListener listener) {
        return setOnMultiListener(listener);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setRefreshHeader(@NonNull com.scwang.smart.refresh.layout.api.RefreshHeader header, int width, int height) {
        // A header reporting this package's SpinnerStyle is wrapped so that the layout reads the
        // matching library constant; other headers pass through unchanged.
        if (header instanceof RefreshHeader && header.getSpinnerStyle() instanceof SpinnerStyle) {
            header = new ServedStyleHeader((RefreshHeader) header);
        }
        return super.setRefreshHeader(header, width, height);
    }

    private class Kernel extends RefreshKernelImpl implements RefreshKernel {
    }

    /**
     * 把返回本包 SpinnerStyle 的刷新头包一层，向布局报告对应的 com.scwang 常量
     */
    private static class ServedStyleHeader extends SimpleComponent implements RefreshHeader {
        /**
         * Hands the wrapped header's view and the header itself to SimpleComponent, then replaces
         * the style it reports with the library constant of the same ordinal.
         */
        ServedStyleHeader(RefreshHeader header) {
            super(header.getView(), header);
            mSpinnerStyle = SpinnerStyle.served(header.getSpinnerStyle());
        }
    }
}
