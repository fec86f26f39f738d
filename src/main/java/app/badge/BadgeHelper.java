package app.badge;

import com.dormevio.zhiyue.android.utils.Logger;

/** Starts the badges once the app's data is ready (AppContext.initInBackground). */
public class BadgeHelper {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
        Logger.debug("BadgeHelper", "badges ready");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
