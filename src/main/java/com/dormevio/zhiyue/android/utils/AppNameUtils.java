/*
 * Reads the app's label from its application info, and tests for another package by asking the
 * package manager for its info.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own name, and whether another app is installed. */
public class AppNameUtils {
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra details; only NameNotFoundException means not installed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
