/*
 * A load-more listener whose implementors write onLoadMore for this package's RefreshLayout; the
 * default library-typed method casts and forwards to it.
 */
package com.selvevio.uicomp.widget.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Throws ClassCastException if the layout calling back does not implement this package's
        // RefreshLayout.
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
