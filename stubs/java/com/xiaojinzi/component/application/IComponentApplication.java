/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the
   lifecycle of a module's own application class, called by ModuleApplicationImpl. */
package com.xiaojinzi.component.application;

import android.app.Application;

import androidx.annotation.NonNull;

public interface IComponentApplication {

    void onCreate(@NonNull Application app);

    void onDestroy();
}
