/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): loads
   each host's module application (impl.application.<Host>ModuleApplicationGenerated, else ...GeneratedDefault) and
   starts it, which registers the host's routes, services, interceptors and fragments. A host without one is
   logged and skipped. check() verifies what was registered. */
package com.xiaojinzi.component.impl.application;

import android.util.Log;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleManager {

    private static final String PACKAGE = "com.xiaojinzi.component.impl.application";
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, ModuleApplicationImpl> moduleMap = new HashMap<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerArr(String... hosts) {
        for (String host : hosts) {
            register(host);
        }
    }

    public synchronized void register(String host) {
        if (moduleMap.containsKey(host)) {
            return;
        }
        ModuleApplicationImpl module = Utils.newModuleInstance(PACKAGE, host, "ModuleApplicationGenerated");
        if (module == null) {
            module = Utils.newModuleInstance(PACKAGE, host, "ModuleApplicationGeneratedDefault");
        }
        if (module == null) {
            Log.w("Component", "host '" + host + "' has no module application, skipped");
            return;
        }
        moduleMap.put(host, module);
        module.onCreate(Component.getApplication());
    }

    /**
     * Fails when a route or an interceptor name is registered twice, or a route lacks its target or an interceptor.
     */
    public void check() {
        List<String> faults = new ArrayList<>();
        RouterCenter.getInstance().check(faults);
        InterceptorCenter.getInstance().check(faults);
        if (!faults.isEmpty()) {
            throw new IllegalStateException("router check failed: " + faults);
        }
    }
}
