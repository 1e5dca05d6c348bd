/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served):
   no service registered for an interface. */
package com.xiaojinzi.component.error;

public class ServiceNotFoundException extends RuntimeException {

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
