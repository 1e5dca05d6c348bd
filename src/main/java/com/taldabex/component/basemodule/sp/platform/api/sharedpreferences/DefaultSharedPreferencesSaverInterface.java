/*
 * Saves SharedPreferences edits with commit() in all four methods, so even the async variants
 * block until the write finishes. The backup variants then tell BackupManager that data changed. A
 * null argument raises NullPointerException before any write.
 */
package com.taldabex.component.basemodule.sp.platform.api.sharedpreferences;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一般的{@link SharedPreferences.Editor}保存策略
 */
public class DefaultSharedPreferencesSaverInterface implements SharedPreferencesSaverInterface {
    @Override
    public void asyncSave(SharedPreferences.Editor editor) {
        if (editor == null) {
            throw new NullPointerException();
        }
        // commit() blocks the calling thread here, and its boolean result is dropped because this
        // method returns void.
        editor.commit();
    }

    @Override
    public void asyncSaveWithBackup(Context context, SharedPreferences.Editor editor) {
        if (context == null || editor == null) {
            throw new NullPointerException();
        }
        editor.commit();
        // dataChanged runs after the write even if commit returned false, since that result is not
        // checked.
        new BackupManager(context).dataChanged();
    }

    @Override
    public boolean syncSave(SharedPreferences.Editor editor) {
        if (editor == null) {
            throw new NullPointerException();
        }

        boolean ok = editor.commit();
        return ok;
    }

    @Override
    public boolean syncSaveWithBackup(Context context, SharedPreferences.Editor editor) {
        if (context == null || editor == null) {
            throw new NullPointerException();
        }

        boolean ok = editor.commit();
        new BackupManager(context).dataChanged();
        return ok;
    }
}
