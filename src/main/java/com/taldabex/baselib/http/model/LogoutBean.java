/*
 * An immutable event carrying the expiry code and the server's message, built by BaseRequest.parse
 * before it throws.
 */
package com.taldabex.baselib.http.model;

/**
 * Posted on EventBus when the server answers with a token-expiry code.
 */
public class LogoutBean {

    private final int code;
    private final String message;

    public LogoutBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
