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

    public static void onEvent(Context context, String event) {
        Logger.info(TAG, "event " + event);
    }

    public static void record(Context context, String event) {
        onEvent(context, event);
    }

    public static void trackError(Context context) {
        Logger.info(TAG, "error");
    }
}
