/*
 * Lifecycle hook for the component framework: onCreate stores the Application in the public mApp
 * field, and onDestroy does nothing.
 */
package com.taldabex.component.msg.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.application.IComponentApplication;

public class MsgRegisterApplication implements IComponentApplication {

    public Application mApp;

    @Override
    public void onCreate(@NonNull Application application) {
        mApp = application;
    }

    @Override
    public void onDestroy() {

    }
}
