/*
 * Wraps the app-wide "settings_store" private SharedPreferences in boolean and string getters and
 * setters; putBoolean is an alias of setBoolean.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The developer switches (hosts, the hybrid module's source), kept across starts. */
public class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        // The application context is taken so that a passed Activity is not held, and every
        // instance reads the same preferences file.
        prefs = context.getApplicationContext().getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but a get right afterwards already sees the new
        // value through the in-memory copy.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }
}
