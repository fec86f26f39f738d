/*
 * Follow and unfollow share one path: each picks its endpoint URL and hands it to send, which
 * posts the user id as the only form parameter through ApiRequest.postAction inside an AsyncQuery.
 * The query's begin and finish events go on to the caller's ActionCallback. That callback may be
 * null, in which case the request is still sent and its outcome is dropped.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/** Follows or unfollows a user; the outcome reaches the callback on the main thread. */
public class FollowRequest {

    /** Gets a follow request's outcome. */
    public abstract static class ActionCallback {
        public abstract void onBegin();

        public abstract void handle(Exception e, ActionMessage result);
    }

    private final ZhiyueModel model;

    public FollowRequest(ZhiyueModel model) {
        this.model = model;
    }

    public void follow(String userId, ActionCallback callback) {
        send(ApiEndpoints.userFollowUrl(), userId, callback);
    }

    public void unfollow(String userId, ActionCallback callback) {
        send(ApiEndpoints.userUnfollowUrl(), userId, callback);
    }

    private void send(final String url, final String userId, final ActionCallback callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", userId);
                result.result = ApiRequest.postAction(url, params);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                if (callback != null) {
                    callback.onBegin();
                }
            }

            // The query's count argument is dropped, so the callback sees only the error and the
            // server's message.
            @Override
            public void handle(Exception error, ActionMessage result, int count) {
                if (callback != null) {
                    callback.handle(error, result);
                }
            }
        }).execute();
    }
}
