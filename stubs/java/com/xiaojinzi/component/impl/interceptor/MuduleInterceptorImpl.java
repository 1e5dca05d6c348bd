/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): base
   of the *InterceptorGenerated classes: the host's interceptors by name, and its global interceptors. */
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MuduleInterceptorImpl {

    protected final Map<String, Class<? extends RouterInterceptor>> interceptorMap = new HashMap<>();

    public abstract String getHost();

    public abstract List<InterceptorBean> globalInterceptorList();

    public void initInterceptorMap() {
    }
}
