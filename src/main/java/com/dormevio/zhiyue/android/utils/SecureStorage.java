package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Values that pages keep behind the biometric check (storeEncData / loadEncData), in the app's
 * private preferences.
 */
public class SecureStorage {

    public static final String PREFS_NAME = "secure_storage";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The stored value, or null when nothing is stored under key.
     */
    public static String load(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
