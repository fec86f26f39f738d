package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

import app.api.ApiEndpoints;

/**
 * Takes a nearby deal out of the user's liked ones on the server, off the main thread, and tells
 * the callback the server's answer (or the error) on the main thread.
 */
public class SpLikeApiTask {

    private final ZhiyueModel model;

    public SpLikeApiTask(ZhiyueModel model) {
        this.model = model;
    }

    public void removeSpLike(Object tag, final SpItem item, final ActionMessageTask.Callback callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = model.zhiyueApi.api.call(ApiEndpoints.spUnlikeUrl(), true, ActionMessage.class,
                        "spId", item.getId());
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                if (callback != null) {
                    callback.handle(error, message);
                }
            }
        }).execute();
    }
}
