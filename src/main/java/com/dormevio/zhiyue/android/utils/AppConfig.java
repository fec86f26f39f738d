package com.dormevio.zhiyue.android.utils;

/** Build-wide switches: debug output and test servers. AppContext turns debugEnabled on from the user's settings. */
public class AppConfig {
    public static boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean debugEnabled = false;
    public static boolean isTestEnv = false;
    public static boolean isTestServer = false;
}
