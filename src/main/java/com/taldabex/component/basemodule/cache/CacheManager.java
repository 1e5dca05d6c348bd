/*
 * Keeps one typed cache handle per Serializable class, all backed by a single static ACache that
 * initCacheSettings assigns. getInstance creates handles lazily and stores them in the shared map,
 * and each handle forwards reads, writes, removal, clearing and size queries to that one store.
 * Because aCache is static but set by an instance method, initCacheSettings must run on some
 * CacheManager object before any handle method is called, or those calls reach a null aCache.
 */
package com.taldabex.component.basemodule.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 缓存存储管理
 *
 */
public class CacheManager {
    public static ACache aCache;
    public static final ConcurrentMap<Class, CacheInstance> map = new ConcurrentHashMap<>();
    /**
     * The first lookup runs without a lock, and the second runs inside the synchronized block, so
     * two threads racing on the same class still end up sharing one handle.
     */
    public static <T extends Serializable> CacheInstance<T> getInstance(Class<T> clazz) {
        CacheInstance<T> instance = map.get(clazz);
        if (instance == null) {
            synchronized (map) {
                instance = map.get(clazz);
                if (instance == null) {
                    instance = new CacheInstance<>();
                    map.put(clazz, instance);
                }
            }
        }
        return instance;
    }
    public void initCacheSettings(@NonNull Context context, @NonNull String name) {
        aCache = ACache.get(context, name);
    }
    public static class CacheInstance<T extends Serializable> {
        private CacheInstance() {}
        public T read(@NonNull String key) {
            // The cast to T is unchecked. If a handle for another type stored a value under this
            // key, the mismatch shows up as a ClassCastException where the caller uses the result,
            // not here.
            return (T) aCache.getAsObject(key);
        }
        public void save(@NonNull String key, @NonNull T t) {
            aCache.put(key, t);
        }
        public boolean remove(@NonNull String key) {
            return aCache.remove(key);
        }
        public void clear() {
            aCache.clear();
        }

        /**
         * The size is not returned; it arrives through the ACacheSizeNotify callbacks.
         */
        public void getCacheSize(ACacheSizeNotify notify){
            aCache.getCacheSize(notify);
        }
    }

    public interface ACacheSizeNotify {

        void cacheSize(int cacheSize);

        void cacheCount(int cacheCount);

    }
}
