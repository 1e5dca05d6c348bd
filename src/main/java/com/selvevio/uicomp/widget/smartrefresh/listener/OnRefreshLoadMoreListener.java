package com.selvevio.uicomp.widget.smartrefresh.listener;

/**
 * 刷新和加载更多监听
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
