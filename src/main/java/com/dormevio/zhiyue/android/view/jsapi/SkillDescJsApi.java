/*
 * Sends anonymous users to the login screen. Other users go to the skill description editor, which
 * opens with request code 505 and their current description.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

/**
 * js调用发布一技页面
 */
public class SkillDescJsApi extends JsApiBase {

    public Activity activity;
    public ZhiyueModel model;
    public static int apiLevel = 0;

    public SkillDescJsApi(Activity activity) {
        super("skillDesc", apiLevel);
        this.activity = activity;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {

        // The anonymity check goes through the user object, unlike MyLocalServiceJsApi, which asks
        // the model itself.
        if (model.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);
        } else {

            User user = model.getUser();
            WhatICanDoActivity.start(activity, 505, user.getSkillDesc());
        }

    }

    @Override
    public boolean isAsync() {
        return true;
    }

}
