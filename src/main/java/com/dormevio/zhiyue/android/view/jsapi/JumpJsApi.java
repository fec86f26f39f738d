package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * "jump/{url}": opens the address the page gives in the app's browser.
 */
public class JumpJsApi extends JsApiBase {

    public static int typeId = 1;
    public Activity activity;

    public JumpJsApi(Activity activity) {
        super("jump", typeId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String url = getApiParam(0);
        if (StringUtils.isNotBlank(url)) {
            SimpleBorwser.start(activity, "", url);
        }
    }
}
