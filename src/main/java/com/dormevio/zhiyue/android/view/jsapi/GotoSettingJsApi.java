/*
 * Opens the settings screen from the web page, using a custom transition animation.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;

/**
 * js调用跳转到设置页面
 */
public class GotoSettingJsApi extends JsApiBase {

    public Activity activity;
    public static int apiLevel = 0;

    public GotoSettingJsApi(Activity activity) {
        super("gotoSetting", apiLevel);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to that
        // transition: a push-up enter and a scaled fade-out exit.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
    }

}
