package com.dormevio.zhiyue.android.utils;

import java.util.Locale;

/** Time texts of the live screens. */
public class TimeUtils {

    /** A length of time given in seconds as hours, minutes and seconds: 3725 is "01:02:05". */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
