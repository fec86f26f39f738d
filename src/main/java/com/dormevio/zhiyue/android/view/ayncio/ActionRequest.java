package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import app.api.ApiEndpoints;

/**
 * An admin's removal of one item (an article) from the lists it shows in, off the main thread; the
 * server's answer (code 0 when removed) or the error goes to the handler on the main thread.
 */
public class ActionRequest {

    public interface ActionHandler {
        void handle(Exception e, ActionMessage result);
    }

    public final ZhiyueModel model;
    public final String itemId;

    public ActionRequest(ZhiyueModel model, String itemId) {
        this.model = model;
        this.itemId = itemId;
    }

    public void execute(final ActionHandler handler) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = model.zhiyueApi.api.call(ApiEndpoints.userRemoveItemUrl(), true,
                        ActionMessage.class, "itemId", itemId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                handler.handle(error, message);
            }
        }).execute();
    }
}
