/*
 * Lets an implementation carry out the whole jump itself for a non-null route request, and it may
 * throw.
 */
package com.xiaojinzi.component.bean;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.impl.RouterRequest;

/**
 * 用于自定义跳转，这样跳转逻辑可以完全自己接管，适合跳转一些非 {@link android.app.Activity} 的页面
 */
public interface CustomerJump {

    void jump(@NonNull RouterRequest routeRequest) throws Exception;

}
