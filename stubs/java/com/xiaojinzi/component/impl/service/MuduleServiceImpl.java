/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): base
   of the *ServiceGenerated classes: onCreate registers the host's services with ServiceManager, onDestroy drops them. */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class MuduleServiceImpl {

    public abstract String getHost();

    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }
}
