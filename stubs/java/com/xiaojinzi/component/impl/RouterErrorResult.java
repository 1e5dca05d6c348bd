/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): a
   navigation that failed, handed to OnRouterError.onError. */
package com.xiaojinzi.component.impl;

public class RouterErrorResult {

    public final RouterRequest request;
    private final Throwable error;

    RouterErrorResult(RouterRequest request, Throwable error) {
        this.request = request;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
