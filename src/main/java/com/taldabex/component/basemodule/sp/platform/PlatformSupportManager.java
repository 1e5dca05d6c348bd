/*
 * Registrations must happen before build. Each successful build call creates a fresh object by
 * reflection, so the class needs a public no-argument constructor. When nothing fits, build
 * returns the one shared default instance.
 */
package com.taldabex.component.basemodule.sp.platform;

import android.os.Build;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 按系统版本选择接口的实现：addImplementationClass 登记“最低 SDK 版本 -> 实现类名”，
 * build 返回当前系统能用的版本最高的实现，找不到或加载失败时返回默认实现。
 */
public abstract class PlatformSupportManager<T> {

    public final Class<T> managedInterface;
    public final T defaultImplementation;
    /**
     * The TreeMap keeps its keys in ascending order, so the array in build is sorted low to high;
     * registering the same minimum again replaces its class name.
     */
    public final SortedMap<Integer, String> implementations = new TreeMap<>();

    public PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
        this.managedInterface = managedInterface;
        this.defaultImplementation = defaultImplementation;
    }

    public void addImplementationClass(int minVersion, String className) {
        implementations.put(minVersion, className);
    }

    public T build() {
        // 从高版本往低版本找
        Integer[] versions = implementations.keySet().toArray(new Integer[0]);
        // Walks from the highest key down: with keys 9 and 21 on SDK 19, key 21 is skipped and the
        // class for 9 is tried.
        for (int i = versions.length - 1; i >= 0; i--) {
            if (Build.VERSION.SDK_INT >= versions[i]) {
                try {
                    Class<? extends T> clazz = Class.forName(implementations.get(versions[i])).asSubclass(managedInterface);
                    return clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultImplementation;
    }
}
