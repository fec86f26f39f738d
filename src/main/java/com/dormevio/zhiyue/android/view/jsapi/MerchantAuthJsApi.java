/*
 * Handles the "gotoMerchantAuth" bridge call with the same gate as the account info handler.
 * Anonymous users go to the login screen, and others get the life account auth page opened through
 * XPage with null extras.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.wellatro.xpage.XPage;

public class MerchantAuthJsApi extends JsApiBase {

    public Activity activity;
    public static int apiId;
    public MerchantAuthJsApi(Activity activity) {
        super("gotoMerchantAuth", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            XPage.getInstance().open("/b/manager_center/life_account_auth", null);
        }
    }

}
