/*
 * Routes a web page request for the user's replied help list by account state: anonymous users go
 * to login, users whose warm flag is "1" open the replied list, and anyone else is sent to a
 * screen started for result with request code 52.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.help.HelpMyRepliedActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class MyHelperRepliedJsApi extends JsApiBase {

    public static int typeId = 0;

    public Activity activity;

    public MyHelperRepliedJsApi(Activity activity) {
        super("myHelperReplied", typeId);
        this.activity = activity;
    }


    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            // Any flag value other than exactly "1", including null, takes the else branch.
            if ("1".equals(model.getUser().getIsWarmUser())) {
                HelpMyRepliedActivity.start(activity);
            } else {
                WhatICanDoActivity.startForWarmUserResult(activity, 52, "");
            }
        }
    }

}
