/*
 * Builds a FrameLayout holding up to five state views, inflated from the given layout ids, and
 * switches which one is visible. Callers add getRootLayout to their screen and call the show
 * methods. Each of those sets the chosen view VISIBLE and every other existing view GONE.
 */
package com.taldabex.component.basemodule.base.basestate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 页面状态布局：内容、加载中、错误、网络错误、空数据几种布局放在同一个根布局里，每次只显示其中一种。
 * 布局 id 为 0 的状态没有布局，切换到它时其余布局都隐藏。
 */
public class StateLayoutManager {

    public final FrameLayout rootLayout;
    /**
     * Each state view is null when its layout id was 0.
     */
    public final View contentView;
    public final View loadingView;
    public final View errorView;
    public final View netWorkErrorView;
    public final View emptyDataView;

    public StateLayoutManager(Context context, int contentLayoutResId, int loadingLayoutResId, int errorLayoutResId,
                              int netWorkErrorLayoutResId, int emptyDataLayoutResId) {
        rootLayout = new FrameLayout(context);
        contentView = add(contentLayoutResId);
        loadingView = add(loadingLayoutResId);
        errorView = add(errorLayoutResId);
        netWorkErrorView = add(netWorkErrorLayoutResId);
        emptyDataView = add(emptyDataLayoutResId);
        // Starts on the content state; when the content id is 0, all views start hidden.
        showContent();
    }

    /**
     * Inflates with the root as parent so layout params come from the FrameLayout, but attaches by
     * hand so the view can be returned and kept; id 0 gives null and adds nothing.
     */
    private View add(int layoutResId) {
        if (layoutResId == 0) {
            return null;
        }
        View view = LayoutInflater.from(rootLayout.getContext()).inflate(layoutResId, rootLayout, false);
        rootLayout.addView(view);
        return view;
    }

    private void show(View shown) {
        // Null views are skipped; passing null hides every view, e.g. showError with
        // errorLayoutResId 0 leaves a blank root.
        for (View view : new View[]{contentView, loadingView, errorView, netWorkErrorView, emptyDataView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    /**
     * 收起加载中，回到内容
     */
    public void goneLoading() {
        // Acts only while the loading view is showing, so calling it after showError or
        // showEmptyData leaves that state in place.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            showContent();
        }
    }

    public void showError() {
        show(errorView);
    }

    public void showNetWorkError() {
        show(netWorkErrorView);
    }

    public void showEmptyData() {
        show(emptyDataView);
    }
}
