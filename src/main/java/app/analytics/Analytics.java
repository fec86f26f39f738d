/*
 * Turns the app's usage events into log lines through Logger and sends them nowhere else. The
 * start-up steps (init, app create, background init start and end, after background init, app
 * init) log at debug level, while events, errors and results log at info level. record,
 * trackEvent, logEvent, logStatus and onCameraStart all funnel into onEvent, and logResult and the
 * three upload calls funnel into trackResult, so changing those two methods changes the output of
 * all of them.
 */
package app.analytics;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger;

/** The app's usage events; this build sends them to no analytics service and only logs them. */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void init(Context context) {
        Logger.debug(TAG, "init");
    }

    public static void onAppCreate(Context context) {
        Logger.debug(TAG, "app create");
    }

    public static void onBackgroundStart(Context context) {
        Logger.debug(TAG, "background init start");
    }

    public static void onBackgroundEnd(Context context) {
        Logger.debug(TAG, "background init end");
    }

    public static void onAfterBackgroundInit(Context context) {
        Logger.debug(TAG, "after background init");
    }

    public static void trackAppInit(Context context) {
        Logger.debug(TAG, "app init");
    }

    /**
     * The Context is never read. The line is "event " joined with the name by string
     * concatenation, so a null event logs as "event null".
     */
    public static void onEvent(Context context, String event) {
        Logger.info(TAG, "event " + event);
    }

    public static void record(Context context, String event) {
        onEvent(context, event);
    }

    /**
     * Carries no detail at all: the same fixed word is logged at info level whatever went wrong.
     */
    public static void trackError(Context context) {
        Logger.info(TAG, "error");
    }

    public static void trackEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void logEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void logStatus(Context context, String status) {
        onEvent(context, status);
    }

    /** An event with the result it came with. */
    public static void trackResult(Context context, String event, Object result) {
        // Concatenation renders the result through String.valueOf. A null result logs as "result
        // null", and anything else logs through its toString; for example, uploadFailed with
        // reason 404 gives "event upload failed result 404".
        Logger.info(TAG, "event " + event + " result " + result);
    }

    public static void logResult(Context context, String event, Object result) {
        trackResult(context, event, result);
    }

    public static void onCameraStart(Context context) {
        onEvent(context, "camera start");
    }

    public static void uploadStarted(Context context, Object site) {
        trackResult(context, "upload started", site);
    }

    public static void uploadSucceeded(Context context, Object site) {
        trackResult(context, "upload succeeded", site);
    }

    public static void uploadFailed(Context context, Object reason) {
        trackResult(context, "upload failed", reason);
    }
}
