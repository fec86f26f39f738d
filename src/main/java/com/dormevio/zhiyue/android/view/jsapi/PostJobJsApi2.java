/*
 * Opens the job posting screen for a result with request code 10088 and a third argument of 3; no
 * page parameters are read and nothing is sent back to the page here.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;

/**
 * web 界面进入发布界面
 */
public class PostJobJsApi2 extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public static int apiCode = 0;

    public PostJobJsApi2(Activity activity, WebView webView) {
        super("postJob", apiCode);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        Logger.info("PostJobJsApi", "doJsApi ");

        PostaJobActivity.startForResult(activity, 10088, 3);
    }

}
