/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): one
   navigation: the caller's Context, host, path, the extras (bundle) and the request code. */
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public class RouterRequest {

    final Context context;
    final String host;
    final String path;
    public final Bundle bundle;
    final Integer requestCode;

    RouterRequest(Context context, String host, String path, Bundle bundle, Integer requestCode) {
        this.context = context;
        this.host = host;
        this.path = path;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    /**
     * The Activity behind the caller's Context, or null when the caller gave no Activity.
     */
    public Activity getRawActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
