/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): one route
   of a host: the target Activity and the names of its interceptors, filled by the *RouterGenerated classes. */
package com.xiaojinzi.component.bean;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class RouterBean {

    private String desc;
    private Class<? extends Activity> targetClass;
    private List<String> interceptorNames = Collections.emptyList();

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Class<? extends Activity> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
    }

    public List<String> getInterceptorNames() {
        return interceptorNames;
    }

    public void setInterceptorNames(List<String> interceptorNames) {
        this.interceptorNames = interceptorNames;
    }
}
