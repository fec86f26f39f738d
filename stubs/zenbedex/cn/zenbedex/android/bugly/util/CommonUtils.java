// Stand-in for a helper of the crash-report kit (analytics: a plain stand-in).
package cn.zenbedex.android.bugly.util;

import android.os.Build;

import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    /** The device's build id; the kit's own device id isn't had here. */
    public static String getDeviceId() {
        return Build.ID;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
