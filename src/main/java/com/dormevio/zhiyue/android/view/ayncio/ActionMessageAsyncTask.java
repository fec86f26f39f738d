package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Runs a task that answers with an {@link ActionMessage} off the main thread. On the main thread the
 * task hears first whether it succeeded (an answer with code 0), then the callback gets the answer:
 * onSucceeded, or onFailed with the answer (a thrown error becomes an answer of code -1 carrying its
 * message). A task cancelled before its answer arrives gets onCancelled instead.
 */
public class ActionMessageAsyncTask {

    public interface Task {
        ActionMessage doInBackground() throws HttpException, DataParserException;

        void onResult(boolean success, ActionMessage message);
    }

    public interface Callback {
        void onSucceeded(ActionMessage message);

        void onFailed(ActionMessage error);

        void onCancelled();
    }

    private final Task task;
    private final Callback callback;
    private volatile boolean cancelled;

    public ActionMessageAsyncTask(Task task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public ActionMessageAsyncTask execute() {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = task.doInBackground();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                if (cancelled) {
                    callback.onCancelled();
                    return;
                }
                if (message == null) {
                    message = new ActionMessage(-1, error == null ? null : error.getMessage());
                }
                boolean success = error == null && message.getCode() == 0;
                task.onResult(success, message);
                if (success) {
                    callback.onSucceeded(message);
                } else {
                    callback.onFailed(message);
                }
            }
        }).execute();
        return this;
    }
}
