package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.HttpException;

import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the server's answers for one session: every request carries the session's parameters
 * (user, token, client, channel and version) beside its own, and goes out through HttpUtils.
 */
public class ContentFetcher {
    public final Map<String, String> sessionParams = new LinkedHashMap<>();

    public Map<String, String> withSession(Map<String, String> params) {
        Map<String, String> all = new LinkedHashMap<>(sessionParams);
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    public String get(String url, Map<String, String> params) throws HttpException {
        return HttpUtils.get(url, withSession(params));
    }

    public String post(String url, Map<String, String> params) throws HttpException {
        return HttpUtils.post(url, withSession(params));
    }

    public String postJson(String url, String json) throws HttpException {
        String query = HttpUtils.encode(sessionParams);
        return HttpUtils.postJson(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, json);
    }

    public boolean download(String url, OutputStream out, HttpUtils.ProgressListener listener) throws HttpException {
        return HttpUtils.download(url, out, listener);
    }
}
