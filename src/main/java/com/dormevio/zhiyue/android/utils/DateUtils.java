/*
 * Turns millisecond times into list labels with Locale.CHINA patterns in the device's default time
 * zone. formatTime returns the first bucket that the time's age matches.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the lists show them. Times are milliseconds since the epoch. */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String pattern(String pattern, long time) {
        // A fresh formatter on each call means no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "刚刚", "5分钟前", "3小时前", "昨天 12:30", "06-12 12:30" or "2023-06-12". */
    public static String formatTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A future time gives a negative diff, so it also shows "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Reached only when diff is at least an hour; a time 3h30m ago today gives "3小时前" by
        // integer division.
        if (isToday(time)) {
            return diff / HOUR + "小时前";
        }
        // Adding a day and testing for today matches yesterday's calendar date. At 00:30, a time
        // of 23:00 the day before fails isToday but passes here, giving "昨天 23:00".
        if (isToday(time + DAY)) {
            return "昨天 " + pattern("HH:mm", time);
        }
        if (getYear(time) == getCurrentYear()) {
            return pattern("MM-dd HH:mm", time);
        }
        return pattern("yyyy-MM-dd", time);
    }

    public static String formatDate(long time) {
        return pattern("yyyy-MM-dd", time);
    }

    public static String format(long time) {
        return formatDate(time);
    }

    public static String formatDateTime(long time) {
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static int getYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR);
    }

    /** Whole days from time until now, counting the first day, as the profile shows them ("12天"). */
    public static String getJoinDays(long time) {
        // A time 36 hours ago gives 36/24 = 1, plus 1, so "2天". Max keeps a future time at "1天".
        return Math.max(1, (System.currentTimeMillis() - time) / DAY + 1) + "天";
    }
}
