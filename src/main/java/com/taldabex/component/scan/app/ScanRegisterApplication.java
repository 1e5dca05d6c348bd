/*
 * Keeps the Application instance passed to onCreate in the public mApp field, where other code can
 * reach it; onDestroy does nothing.
 */
package com.taldabex.component.scan.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.application.IComponentApplication;

public class ScanRegisterApplication implements IComponentApplication {
    public Application mApp;

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApp = application;
    }


    @Override
    public void onDestroy() {

    }
}
