/*
 * Component application hook that keeps the Application given to onCreate; onDestroy does nothing.
 */
package com.taldabex.component.jsbridge.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.application.IComponentApplication;

public class WebRegisterApplication implements IComponentApplication {

    /**
     * Stays null until onCreate runs.
     */
    public Application mApp;

    @Override
    public void onCreate(@NonNull final Application app) {
        this.mApp = app;
    }

    @Override
    public void onDestroy() {
    }
}
