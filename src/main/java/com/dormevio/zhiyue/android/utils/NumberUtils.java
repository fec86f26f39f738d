/*
 * Parses int and long values from text that may be null, padded or malformed, returning 0 for any
 * failure; parse, parseClipId and parseClipIdSafe only forward.
 */
package com.dormevio.zhiyue.android.utils;

/** Numbers from texts that may be blank or wrong: 0 then. */
public class NumberUtils {
    public static int parseInt(String s) {
        try {
            // trim lets " 42 " give 42. Null fails in trim, and "abc" or an out-of-range value
            // throws NumberFormatException; both are caught as RuntimeException and yield 0.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static int parse(String s) {
        return parseInt(s);
    }

    public static long parseClipId(String clipId) {
        return parseLong(clipId);
    }

    public static long parseClipIdSafe(String clipId) {
        return parseLong(clipId);
    }
}
