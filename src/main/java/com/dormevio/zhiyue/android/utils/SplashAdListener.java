package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/**
 * What a splash ad reports back to the screen that shows it.
 */
public interface SplashAdListener {

    void onSplashClosed();

    void onSplashShow();

    void onSplashAdFailToLoad();

    void onSplashAdLoaded();

    /** Ties the listener to the activity that shows the ad (see SplashAdHelper). */
    void bindActivity(Activity act);
}
