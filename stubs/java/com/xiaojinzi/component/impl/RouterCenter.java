/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): all
   routes ("host/path" -> RouterBean), loaded per host from impl.<Host>RouterGenerated. */
package com.xiaojinzi.component.impl;

import android.util.Log;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterCenter {

    private static final RouterCenter INSTANCE = new RouterCenter();

    private final Map<String, ModuleRouterImpl> hostMap = new HashMap<>();
    private final Map<String, RouterBean> routerMap = new HashMap<>();
    private final List<String> faults = new ArrayList<>();

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (hostMap.containsKey(host)) {
            return;
        }
        ModuleRouterImpl router = Utils.newModuleInstance("com.xiaojinzi.component.impl", host, "RouterGenerated");
        if (router == null) {
            return;
        }
        router.initMap();
        hostMap.put(host, router);
        for (Map.Entry<String, RouterBean> entry : router.routerBeanMap.entrySet()) {
            if (routerMap.put(entry.getKey(), entry.getValue()) != null) {
                faults.add(entry.getKey() + ": registered twice");
            }
        }
    }

    public synchronized void unregister(String host) {
        ModuleRouterImpl router = hostMap.remove(host);
        if (router != null) {
            routerMap.keySet().removeAll(router.routerBeanMap.keySet());
        }
    }

    synchronized RouterBean get(String host, String path) {
        return routerMap.get(host + "/" + path);
    }

    /**
     * Adds to faults the routes registered twice, and those without a target Activity. An interceptor name that no
     * host registered is only logged: navigating that route fails (NavigationFailException), the app starts.
     */
    public synchronized void check(List<String> faults) {
        faults.addAll(this.faults);
        for (Map.Entry<String, RouterBean> entry : routerMap.entrySet()) {
            if (entry.getValue().getTargetClass() == null) {
                faults.add(entry.getKey() + ": no target Activity");
            }
            for (String name : entry.getValue().getInterceptorNames()) {
                if (!InterceptorCenter.getInstance().contains(name)) {
                    Log.w("Component", entry.getKey() + ": interceptor '" + name + "' is not registered");
                }
            }
        }
    }
}
