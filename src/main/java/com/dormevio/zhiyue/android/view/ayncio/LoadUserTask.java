/*
 * execute copies the callback, runs model.loadUser in an AsyncQuery and passes the begin and
 * finish events on to it. setCallback is optional and returns the task, so the calls can be
 * chained.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Loads a user's profile through the model off the main thread; its callback hears of the start
 * and gets the user, or the error, on the main thread.
 */
public class LoadUserTask {

    public interface LoadUserCallback {
        void onBeginLoad();

        void handle(Exception e, User user);
    }

    private final ZhiyueModel model;
    private final String userId;
    private LoadUserCallback callback;

    public LoadUserTask(ZhiyueModel model, String userId) {
        this.model = model;
        this.userId = userId;
    }

    public LoadUserTask setCallback(LoadUserCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        // The anonymous callbacks keep this copy, so a later setCallback (even one to null) does
        // not reach a load already running.
        final LoadUserCallback cb = callback;
        new AsyncQuery<User>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = model.loadUser(userId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<User>() {
            @Override
            public void onBegin() {
                if (cb != null) {
                    cb.onBeginLoad();
                }
            }

            // The query's count argument is dropped.
            @Override
            public void handle(Exception error, User user, int count) {
                if (cb != null) {
                    cb.handle(error, user);
                }
            }
        }).execute();
    }
}
