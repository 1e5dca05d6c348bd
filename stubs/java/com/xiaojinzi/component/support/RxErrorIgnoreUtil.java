/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): sets
   RxJava's global error handler, so that an error that no subscriber can take any more (e.g. after a dispose)
   is logged instead of crashing the app. */
package com.xiaojinzi.component.support;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorIgnoreUtil {

    public static void ignoreError() {
        if (RxJavaPlugins.getErrorHandler() != null || RxJavaPlugins.isLockdown()) {
            return;
        }
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.w("Component", "undeliverable RxJava error", throwable);
            }
        });
    }
}
