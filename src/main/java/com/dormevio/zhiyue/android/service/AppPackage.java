package com.dormevio.zhiyue.android.service;

/**
 * What the app's notifications are built from: the app (flavor, package, app id), the notification
 * layout and the ids of its views, and the device type.
 */
public class AppPackage {
    public final String flavor;
    public final String packageName;
    public final String appId;
    public final int layoutId;
    public final int iconId;
    public final int titleId;
    public final int textId;
    public final int timeId;
    public final int deviceType;

    public AppPackage(String flavor, String packageName, String appId, int layoutId, int iconId,
                      int titleId, int textId, int timeId, int deviceType) {
        this.flavor = flavor;
        this.packageName = packageName;
        this.appId = appId;
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
        this.timeId = timeId;
        this.deviceType = deviceType;
    }
}
