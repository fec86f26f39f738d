/*
 * Handles the "profileEdit" bridge call by starting VipInfoActivityV2 from the held activity, and
 * returns true from isAsync to mark the handler as asynchronous.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

public class ProfileEditJsApi extends JsApiBase {

    public Activity activity;
    public static int apiId;
    public ProfileEditJsApi(Activity activity) {
        super("profileEdit", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        VipInfoActivityV2.start(activity);
    }

     @Override
    public boolean isAsync() {
        return true;
    }

}
