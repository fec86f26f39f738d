package com.dormevio.zhiyue.android.utils;

/** Build switches. useFixedWxKey: use a fixed WeChat app id instead of the wxkey string resource (off). */
public class BuildFlags {
    public static boolean useFixedWxKey = false;
}
