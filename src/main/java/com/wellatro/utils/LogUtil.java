package com.wellatro.utils;

import com.dormevio.zhiyue.android.utils.Logger;

/** The business modules' log switch and plain messages. */
public class LogUtil {
    private static volatile boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void show(String msg) {
        if (showLog) {
            Logger.debug("LogUtil", msg);
        }
    }
}
