/*
 * Creates door strategies by type code. The static map gives an OpenDoorMode, and the class it
 * names is loaded with Class.forName and instantiated. Every creator call therefore returns a new
 * object.
 */
package com.taldabex.component.entrdoor.utils;

import android.util.Log;

import com.taldabex.component.basemodule.door.base.IDoorTypeStrategy;

import java.util.HashMap;
import java.util.Map;

public class StrategyFactory1 {

    public static StrategyFactory1 factory = new StrategyFactory1();

    // 类似插件模式：按类名动态加载对应的门禁策略
    public static final int IOT_SHENZHENG = 1;

    public static final int LINGLING = 2;


    public static Map strategyMap = new HashMap();

    static {
        strategyMap.put(IOT_SHENZHENG, OpenDoorMode.IOT_SHENZHENG_MODE);
        strategyMap.put(LINGLING, OpenDoorMode.LINGLING_MODE);
    }

    public static StrategyFactory1 getInstance() {
        return factory;
    }

    /**
     * A code with no map entry yields a null mode. Dereferencing it inside loadStrategy's try is
     * caught and rethrown as RuntimeException.
     */
    public IDoorTypeStrategy creator(int type) {
        OpenDoorMode mode = (OpenDoorMode) strategyMap.get(type);
        return loadStrategy(mode);
    }

    private IDoorTypeStrategy loadStrategy(OpenDoorMode mode) {

        try {
            Log.d("loadStrategy","=loadStrategy==" + "PackageName==" + mode.getPackageName() + "===" + "getClassName==" + mode.getClassName());
            Class clazz = Class.forName(mode.getPackageName() + "." + mode.getClassName());
            // newInstance needs a public no-argument constructor. Any failure, including a class
            // that cannot be found, surfaces as a RuntimeException holding only the original
            // message text.
            return (IDoorTypeStrategy) clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("loadStrategy(" + mode + ")" + " err!!" + e.getMessage());
        }
    }
}
