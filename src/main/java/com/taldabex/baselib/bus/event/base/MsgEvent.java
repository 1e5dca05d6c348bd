/*
 * An immutable pair of an event code and its payload; both are fixed at construction, and nothing
 * here rejects null data.
 */
package com.taldabex.baselib.bus.event.base;

/**
 * An EventBus message: code tells the kind of event, data carries its content.
 */
public class MsgEvent<T> {

    private final int code;
    private final T data;

    public MsgEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
