/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): all
   interceptors, loaded per host from impl.interceptor.<Host>InterceptorGenerated: named ones (made once from their
   class) and the global ones of every host. */
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.support.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterceptorCenter {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private final Map<String, MuduleInterceptorImpl> hostMap = new HashMap<>();
    private final Map<String, Class<? extends RouterInterceptor>> nameMap = new HashMap<>();
    private final Map<Class<?>, RouterInterceptor> instances = new HashMap<>();
    private final List<String> duplicates = new ArrayList<>();

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (hostMap.containsKey(host)) {
            return;
        }
        MuduleInterceptorImpl module = Utils.newModuleInstance("com.xiaojinzi.component.impl.interceptor", host, "InterceptorGenerated");
        if (module == null) {
            return;
        }
        module.initInterceptorMap();
        hostMap.put(host, module);
        for (Map.Entry<String, Class<? extends RouterInterceptor>> entry : module.interceptorMap.entrySet()) {
            if (nameMap.put(entry.getKey(), entry.getValue()) != null) {
                duplicates.add("interceptor '" + entry.getKey() + "': registered twice");
            }
        }
    }

    public synchronized void unregister(String host) {
        MuduleInterceptorImpl module = hostMap.remove(host);
        if (module != null) {
            nameMap.keySet().removeAll(module.interceptorMap.keySet());
        }
    }

    /**
     * Adds the interceptor names registered twice to faults.
     */
    public synchronized void check(List<String> faults) {
        faults.addAll(duplicates);
    }

    public synchronized boolean contains(String name) {
        return nameMap.containsKey(name);
    }

    public synchronized RouterInterceptor getByName(String name) {
        Class<? extends RouterInterceptor> cls = nameMap.get(name);
        if (cls == null) {
            return null;
        }
        RouterInterceptor interceptor = instances.get(cls);
        if (interceptor == null) {
            try {
                interceptor = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create interceptor " + cls.getName(), e);
            }
            instances.put(cls, interceptor);
        }
        return interceptor;
    }

    /**
     * The global interceptors of all hosts, highest priority first, in a new list.
     */
    public synchronized List<RouterInterceptor> getGlobalInterceptors() {
        List<InterceptorBean> beans = new ArrayList<>();
        for (MuduleInterceptorImpl module : hostMap.values()) {
            beans.addAll(module.globalInterceptorList());
        }
        Collections.sort(beans, new Comparator<InterceptorBean>() {
            @Override
            public int compare(InterceptorBean a, InterceptorBean b) {
                return Integer.compare(b.priority, a.priority);
            }
        });
        List<RouterInterceptor> list = new ArrayList<>();
        for (InterceptorBean bean : beans) {
            list.add(bean.interceptor);
        }
        return list;
    }
}
