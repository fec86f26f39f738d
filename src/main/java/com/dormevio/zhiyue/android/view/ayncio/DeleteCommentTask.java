package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import app.api.ApiEndpoints;

/**
 * Deletes one of the signed-in user's comments on the server, off the main thread, and tells the
 * callback the server's answer (or the error) on the main thread.
 */
public class DeleteCommentTask {

    public interface Callback {
        void handle(Exception error, ActionMessage result);
    }

    private final ZhiyueModel model;
    private final String commentId;

    public DeleteCommentTask(ZhiyueModel model, String commentId) {
        this.model = model;
        this.commentId = commentId;
    }

    public void execute(final Callback callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = model.zhiyueApi.api.call(ApiEndpoints.userRemoveCommentUrl(), true, ActionMessage.class,
                        "commentId", commentId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                callback.handle(error, message);
            }
        }).execute();
    }
}
