package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a form to one of the app's endpoints and reads its JSON answer {code, message, data}; the
 * action commiters of this package send their requests through it, off the main thread.
 */
public class ApiRequest {

    private static final Gson GSON = new Gson();

    public static JSONObject post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        // the signed-in session (user and token) goes with each action, as with the model's own requests
        app.data.ZhiyueDataFacade session = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi;
        Map<String, String> all = new java.util.LinkedHashMap<>();
        if (session != null) {
            all.putAll(session.api.fetcher.sessionParams);
        }
        all.putAll(params);
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                String text = body.toString("UTF-8").trim();
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            }
        } catch (org.json.JSONException e) {
            throw new IOException("not JSON from " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    /** The answer as an action's outcome: its code (0 is success) and message. */
    public static ActionMessage postAction(String url, Map<String, String> params) throws IOException {
        return GSON.fromJson(post(url, params).toString(), ActionMessage.class);
    }
}
