/*
 * Read-only holder of an ad app id and its banner, reward and splash slot ids, all strings;
 * BuildParam carries one as adConfig.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AdConfig {
    private String adAppId;
    private String adBannerSlot;
    private String adRewardSlot;
    private String adSplashSlot;

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdBannerSlot() {
        return adBannerSlot;
    }

    public String getAdRewardSlot() {
        return adRewardSlot;
    }

    public String getAdSplashSlot() {
        return adSplashSlot;
    }
}
