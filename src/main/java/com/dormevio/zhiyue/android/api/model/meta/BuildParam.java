/*
 * Build settings for the app: id, name, icon, intro, qr and theme strings, the int settings ad,
 * appType, defaultShare, full, listStyle and userUpload, an AdConfig, a runtime string map and
 * shareOptions.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

public class BuildParam {
    private int ad;
    private AdConfig adConfig;
    private int appType;
    private int defaultShare;
    private int full;
    private String icon;
    private String id;
    private String intro;
    private int listStyle;
    private String name;
    private String qr;
    /**
     * runtime maps string keys to string values and is null until filled, so check it before
     * reading a key.
     */
    private Map<String,String> runtime;
    private String theme;
    private int userUpload;
    private String shareOptions;

    public int getAd() {
        return ad;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public int getAppType() {
        return appType;
    }

    public int getDefaultShare() {
        return defaultShare;
    }

    public int getFull() {
        return full;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getListStyle() {
        return listStyle;
    }

    public String getName() {
        return name;
    }

    public String getQr() {
        return qr;
    }

    public Map<String,String> getRuntime() {
        return runtime;
    }

    public String getTheme() {
        return theme;
    }

    public int getUserUpload() {
        return userUpload;
    }

    public String getShareOptions() {
        return shareOptions;
    }

    /**
     * shareOptions is the only field with a setter, so it alone can be replaced after the bean is
     * filled.
     */
    public void setShareOptions(String shareOptions) {
        this.shareOptions = shareOptions;
    }
}
