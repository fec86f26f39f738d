package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Bridge call "unread": asks the app to refresh its unread counts, which it announces as the
 * "unread" event (see EventObserverJsApi).
 */
public class UnreadJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public UnreadJsApi(Activity activity, WebView webView) {
        super("unread", 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        ZhiyueApplication.getInstance().sendEvent("unread", new android.os.Bundle());
    }
}
