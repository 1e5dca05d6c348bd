/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): base
   of the *ModuleApplicationGenerated[Default] classes: onCreate fills the module's own application list once
   and starts each of them; the generated subclass then registers the host with every center. */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleApplicationImpl {

    protected final List<IComponentApplication> moduleAppList = new ArrayList<>();

    public abstract String getHost();

    public void initList() {
    }

    public void onCreate(Application application) {
        initList();
        for (IComponentApplication app : moduleAppList) {
            app.onCreate(application);
        }
    }

    public void onDestroy() {
        for (IComponentApplication app : moduleAppList) {
            app.onDestroy();
        }
        moduleAppList.clear();
    }
}
