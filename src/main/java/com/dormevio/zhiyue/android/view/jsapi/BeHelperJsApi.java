/*
 * Routes the "beHelper" page call to one of three screens: login for anonymous users, the help
 * reply screen for users whose isWarmUser flag equals "1", and otherwise a screen started for a
 * result with request code 52.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class BeHelperJsApi extends JsApiBase{
    public static int apiType = 0;

    public Activity activity;

    public BeHelperJsApi(Activity activity) {
        super("beHelper", apiType);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getApplication().getZhiyueModel();
        if (zhiyueModel.isUserAnonymous()) {//未登录
            VipLoginActivity.start(activity);
        } else if ("1".equals(zhiyueModel.getUser().getIsWarmUser())) {
            ClipMeta clip = ZhiyueApplication.getApplication().getZhiyueModel().getAppClips().getMutualClip();
            // If there is no mutual clip, an empty id is passed.
            HelpWaitMeReplyActivity.start(activity, (clip != null) ? clip.getId() : "");
        } else {//认证
            WhatICanDoActivity.startForWarmUserResult(activity, 52, "");
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
