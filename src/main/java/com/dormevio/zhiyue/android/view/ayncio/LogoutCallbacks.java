package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

/** What a sign-out tells its caller. */
public class LogoutCallbacks {

    /** Told on the main thread: the start-up data loaded after the sign-out, or the error that stopped it. */
    public interface LogoutResultListener {
        void onResult(AppStartup startup, Exception e);
    }
}
