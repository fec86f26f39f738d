package com.dormevio.zhiyue.android.utils;

import android.os.Build;

/** The device's maker and model, as AppContext puts them into the app meta. */
public class DialogUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
