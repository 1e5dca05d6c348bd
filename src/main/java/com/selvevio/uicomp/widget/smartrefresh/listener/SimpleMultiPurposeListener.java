/*
 * A multi-purpose listener that does nothing by default. Its library-typed callbacks forward to
 * overloads that take this package's types, so subclasses override only those overloads.
 */
package com.selvevio.uicomp.widget.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshHeader;
import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;

/**
 * 多功能监听的空实现，子类按需覆盖本包类型的 onRefresh、onLoadMore、onHeaderMoving
 */
public class SimpleMultiPurposeListener extends com.scwang.smart.refresh.layout.simple.SimpleMultiListener
        implements OnRefreshLoadMoreListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Not an override: the forwarding method below is its only caller here, and header is null
     * when the library passes a header that is not this package's RefreshHeader.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }

    @Override
    public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // The instanceof check turns a foreign header into null instead of a ClassCastException.
        onHeaderMoving(header instanceof RefreshHeader ? (RefreshHeader) header : null, isDragging, percent, offset, headerHeight, maxDragHeight);
    }
}
