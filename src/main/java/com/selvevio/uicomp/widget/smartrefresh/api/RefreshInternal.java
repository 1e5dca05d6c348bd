/*
 * Bridges refresh-component callbacks between the library's parameter types and this package's.
 * Layouts and kernels cross by a cast, and states cross by enum name, so each direction is a
 * single forwarding call.
 */
package com.selvevio.uicomp.widget.smartrefresh.api;

import androidx.annotation.NonNull;

import com.selvevio.uicomp.widget.smartrefresh.constant.RefreshState;

/**
 * 刷新头/尾的回调，参数用本包的类型。下面两组方法互相转交：
 * 继承 com.scwang 的组件类（ClassicsHeader、ClassicsFooter）实现了 com.scwang 一组，
 * 自己写的组件（如 QdRefreshHeader）实现本包一组；只实现其中一组即可，两组都不实现会互相调用不止。
 */
public interface RefreshInternal extends com.scwang.smart.refresh.layout.api.RefreshComponent {

    /**
     * The cast to the library type selects the library overload; without it the call would resolve
     * to this same method and recurse.
     */
    default void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        onInitialized((com.scwang.smart.refresh.layout.api.RefreshKernel) kernel, height, maxDragHeight);
    }

    default void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        onReleased((com.scwang.smart.refresh.layout.api.RefreshLayout) layout, height, maxDragHeight);
    }

    default void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        onStartAnimator((com.scwang.smart.refresh.layout.api.RefreshLayout) layout, height, maxDragHeight);
    }

    default int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return onFinish((com.scwang.smart.refresh.layout.api.RefreshLayout) layout, success);
    }

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States are converted by name, so every RefreshState name must also exist in the library
        // enum; a missing name makes valueOf throw IllegalArgumentException.
        onStateChanged((com.scwang.smart.refresh.layout.api.RefreshLayout) refreshLayout,
                com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(oldState.name()),
                com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(newState.name()));
    }

    @Override
    default void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        // The cast succeeds only for a kernel that implements this package's RefreshKernel, as the
        // one SmartRefreshLayout installs does; any other kernel throws ClassCastException.
        onInitialized((RefreshKernel) kernel, height, maxDragHeight);
    }

    @Override
    default void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        // This succeeds only when the calling layout implements this package's RefreshLayout;
        // otherwise it throws ClassCastException.
        onReleased((RefreshLayout) layout, height, maxDragHeight);
    }

    @Override
    default void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        onStartAnimator((RefreshLayout) layout, height, maxDragHeight);
    }

    @Override
    default int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        return onFinish((RefreshLayout) layout, success);
    }

    @Override
    default void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // This is the reverse mapping by name, so both enums must keep the same set of names.
        onStateChanged((RefreshLayout) refreshLayout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }
}
