package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.google.gson.Gson;

import org.apache.http.HttpException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import app.api.ApiService;

/**
 * Posts a form to one of the app's endpoints and reads its JSON answer {code, message, data}; the
 * action commiters of this package send their requests through it, off the main thread. The request
 * goes through the app's HTTP layer (the model's {@link ApiService}), so it carries the session.
 */
public class ApiRequest {

    private static final Gson GSON = new Gson();

    public static JSONObject post(String url, Map<String, String> params) throws IOException {
        ApiService api = ZhiyueApplication.getApplication().getZhiyueModel().zhiyueApi.api;
        Object[] nameValues = new Object[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            nameValues[i++] = e.getKey();
            nameValues[i++] = e.getValue() == null ? "" : e.getValue();
        }
        try {
            String text = api.fetch(url, true, nameValues).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (HttpException e) {
            throw new IOException(e.getMessage(), e);
        } catch (org.json.JSONException e) {
            throw new IOException("not JSON from " + url, e);
        }
    }

    /** The answer as an action's outcome: its code (0 is success) and message. */
    public static ActionMessage postAction(String url, Map<String, String> params) throws IOException {
        return GSON.fromJson(post(url, params).toString(), ActionMessage.class);
    }
}
