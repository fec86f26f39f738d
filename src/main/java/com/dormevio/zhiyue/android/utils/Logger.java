/*
 * Central logging: every public method maps to a level and ends in write, and the Object...
 * overloads first pass the message and arguments through format. write drops verbose and debug
 * lines while debugMode is off, sends the rest to logcat, and appends info, warn and error lines
 * to a file only after init has set logFilePath; until then output goes to logcat alone. When the
 * third argument is a Throwable, Java picks the Throwable overload, so its stack trace is appended
 * rather than used as a format argument.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log.TagLogger;

/**
 * The app's log: android.util.Log, and once {@link #init} has run, a log file (info and above) that
 * UploadLogJsApi uploads. A message with arguments is a format ({@code %s} or {@code {}}).
 */
public class Logger {
    /**
     * Starts true, so debug and verbose lines show until setDebugMode(false).
     */
    private static volatile boolean debugMode = true;
    /**
     * Null until init; volatile so a path set on one thread is seen by loggers on other threads.
     */
    private static volatile String logFilePath;

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        logFilePath = new File(dir, "app.log").getAbsolutePath();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static TagLogger withTag(String tag) {
        return TagLogger.tag(tag);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        // Braces become %s only when the text has no '%', e.g. ("got {} of {}", 3, 5) gives "got 3
        // of 5"; a text that mixes both is passed to String.format as it is.
        if (msg.contains("{}") && !msg.contains("%")) {
            msg = msg.replace("{}", "%s");
        }
        try {
            return String.format(Locale.ROOT, msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    private static void write(int level, String tag, String msg, Throwable tr) {
        // Levels follow android.util.Log order (VERBOSE 2 up to ERROR 6), so this skips only
        // verbose and debug lines.
        if (level < Log.INFO && !debugMode) {
            return;
        }
        if (tr != null) {
            msg = msg + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, String.valueOf(tag), msg);
        String path = logFilePath;
        if (path != null && level >= Log.INFO) {
            // Locking the class keeps lines from concurrent threads from interleaving in the file;
            // the writer opens in append mode and is closed after each line.
            synchronized (Logger.class) {
                try (FileWriter w = new FileWriter(path, true)) {
                    w.write(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date())
                            + ' ' + tag + ": " + msg + '\n');
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void verbose(String tag, String msg, Object... args) {
        write(Log.VERBOSE, tag, format(msg, args), null);
    }

    public static void debug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, format(msg, args), null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void info(String tag, String msg, Object... args) {
        write(Log.INFO, tag, format(msg, args), null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void infoFormat(String tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, format(msg, args), null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void error(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, format(msg, args), null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * The throwable's toString serves as the message, followed by its stack trace.
     */
    public static void error(String tag, Throwable tr) {
        write(Log.ERROR, tag, String.valueOf(tr), tr);
    }

    public static void logException(String tag, Throwable tr) {
        write(Log.ERROR, tag, String.valueOf(tr), tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void errorWithException(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * trace logs at DEBUG, so with debugMode off it is dropped like debug.
     */
    public static void trace(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logMessage(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }
}
