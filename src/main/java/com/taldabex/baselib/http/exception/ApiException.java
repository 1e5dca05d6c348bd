/*
 * A checked exception that carries an int code next to the message; callers branch on the code,
 * and isTokenExpired picks out the codes that end the session.
 */
package com.taldabex.baselib.http.exception;

/**
 * A failed request: the code of the server's envelope, the HTTP status of a failed answer, or one of
 * the client's own codes in {@link ERROR}.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Server codes that mean the login token is no longer valid (ApiExceptionCode 10001, 10011,
     * 10014, 10015, 10023): the client posts a LogoutBean for them.
     */
    public static boolean isTokenExpired(int code) {
        return code == 10001 || code == 10011 || code == 10014 || code == 10015 || code == 10023;
    }

    /**
     * The client's own codes.
     */
    public static final class ERROR {
        /**
         * The client's codes sit in the 1000s, apart from HTTP statuses and the token-expiry
         * codes, so one int can carry any of the three kinds.
         */
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORK_ERROR = 1002;
        /** The server answered success without data, as it does for calls that only change state. */
        public static final int NO_DATA = 1010;
    }
}
