package com.selvevio.uicomp.widget.smartrefresh.api;

/**
 * 刷新布局，由 SmartRefreshLayout 实现
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
