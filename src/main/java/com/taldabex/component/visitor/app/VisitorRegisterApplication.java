/*
 * Component application hook that keeps the host Application passed to onCreate; onDestroy does
 * nothing.
 */
package com.taldabex.component.visitor.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.application.IComponentApplication;

public class VisitorRegisterApplication implements IComponentApplication {
    /**
     * Null until onCreate runs.
     */
    public Application mApp;
    @Override
    public void onCreate(@NonNull Application application) {
        mApp = application;
    }

    @Override
    public void onDestroy() {

    }
}
