package com.selvevio.uicomp.widget.smartrefresh.api;

/**
 * 加载更多的尾部
 */
public interface RefreshFooter extends RefreshInternal, com.scwang.smart.refresh.layout.api.RefreshFooter {
}
