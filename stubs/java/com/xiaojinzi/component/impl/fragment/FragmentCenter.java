/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   Fragments per host, from impl.fragment.<Host>FragmentGenerated. The app's modules declare no routed Fragment,
   so registering a host only finds that it has none (logged); one that had would be reported. */
package com.xiaojinzi.component.impl.fragment;

import com.xiaojinzi.component.support.Utils;

public class FragmentCenter {

    private static final FragmentCenter INSTANCE = new FragmentCenter();

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Throws for a host with routed Fragments, which the library registers; unregister is empty.
     */
    public void register(String host) {
        if (Utils.newModuleInstance("com.xiaojinzi.component.impl.fragment", host, "FragmentGenerated") != null) {
            throw new IllegalStateException("host '" + host + "' has routed Fragments, which this router does not load");
        }
    }

    public void unregister(String host) {
    }
}
