/*
 * Opens this app's settings page through PermissionHelper.openAppSettings from the stored
 * activity; any exception thrown there is logged rather than passed to the caller.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import app.json.PermissionHelper;
import com.dormevio.zhiyue.android.utils.Logger;

public class SystemNotifyJsApi extends JsApiBase {
    public static int code = 0;

    public Activity activity;

    public SystemNotifyJsApi(Activity activity) {
        super("systemNotify", code);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try {
            PermissionHelper.openAppSettings(activity);
        } catch (Exception e) {
            Logger.error("SystemNotifyJsApi", "doJsApi error ", e);
        }
    }
}
