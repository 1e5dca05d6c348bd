package com.selvevio.uicomp.widget.smartrefresh.api;

/**
 * 刷新头
 */
public interface RefreshHeader extends RefreshInternal, com.scwang.smart.refresh.layout.api.RefreshHeader {
}
