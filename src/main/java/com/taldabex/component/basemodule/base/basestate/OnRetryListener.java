/*
 * Single callback, with no arguments, asking the owner to retry after an error.
 */
package com.taldabex.component.basemodule.base.basestate;

/**
 * 此manager是用于显示错误重试提示布局的监听器接口
 */
public interface OnRetryListener {
    void onRetry();
}
