package com.dormevio.zhiyue.android.utils;

/** Folder names under the app's cache folder (DeviceInfo.getSubDir). */
public class CacheDirNames {
    public static final String DATA = "data";
    public static final String TEMP = "temp";
}
