package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Loads the app's start-up data from the server off the main thread (the model keeps what it brings:
 * the user, the columns, the flags) and tells the listener on the main thread.
 */
public class AppStartupTask {

    /** The name some callers give {@link LogoutCallbacks.LogoutResultListener}. */
    public interface LogoutResultListener extends LogoutCallbacks.LogoutResultListener {
    }

    protected final Activity activity;
    private LogoutCallbacks.LogoutResultListener listener;

    public AppStartupTask(Activity activity) {
        this.activity = activity;
    }

    public AppStartupTask setResultListener(LogoutCallbacks.LogoutResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new AsyncQuery<AppStartup>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = load(model);
            }
        }.setCallback(new AsyncQuery.QueryCallback<AppStartup>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, AppStartup result, int count) {
                if (listener != null) {
                    listener.onResult(result, error);
                }
            }
        }).execute();
    }

    protected AppStartup load(ZhiyueModel model) throws Exception {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        return model.appStartup(application.getVersionCode(), false, application.getScreenWidth(),
                application.getScreenHeight(), null);
    }
}
