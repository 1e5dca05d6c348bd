/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   degrade (fallback) routes per host, from impl.<Host>RouterDegradeGenerated. The app's modules declare no
   degrade, so registering a host only finds that it has none (logged); one that had would be reported. */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.support.Utils;

public class RouterDegradeCenter {

    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Throws for a host with degrade routes, which the library registers; unregister is empty.
     */
    public void register(String host) {
        if (Utils.newModuleInstance("com.xiaojinzi.component.impl", host, "RouterDegradeGenerated") != null) {
            throw new IllegalStateException("host '" + host + "' has degrade routes, which this router does not run");
        }
    }

    public void unregister(String host) {
    }
}
