/*
 * Detects the vendor system, either by invoking a vendor build class reflectively or by comparing
 * Build.MANUFACTURER; isMiui only checks the manufacturer.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Build;

/** Which vendor system the device runs. */
public class RomUtils {
    public static boolean isHarmonyOs() {
        try {
            // If the class or method is absent, or the call fails, the result is false; catching
            // Throwable also covers linkage errors.
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(c.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return isXiaomi();
    }
}
