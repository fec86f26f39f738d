/*
 * Handles the "logout" bridge call by running a logout task and acting on its result listener. An
 * error is shown as a toast. On success, a settings screen on top of the activity stack is closed
 * with result code 2, and then the activity that owns this handler is closed.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import activitystack.ActivityStack;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.ayncio.AppStartupTask;
import com.dormevio.zhiyue.android.view.ayncio.LogoutTask;

public class LogoutJsApi extends JsApiBase {
    public Activity activity;
    /**
     * This is static, so it is 0 unless it is set before construction; its value at that moment is
     * what goes to the base constructor.
     */
    public static int apiId;

    public LogoutJsApi(Activity activity) {
        super("logout", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Logger.info("LogoutJsApi", "doJsApi");
        LogoutTask logoutTask = new LogoutTask(activity);
        logoutTask.setResultListener(new AppStartupTask.LogoutResultListener() {
            @Override
            public void onResult(AppStartup startupBean, Exception e) {
                if (e != null) {
                    ToastUtils2.showError(activity, e);
                } else {
                    try {
                        // The top of the stack can be a different activity from the held one, so
                        // it is checked on its own; setResult(2) hands that code to whoever
                        // started the settings screen.
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity instanceof SettingActivity) {
                            activity.setResult(2);
                            activity.finish();
                        }
                        // This needs the outer qualifier because the local variable above shadows
                        // the field of the same name.
                        LogoutJsApi.this.activity.finish();
                    } catch (Throwable t) {
                        Logger.error("LogoutJsApi", "doJsApi error ", t);
                    }

                }
            }
        });
        logoutTask.execute();
    }
}
