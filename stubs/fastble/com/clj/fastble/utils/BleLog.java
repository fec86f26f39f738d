// Stand-in for the Bluetooth LE library com.clj.fastble (a device: a plain stand-in; no device is found here).
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {
    private static final String TAG = "FastBle";

    public static void d(String msg) {
        if (msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (msg != null) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (msg != null) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (msg != null) {
            Log.e(TAG, msg);
        }
    }
}
