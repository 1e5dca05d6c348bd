/*
 * Application subclass that shares itself through a static instance. It sets up common
 * configuration and routing at creation, starts the background init service, and frees Glide image
 * memory when the system reports memory pressure.
 */
package com.taldabex.component.basemodule.base.app;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.taldabex.component.basemodule.base.BaseDataConfig;

import com.bumptech.glide.Glide;

/**
 * 应用application类
 *
 */
public class LibApplication extends Application {
    public static LibApplication instance;

    public static LibApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class stored in a secondary dex is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before BaseDataConfig.init, so code run from that point on can
        // already use getInstance(); until onCreate runs it is null.
        instance = this;
        BaseDataConfig.init(this);
        BaseDataConfig.initRouter(true);
        LibAppIntentService.start(this);
    }

    @Override
    public void onLowMemory() {
        Log.d("Application", "onLowMemory");

        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Application", "onTrimMemory");

        super.onTrimMemory(level);

        // UI_HIDDEN means the app's UI is no longer visible, so Glide.get(this).clearMemory() is also called then;
        // level is always passed on afterwards.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
