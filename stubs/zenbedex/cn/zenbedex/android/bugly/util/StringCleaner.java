// Stand-in for a helper of the crash-report kit (analytics: a plain stand-in). A pass-through.
package cn.zenbedex.android.bugly.util;

public final class StringCleaner {
    /** Returns its argument unchanged. */
    public static String clean(String value) {
        return value;
    }
}
