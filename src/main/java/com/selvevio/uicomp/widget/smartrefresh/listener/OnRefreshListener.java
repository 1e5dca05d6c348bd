/*
 * A refresh listener whose implementors write onRefresh for this package's RefreshLayout; the
 * library-typed default forwards to it.
 */
package com.selvevio.uicomp.widget.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.selvevio.uicomp.widget.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The cast fails with ClassCastException for a layout outside this package's
        // RefreshLayout.
        onRefresh((RefreshLayout) refreshLayout);
    }
}
