package com.selvevio.uicomp.widget.smartrefresh.api;

/**
 * 刷新布局交给刷新头/尾的内核，由 SmartRefreshLayout 提供
 */
public interface RefreshKernel extends com.scwang.smart.refresh.layout.api.RefreshKernel {
}
