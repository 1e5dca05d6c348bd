/*
 * Component application hook that keeps the Application passed to onCreate in a public field;
 * onDestroy does no cleanup.
 */
package com.taldabex.component.city.app;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaojinzi.component.application.IComponentApplication;

/**
 * 城市组建的application
 */
public class CityRegisterApplication implements IComponentApplication {
    public Application mApp;
    @Override
    public void onCreate(@NonNull Application application) {
        mApp = application;
    }

    @Override
    public void onDestroy() {
    }
}
