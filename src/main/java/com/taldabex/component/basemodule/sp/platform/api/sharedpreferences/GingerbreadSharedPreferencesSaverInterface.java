/*
 * Saves SharedPreferences edits with apply() in the async methods and with commit() in the sync
 * methods. The backup variants follow the save with a BackupManager dataChanged call. A null
 * argument raises NullPointerException before the editor is used.
 */
package com.taldabex.component.basemodule.sp.platform.api.sharedpreferences;

import android.annotation.TargetApi;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 适用于Android 2.3及更高版本系统的保存策略。<br>
 * 异步保存时，使用{@link SharedPreferences.Editor#apply()}方法。<br>
 * 同步保存时，使用{@link SharedPreferences.Editor#commit()}方法。<br>
 */
@TargetApi(9)
public class GingerbreadSharedPreferencesSaverInterface implements SharedPreferencesSaverInterface {
    @Override
    public void asyncSave(SharedPreferences.Editor editor) {
        if (editor == null) {
            throw new NullPointerException();
        }
        // apply() updates memory at once and queues the disk write, so there is no success result
        // to report.
        editor.apply();
    }

    @Override
    public void asyncSaveWithBackup(Context context, SharedPreferences.Editor editor) {
        if (context == null || editor == null) {
            throw new NullPointerException();
        }
        editor.apply();
        // This call can come before the queued disk write has finished.
        new BackupManager(context).dataChanged();
    }

    @Override
    public boolean syncSave(SharedPreferences.Editor editor) {
        if (editor == null) {
            throw new NullPointerException();
        }
        // commit() blocks until the write ends and returns false if it fails; that value goes
        // straight to the caller.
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
