/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served):
   a navigation that could not be done (no route, no interceptor, no Activity). */
package com.xiaojinzi.component.error;

public class NavigationFailException extends RuntimeException {

    public NavigationFailException(String message) {
        super(message);
    }
}
