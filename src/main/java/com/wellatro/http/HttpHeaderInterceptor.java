package com.wellatro.http;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's request headers (its sign-in and device headers, ZhiyueApplication.getHeaders()) to
 * every request of a service made by ServiceFactory.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        Map<String, String> headers = app == null ? null : app.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
