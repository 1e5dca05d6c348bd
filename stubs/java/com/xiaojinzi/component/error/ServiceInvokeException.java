/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served):
   a service method that threw, wrapped by RxServiceManager. */
package com.xiaojinzi.component.error;

public class ServiceInvokeException extends RuntimeException {

    public ServiceInvokeException(Throwable cause) {
        super(cause);
    }
}
