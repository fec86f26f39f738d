/*
 * Reads and writes app-wide values in one private SharedPreferences file, opened through the
 * application singleton on each call. Writes use apply, so they go to memory at once and reach
 * disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/** Small values of the app kept across starts (last sign-in, guide counters, the life account). */
public class PreferenceUtil {

    private static SharedPreferences prefs() {
        // Needs ZhiyueApplication to be created first. The same file name always returns the same
        // preferences object.
        return ZhiyueApplication.getInstance().getSharedPreferences("preference_util", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Boxes the int. A value stored under the key with another type makes getInt throw
     * ClassCastException.
     */
    public static Integer getInteger(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static Integer getInt(String key, int defaultValue) {
        return getInteger(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The stored value of any type, or null. */
    public static Object get(String key) {
        // Returns null when the key is absent. The value's runtime type is whatever the key was
        // last stored as.
        return prefs().getAll().get(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
