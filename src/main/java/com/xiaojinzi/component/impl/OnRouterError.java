package com.xiaojinzi.component.impl;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 跳转失败时的回调
 */
public interface OnRouterError {

    /**
     * 跳转失败时的回调，运行在主线程中
     */
    @MainThread
    void onError(@NonNull RouterErrorResult errorResult);

}
