/*
 * Plugs into the base dynamic-parameter interceptor: dynamic logs the incoming parameter map
 * through HttpLog and returns that same map, adding, removing or signing nothing.
 */
package com.taldabex.component.basemodule.http.interceptor;

import com.taldabex.baselib.http.interceptor.BaseDynamicInterceptor;
import com.taldabex.baselib.http.utils.HttpLog;

import java.util.TreeMap;

/**
 * 描述: 签名拦截器
 */
public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {

    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap) {
        HttpLog.d("dynamicMap:" + dynamicMap.toString());
        return dynamicMap;
    }
}
