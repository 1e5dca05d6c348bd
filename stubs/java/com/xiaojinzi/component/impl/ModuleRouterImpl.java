/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): base
   of the *RouterGenerated classes: initMap fills routerBeanMap with "host/path" -> RouterBean. */
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {

    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    public abstract String getHost();

    public void initMap() {
    }
}
