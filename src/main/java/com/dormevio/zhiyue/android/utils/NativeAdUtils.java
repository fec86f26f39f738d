package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * The app's hand-over to its ad network (feed ads, the splash ad, rewarded videos). The ad network is
 * not rebuilt here (a plain stand-in, like {@link SplashAdManager}): ads are not turned off, but no ad
 * ever comes: a feed ad slot is an empty row, the splash loader reports that no ad came, and a
 * rewarded video reports that it failed to load.
 */
public class NativeAdUtils {

    /** Where a native ad is shown. */
    public enum NativeAdSlot {
        feed
    }

    /** Whether the app turned ads off. */
    public static boolean isAdDisabled() {
        return false;
    }

    /** The row of a native ad in the slot: empty, as no ad comes. */
    public static View createAdView(Activity activity, NativeAdSlot slot) {
        View view = new View(activity);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public static SplashAdManager createSplashAdManager(Activity activity, String appId, SplashAdListener listener) {
        return new SplashAdManager(appId, listener);
    }

    /** Shows the slot's rewarded video; with no ad, onError runs on the main thread. */
    public static void showRewardVideoAd(Activity activity, String appId, String slotId, Runnable onReward, Runnable onError) {
        Logger.debug("NativeAdUtils", "rewarded video app " + appId + " slot " + slotId + ": no ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onError != null) {
                onError.run();
            }
        });
    }
}
