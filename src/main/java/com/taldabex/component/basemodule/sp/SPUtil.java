/*
 * Wraps one private preferences file per instance: reads go straight to the file, while every
 * write builds an editor and hands it, still uncommitted, to the static saver.
 */
package com.taldabex.component.basemodule.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldabex.component.basemodule.sp.platform.api.sharedpreferences.SharedPreferencesSaverInterface;
import com.taldabex.component.basemodule.sp.platform.api.sharedpreferences.SharedPreferencesSaverManager;

/**
 * 一个 SharedPreferences 文件的读写，修改通过 SharedPreferencesSaverManager 选出的保存策略提交
 */
public class SPUtil {

    /**
     * Shared by all instances; the first constructor call builds it, and later instances reuse it.
     */
    public static SharedPreferencesSaverInterface saver;

    public SharedPreferences sp;

    public SPUtil(Context context, String name) {
        // Instances created with the same name read and write the same file.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (saver == null) {
            saver = new SharedPreferencesSaverManager().build();
        }
    }

    public void setValue(String key, String value) {
        // The editor is never committed here, so getValue right after setValue sees the new value
        // only once the saver has committed it.
        saver.asyncSave(sp.edit().putString(key, value));
    }

    public void setValue(String key, boolean value) {
        saver.asyncSave(sp.edit().putBoolean(key, value));
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        saver.asyncSave(sp.edit().remove(key));
    }
}
