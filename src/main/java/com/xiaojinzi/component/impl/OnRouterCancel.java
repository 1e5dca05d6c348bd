package com.xiaojinzi.component.impl;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * 跳转取消时的回调
 */
public interface OnRouterCancel {

    /**
     * 跳转被取消时回调，运行在主线程中
     */
    @MainThread
    void onCancel(@Nullable RouterRequest request);

}
