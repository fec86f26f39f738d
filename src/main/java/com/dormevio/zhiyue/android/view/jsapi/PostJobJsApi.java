package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;

/**
 * web 界面进入发布界面 (the first form; PostJobJsApi2 is registered after it under the same name).
 */
public class PostJobJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public PostJobJsApi(Activity activity, WebView webView) {
        super("postJob", 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        PostaJobActivity.startForResult(activity, 10088, 1);
    }
}
