/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served):
   no Fragment registered under a flag. */
package com.xiaojinzi.component.error;

public class FragmentNotFoundException extends RuntimeException {

    public FragmentNotFoundException(String message) {
        super(message);
    }
}
