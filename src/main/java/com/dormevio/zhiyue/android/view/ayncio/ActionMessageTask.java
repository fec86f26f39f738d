package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Performs an action that answers with an {@link ActionMessage}, off the main thread, and tells its
 * listener on the main thread: onStart first, then the action's own onComplete, then onSuccess for
 * an answer with code 0, else onFailure (with the answer; a thrown error becomes an answer of code -1
 * carrying its message).
 */
public class ActionMessageTask {

    /** The action to perform. */
    public interface Action {
        ActionMessage perform() throws HttpException, DataParserException;

        /** Hears whether the action succeeded (an answer with code 0), before the listener. */
        default void onComplete(boolean success, ActionMessage message) {
        }
    }

    /** Gets the action's outcome. */
    public interface Listener {
        void onStart();

        void onSuccess(ActionMessage message);

        void onFailure(ActionMessage message);
    }

    /** Gets the action's outcome as an error or an answer. */
    public interface Callback {
        void handle(Exception error, ActionMessage message);

        /** Told before the action starts. */
        default void onBegin() {
        }
    }

    private final Action action;
    private final Listener listener;

    public ActionMessageTask(Action action, Listener listener) {
        this.action = action;
        this.listener = listener;
    }

    public ActionMessageTask execute() {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = action.perform();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                listener.onStart();
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                if (message == null) {
                    message = new ActionMessage(-1, error == null ? null : error.getMessage());
                }
                boolean success = error == null && message.getCode() == 0;
                action.onComplete(success, message);
                if (success) {
                    listener.onSuccess(message);
                } else {
                    listener.onFailure(message);
                }
            }
        }).execute();
        return this;
    }
}
