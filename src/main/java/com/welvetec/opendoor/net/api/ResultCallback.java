package com.welvetec.opendoor.net.api;

/**
 * 回调接口
 *
 * @param <T> 数据的类型
 */
public interface ResultCallback<T> {
    /**
     * Receives the response's data field, which may be null for endpoints that return no payload.
     */
    void onSuccess(T data);

    /**
     * code is the server's business code, the HTTP status, -99 for a network failure or -98 when
     * the body cannot be read or parsed.
     */
    void onError(int code, String msg);
}
