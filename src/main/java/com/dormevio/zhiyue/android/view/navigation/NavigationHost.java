package com.dormevio.zhiyue.android.view.navigation;

/**
 * A screen that can show the ad a page asks for (see ShowAdsApi).
 */
public interface NavigationHost {

    void showAds(String url);
}
