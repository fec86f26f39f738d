package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network's splash loader (ad services are not rebuilt here): it has no ad to
 * give, so every load reports onSplashAdFailToLoad to its listener on the main thread, and the
 * splash screen goes on as it does when the network has no fill.
 */
public class SplashAdManager {

    private final String appId;
    private final SplashAdListener listener;
    private ViewGroup container;

    public SplashAdManager(String appId, SplashAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void loadAd(Activity activity, String slotId, Object userId) {
        Logger.debug("SplashAdManager", "loadAd app " + appId + " slot " + slotId + " user " + userId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdFailToLoad();
            }
        });
    }

    public void attachContainer(ViewGroup container) {
        this.container = container;
    }
}
