package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * Bridge call "getSafe": answers an allowed page with the extra hosts of the safe list (see
 * SafeListApi).
 */
public class GetSafeJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public GetSafeJsApi(Activity activity, WebView webView) {
        super("getSafe", 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        if (isAllowedUrl(webView)) {
            callBackToJs(webView, new JSONArray(ALLOWED_HOSTS).toString());
        }
    }
}
