package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Bridge call "activityWebView": reloads the screen's web view, or loads the given url in it.
 */
public class ActivityWebViewJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public ActivityWebViewJsApi(Activity activity, WebView webView) {
        super("activityWebView", 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        if (getUrlParamCount() > 0) {
            webView.loadUrl(getApiParam(0));
        } else {
            webView.reload();
        }
    }
}
