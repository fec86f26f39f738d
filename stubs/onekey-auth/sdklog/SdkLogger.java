package sdklog;

import android.util.Log;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). The SDK's log. */
public class SdkLogger {
    public static void log(String tag, String message, String detail) {
        Log.d(tag, message + " " + detail);
    }
}
