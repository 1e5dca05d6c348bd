/*
 * Callback with two default methods: onState forwards to onStateChanged, whose body is empty.
 * Implementers override onStateChanged, and callers may invoke either method.
 */
package com.welvetec.opendoor.core.event;

/**
 * 蓝牙/WiFi操作的状态回调。state 为操作进行到的环节，error 为 0 表示该环节开始，
 * 1 失败、2 超时、4 连接断开；ssidOrCode 为设备编码
 */
public interface CardEventListener {

    default void onState(int state, int error, String ssidOrCode, String message) {
        onStateChanged(state, error, ssidOrCode, message);
    }

    default void onStateChanged(int state, int error, String ssidOrCode, String message) {
    }
}
