package com.wellatro.http;

import com.dormevio.zhiyue.android.utils.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes ServiceFactory's request and answer log to the app's log while ServiceFactory.LOG_SWITCH is on.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        if (ServiceFactory.LOG_SWITCH) {
            Logger.debug("ServiceFactory", message);
        }
    }
}
