/*
 * Runs app startup work on the IntentService worker thread: start() sends an intent tagged
 * ACTION_INIT, and onHandleIntent passes only that action on to initApplication.
 */
package com.taldabex.component.basemodule.base.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public class LibAppIntentService extends IntentService {

    public static final String ACTION_INIT = "initApplicationThread";

    public LibAppIntentService() {
        super("LibAppIntentService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LibAppIntentService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // Calling equals on the constant means a null action does not throw; intents with any
            // other action are ignored.
            if (ACTION_INIT.equals(intent.getAction()))
                initApplication();
        }
    }

    private void initApplication() {
    }
}
