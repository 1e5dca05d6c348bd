package com.welvetec.opendoor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class PreferenceStore {

    public static PreferenceStore getInstance() {
        return InstanceHolder.instance;
    }

    private PreferenceStore() {}

    public static class InstanceHolder {
        public static final PreferenceStore instance = new PreferenceStore();
    }

    public SharedPreferences prefs;

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.welvetec.opendoor.common", Context.MODE_PRIVATE);

        SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Values are copied from the default preferences into this private file only when the old
        // key exists and this file lacks it, so a value already here is left untouched.
        if (defPrefs.contains("openDoorMode") && !contains("openDoorMode")) {
            boolean openDoorMode = defPrefs.getBoolean("openDoorMode", false);
            putBoolean("openDoorMode", openDoorMode);
        }

        if (defPrefs.contains("outer_app_user_id")) {
            String defUserId = defPrefs.getString("outer_app_user_id", "");
            String openUserId = getString("outer_app_user_id", "");
            // The user id is copied only when the stored one is blank or "-1" and the old one is
            // neither, so a real id here is never overwritten; its cursor, kept under the user id
            // as key, moves with it.
            if (openUserId.matches("(-1|\\s*)") && !defUserId.matches("(-1|\\s*)")) {
                putString("outer_app_user_id", defUserId);
                long cursor = defPrefs.getLong(defUserId, 0L);
                putLong(defUserId, cursor);
            }
        }

        Map<String, ?> prefs = defPrefs.getAll();
        if (prefs != null) {
            for (String key : prefs.keySet()) {
                // Every key starting with "kVersion_" not yet in this file is copied across; these are
                // read as strings, so a non-string value under such a key would fail here.
                if (key.startsWith("kVersion_") && !contains(key)) {
                    String value = defPrefs.getString(key, "");
                    putString(key, value);
                }
            }
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // commit writes synchronously, so these calls block the caller until the write is done.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private boolean contains(String key) {
        return prefs.contains(key);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
