/*
 * Keeps app identity as static state. init stores the given id and key and reads the package name
 * and version from the Context. The getters return these values, and checkStatus compares the
 * stored id with the package name, so calls before init see only the decoded defaults.
 */
package cn.zenbedex.android.bugly.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.zenbedex.android.shell.util.StringDecoder;

import java.util.Arrays;

public class AppInfo2 {

    /**
     * These start as StringDecoder output and are replaced when init runs.
     */
    private static String packageName = StringDecoder.decode("", "", "");

    private static String versionName = StringDecoder.decode("", "", "");

    private static String appKey = StringDecoder.decode("", "", "");

    private static String appId = StringDecoder.decode("", "", "");

    // 1 when the app id matches the package name, otherwise 2
    public static int checkStatus() {
        if (isAppIdMatched()) {
            return 1;
        }

        return 2;
    }

    public static void init(Context context, String appId, String appKey) {
        AppInfo2.appKey=appKey;
        AppInfo2.appId=appId;
        AppInfo2.packageName = context.getPackageName();
        // If the lookup fails, the trace is printed and versionName keeps its earlier value.
        try {
            AppInfo2.versionName = context.getPackageManager().getPackageInfo(AppInfo2.packageName, 0).versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

    }

    public static String getVersionName() {
         return versionName;
    }

    public static String getPackageName() {
         return packageName;
    }

    public static String getSupportedAbis() {
        // Gives bracketed text such as "[arm64-v8a, armeabi-v7a]".
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isAppIdMatched() {
        // A null or empty appId always gives false, even when packageName is empty.
        return !TextUtils.isEmpty(appId) && appId.equals(packageName);
    }
}
