package com.dormevio.zhiyue.android.view.ayncio;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

import org.apache.http.HttpException;

import app.util.DeviceInfo;
import draft.DraftManager;

/**
 * Posts a draft (its callback's doPost) off the main thread and tells the callback on the main
 * thread whether it succeeded: an answer with code 0. A post that throws, or answers nothing, is
 * reported as a failure with an answer of code -1 carrying the error's message. It carries the
 * upload's draft manager (uploadConfig) and device info (uploadOption) for its callers.
 */
public class PostTougaoTask {

    public interface Callback {
        void onResult(boolean isSuccess, ActionMessage msg);

        ActionMessage doPost() throws HttpException, DataParserException;
    }

    public final ZhiyueModel model;
    public final TougaoDraft draft;
    public final Context context;
    public final DraftManager uploadConfig;
    public final DeviceInfo uploadOption;
    public final NotificationManager notificationManager;
    private final Callback callback;

    public PostTougaoTask(ZhiyueModel model, TougaoDraft draft, Context context, DraftManager uploadConfig,
            NotificationManager notificationManager, boolean retry, boolean silent, boolean notify,
            DeviceInfo uploadOption, Callback callback) {
        this.model = model;
        this.draft = draft;
        this.context = context;
        this.uploadConfig = uploadConfig;
        this.notificationManager = notificationManager;
        this.uploadOption = uploadOption;
        this.callback = callback;
    }

    public PostTougaoTask(ZhiyueModel model, TougaoDraft draft, Context context, DraftManager uploadConfig,
            NotificationManager notificationManager, boolean retry, DeviceInfo uploadOption, Callback callback) {
        this(model, draft, context, uploadConfig, notificationManager, retry, false, false, uploadOption, callback);
    }

    public PostTougaoTask execute() {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = callback.doPost();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                if (message == null) {
                    message = new ActionMessage(-1, error == null ? null : error.getMessage());
                }
                callback.onResult(error == null && message.getCode() == 0, message);
            }
        }).execute();
        return this;
    }
}
