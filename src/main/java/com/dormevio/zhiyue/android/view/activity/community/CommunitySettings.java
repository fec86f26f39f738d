package com.dormevio.zhiyue.android.view.activity.community;

/** The community's own settings that the share chain shows: the app's QR code. */
public class CommunitySettings {

    public final AppInfo appInfo = new AppInfo();

    public static class AppInfo {
        /** The address of the app's download QR code image. */
        public String qrCodeUrl;
    }
}
