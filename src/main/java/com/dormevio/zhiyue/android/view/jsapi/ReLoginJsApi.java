/*
 * Logs the user out, then resets the app to a login screen. After LogoutTask completes, the rest
 * of the work runs on the UI thread of the top activity. It finishes the tracked activities,
 * switches the main navigation screen to its default tab, opens the login screen and cancels any
 * open VIP popup.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipPopup;
import com.dormevio.zhiyue.android.view.ayncio.LogoutCallbacks;
import com.dormevio.zhiyue.android.view.ayncio.LogoutTask;
import activitystack.ActivityStack;

public class ReLoginJsApi extends JsApiBase {

    public Activity activity;
    public static int apiLevel = 0;
    public String logTag = "ReLoginJsApi";
    public ZhiyueApplication app;

    public ReLoginJsApi(Activity activity) {
        super("relogin", apiLevel);
        this.activity = activity;
        this.app = ZhiyueApplication.getInstance();
    }

    @Override
    public void doJsApi() {
        Logger.debug("测试私信","222");
        LogoutTask task = new LogoutTask(activity);
        task.setResultListener(new LogoutCallbacks.LogoutResultListener() {

            @Override
            public void onResult(AppStartup ret, Exception e) {
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                // If no activity is tracked at that moment, nothing follows the logout.
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            final String TAG = "测试私信";
                            Logger.debug(TAG,"333");
                            try {
                                ActivityStack.getInstance().finishAll();
                                // This is read again after finishAll because the top activity may
                                // have changed.
                                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                                if (currentActivity instanceof FixNavActivity) {
                                    FixNavActivity activity = (FixNavActivity) currentActivity;
                                    activity.switchToDefault();
                                    Logger.debug(TAG,"444");

                                }
                                // The login screen opens on top of whichever activity remains,
                                // including the main navigation screen once it has been reset.
                                if (null != currentActivity) {
                                    Logger.debug(TAG,"555");

                                    VipLoginActivity.start(currentActivity);
                                }
                                VipPopup vipPopup = app.getVipPopup();
                                if (vipPopup != null && !vipPopup.isCancelled()) {
                                    Logger.debug(TAG,"666");
                                    vipPopup.cancel();
                                }
                                Logger.debug(TAG,"777");

                            } catch (Exception e) {
                                Logger.debug(TAG,"888");

                                Logger.error(logTag, "强制退出及弹出登录页异常 ", e);
                            }
                        }
                    });
                }
            }
        }).execute();
    }

}
