/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): loads
   a host's impl.service.<Host>ServiceGenerated and starts (registers) or stops its services. */
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.support.Utils;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenter {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Map<String, MuduleServiceImpl> hostMap = new HashMap<>();

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        if (hostMap.containsKey(host)) {
            return;
        }
        MuduleServiceImpl module = Utils.newModuleInstance("com.xiaojinzi.component.impl.service", host, "ServiceGenerated");
        if (module != null) {
            hostMap.put(host, module);
            module.onCreate(Component.getApplication());
        }
    }

    public synchronized void unregister(String host) {
        MuduleServiceImpl module = hostMap.remove(host);
        if (module != null) {
            module.onDestroy();
        }
    }
}
