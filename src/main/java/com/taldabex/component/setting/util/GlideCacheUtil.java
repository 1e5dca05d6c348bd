/*
 * Reports the size of Glide's disk image cache and clears Glide's memory and disk caches.
 * getCacheSize walks the default cache folder under the app cache directory recursively through
 * getFolderSize and formats the byte total as megabytes. clearImageAllCache splits its work by
 * thread, because Glide clears memory on the main thread and clears disk on a background thread.
 */
package com.taldabex.component.setting.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存：计算磁盘缓存大小、清除内存与磁盘缓存
 */
public class GlideCacheUtil {

    public static GlideCacheUtil instance;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除图片的内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        // The application context is captured so the background thread holds no reference to the
        // caller's context.
        final Context app = context.getApplicationContext();
        // On the main thread, memory is cleared in place and the disk clear is moved to a new
        // thread; off the main thread, only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    /**
     * Glide 磁盘缓存的大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // Divides bytes by 1024 twice, so 1,310,720 bytes gives "1.25MB"; Locale.US keeps the
        // decimal separator a dot.
        return String.format(Locale.US, "%.2fMB", getFolderSize(dir) / 1024f / 1024f);
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable or missing path. A file
            // then reports its own length, and anything else counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
