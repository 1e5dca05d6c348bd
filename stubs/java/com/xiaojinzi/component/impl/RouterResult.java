/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): a
   navigation that succeeded, handed to BiCallback.onSuccess. */
package com.xiaojinzi.component.impl;

public class RouterResult {

    public final RouterRequest request;

    RouterResult(RouterRequest request) {
        this.request = request;
    }
}
