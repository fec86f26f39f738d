package com.dormevio.zhiyue.android.utils;

/**
 * Debug trace of the push entry screens: a line logged at info level when it matters, else at
 * debug level.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message, boolean important) {
        if (important) {
            Logger.info(TAG, message);
        } else {
            Logger.debug(TAG, message);
        }
    }

    /** A line of a screen's own trace, under its tag. */
    public static void log(String tag, String message) {
        Logger.debug(tag, message);
    }

    /** A payload as it came in. */
    public static void print(String message) {
        Logger.debug(TAG, message);
    }
}
