/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served):
   an error of a service's Rx result, wrapped by RxServiceManager. */
package com.xiaojinzi.component.error;

public class RxJavaException extends RuntimeException {

    public RxJavaException(Throwable cause) {
        super(cause);
    }
}
