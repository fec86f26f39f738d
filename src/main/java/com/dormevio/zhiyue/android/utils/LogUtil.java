package com.dormevio.zhiyue.android.utils;

/** Log lines under a tag; the same as {@link Logger}. */
public class LogUtil {
    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger.error(tag, msg, tr);
    }
}
