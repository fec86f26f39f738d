package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers which activity shows the ad of a SplashAdListener, without keeping either alive.
 */
public class SplashAdHelper {

    private static final Map<SplashAdListener, WeakReference<Activity>> activities = new WeakHashMap<>();

    public static synchronized void bindActivity(SplashAdListener listener, Activity activity) {
        activities.put(listener, new WeakReference<>(activity));
    }
}
