package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/**
 * Tells the server of a user's click (on a button, an item, a user, a draft deleted) with where it
 * happened; a callback, when given, gets the server's answer on the main thread.
 */
public class UserClickCommiter {

    private final ZhiyueApplication application;

    public UserClickCommiter(ZhiyueApplication application) {
        this.application = application;
    }

    /** A click on a user (the creator of a post). */
    public void commit(Object user, AsyncQuery.QueryCallback<ActionMessage> callback) {
        send(params("user", "", "", user == null ? "" : String.valueOf(user), ""), callback);
    }

    public void commit(String action, String type, String entry, String id, AsyncQuery.QueryCallback<ActionMessage> callback) {
        send(params(action, type, entry, id, ""), callback);
    }

    public void commit(String action, String type, String entry, String id, String itemType,
                       AsyncQuery.QueryCallback<ActionMessage> callback) {
        send(params(action, type, entry, id, itemType), callback);
    }

    public void commitClick(String id, String type) {
        send(params("click", type, "", id, ""), null);
    }

    public void commitClick(String action, String type, String entry, String id, String source) {
        send(params(action, type, entry, id, source), null);
    }

    public void commitItemClick(String itemId, String type) {
        send(params("item", type, "", itemId, ""), null);
    }

    /** A draft deleted, with the length of its text. */
    public void commitDeleteDraft(int contentLength, String entry, String target) {
        send(params("deleteDraft", String.valueOf(contentLength), entry, target, ""), null);
    }

    private static Map<String, String> params(String action, String type, String entry, String id, String extra) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("type", type);
        params.put("entry", entry);
        params.put("id", id);
        params.put("extra", extra);
        return params;
    }

    private static void send(final Map<String, String> params, AsyncQuery.QueryCallback<ActionMessage> callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = ApiRequest.postAction(ApiEndpoints.userClickUrl(), params);
            }
        }.setCallback(callback).execute();
    }
}
