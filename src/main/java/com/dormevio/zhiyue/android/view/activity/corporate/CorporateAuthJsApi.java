/*
 * Exposes a JS API named corporateAuth that, when invoked, opens the current user's admin auth URL
 * in a full-screen web view activity started from the stored activity. The call is declared
 * asynchronous.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

public class CorporateAuthJsApi extends JsApiBase {

    private static final String TAG = "CorporateAuthJsApi";
    private static final String name = "corporateAuth";
    public static int apiVersion = 0;
    public Activity activity;

    public CorporateAuthJsApi(Activity activity) {
        super(name, apiVersion);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Logger.debug(TAG, "CorporateAuthJsApi doJsApi");
        // Any failure in the user and admin-URL lookup or in starting the activity is caught and
        // logged, so none reaches the caller.
        try {
            String authUrl = ZhiyueApplication.getInstance().getUserManager().getUser().getAdminUrls().getAuthUrl();
            Logger.debug(TAG, "CorporateAuthJsApi authUrl:" + authUrl);
            FullscreenWebviewActivity.start(activity, authUrl);
        } catch (Throwable e) {
            Logger.error(TAG, "doJsApi error ", e);
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
