/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): an
   interceptor of a route; it lets the navigation go on by calling chain.proceed (now or later, from any thread)
   or stops it by never calling it. */
package com.xiaojinzi.component.impl;

import androidx.annotation.NonNull;

public interface RouterInterceptor {

    void intercept(@NonNull Chain chain) throws Exception;

    interface Chain {

        @NonNull
        RouterRequest request();

        void proceed(@NonNull RouterRequest request);
    }
}
