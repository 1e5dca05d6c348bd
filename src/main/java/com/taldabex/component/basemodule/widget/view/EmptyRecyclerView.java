/*
 * Keeps a RecyclerView and an empty-state view in opposite visibility, driven by the adapter's
 * item count. setAdapter moves the shared observer from the old adapter to the new one, and every
 * observer callback re-runs the same check. setEmptyView adds the view to this view's parent, so
 * the list must already sit in a ViewGroup when it is called.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带空布局的RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {

    /**
     * 空布局的View
     */
    public View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 检查数据是否为空
     */
    private void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set.
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);

        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();

        // Unregistering first stops a replaced adapter from toggling visibility later.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        checkIfEmpty();
    }

    /**
     * 数据改变监听器
     */
    public AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            checkIfEmpty();
        }
    };

    /**
     * 当数据为空时，需要显示的空布局。
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ViewGroup viewGroup = (ViewGroup) getParent();
        // The empty view is appended to the parent's children, so it must not already have a
        // parent; where it appears depends on the parent's layout.
        viewGroup.addView(emptyView);
        checkIfEmpty();
    }
}
