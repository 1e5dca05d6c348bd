/*
 * Keeps one ACache per cache directory, handed out by get, and stores each Serializable value in
 * its own file under that directory. Writes, reads, removals, clearing and size counting are
 * synchronized on the instance, so calls on the same ACache run one at a time.
 */
package com.taldabex.component.basemodule.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录下以缓存名命名的目录里，对象以 Java 序列化保存
 */
public class ACache {

    /**
     * Keyed by absolute directory path, so asking twice for the same cache name returns the same
     * instance.
     */
    public static final Map<String, ACache> instances = new HashMap<>();

    public final File cacheDir;

    public ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Static synchronized, so two threads asking for the same name cannot create two instances.
     */
    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public File file(String key) {
        // The file name is the key's hashCode as text, e.g. key "a" maps to file 97; a null key
        // throws.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // The directory is created lazily on first write; get only builds the path.
        cacheDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Write failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // A file that cannot be deserialized, e.g. because its class changed, also yields null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the directory does not exist yet, so clearing a
        // never-written cache does nothing.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Reports the total bytes and the file count of the directory's direct files through the
     * notifier on the calling thread, e.g. files of 100 and 250 bytes give 350 and 2.
     */
    public synchronized void getCacheSize(CacheManager.ACacheSizeNotify notify) {
        int size = 0;
        int count = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
                count++;
            }
        }
        notify.cacheSize(size);
        notify.cacheCount(count);
    }
}
