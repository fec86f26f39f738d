/*
 * Opens parameter 0 in a full-screen web view when it starts with "http". Blank values and any
 * other scheme are ignored without a reply.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;

//以全屏网页打开 http 链接
public class UrlBoxJsApi extends JsApiBase{
    public static int apiType = 1;
    public Activity activity;

    public UrlBoxJsApi(Activity activity) {
        super("urlBox", apiType);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String url = getUrlArg();
        if (StringUtils.isBlank(url)) {
            return;
        }
        // The prefix check also accepts https, since it shares the same first four letters.
        if (url.startsWith("http")) {
            FullscreenWebviewActivity.start(activity, url);
        }
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    public String getUrlArg() {
        return getApiParam(0);
    }
}
