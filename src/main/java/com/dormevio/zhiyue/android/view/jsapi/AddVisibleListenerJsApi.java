package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Bridge call "addVisibleListener": the page's function named by the parameter is called with 1
 * when the screen shows again and 0 when it is paused.
 */
public class AddVisibleListenerJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public String listener;

    public AddVisibleListenerJsApi(Activity activity, WebView webView) {
        super("addVisibleListener", 1);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        String name = getApiParam(0);
        if (name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            listener = name;
        }
    }

    @Override
    public void onResume() {
        executeToJsWithValue(webView, listener, "1");
    }

    @Override
    public void onPause() {
        executeToJsWithValue(webView, listener, "0");
    }
}
