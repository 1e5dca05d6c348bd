/*
 * Builds JSON request bodies by merging caller parameters with a device block and a user block.
 * Both assemble methods attach getDeviceMap() under "appDevice" and getUserMap() under "appUser"
 * and serialize the result with fastjson; getDefaultAssemblyBodyParam wraps that JSON as the
 * single value of a "body" entry.
 */
package com.taldabex.component.basemodule.http;

import android.os.Build;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.utils.PackageUtil;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CommonParamsWrapper {


    public static final String PARAM_KEY_BODY = "body";


    /**
     * </p> 业务公参构造 </p>
     */

    public static String assembleBodyRequestParams(Map<String, Object> map) {
        // A null map becomes an empty one, so the result still carries the device and user blocks.
        if (map == null) {
            map = new HashMap<>();
        }
        map.putAll(map);
        // Put after the caller's entries, so a caller key named "appDevice" or "appUser" is
        // overwritten.
        map.put("appDevice", getDeviceMap());
        map.put("appUser", getUserMap());
        return JSON.toJSONString(map);
    }

    /**
     * Copies the parameters into a TreeMap, so entries iterate in ascending key order, and the
     * caller's map is left unchanged; a null argument makes putAll throw.
     */
    public static String assemblyBodyParam(TreeMap<String, String> treeMap) {
        TreeMap<String, Object> bodyMap = new TreeMap<>();
        bodyMap.putAll(treeMap);
        bodyMap.put("appDevice", getDeviceMap());
        bodyMap.put("appUser", getUserMap());
        return JSON.toJSONString(bodyMap);

    }




    /**
     * Yields one entry, "body", whose value is the JSON of an otherwise empty body holding only
     * appDevice and appUser.
     */
    public static Map<String, String> getDefaultAssemblyBodyParam() {
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put(PARAM_KEY_BODY, assembleBodyRequestParams(new HashMap<String, Object>()));
        return paramsmap;
    }



    /**
     * Rebuilt on every call: model, serial, OS release and the app's version name read from the
     * application context, plus fixed platform and app-name values.
     */
    public static final Map<String, String> getDeviceMap() {
        String deviceId = Build.MODEL; //机型
        String OSVersion = Build.VERSION.RELEASE; //操作系统版本号
        String deviceCode = Build.SERIAL; //设备码
        String appVersion = PackageUtil.getVersionName(BaseDataConfig.getApplicationContext());
        Map<String, String> device = new HashMap<>();
        device.put("qdDevice", deviceId);
        device.put("deviceId", deviceCode);  //设备号
        device.put("qdPlatform", "android");
        device.put("qdAppName", "guanjia");
        device.put("qdVersion", appVersion);
        device.put("OSVersion", OSVersion);
        return device;
    }

    /**
     * Returns a new empty map each call, so "appUser" is serialized as {}.
     */
    public static final Map<String, String> getUserMap() {

        Map<String, String> user = new HashMap<>();
        return user;

    }


}
