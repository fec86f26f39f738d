/*
 * doJsApi stores the callback name in a field that onActivityResult reads later. If a page calls
 * showPage twice before the first browser closes, only the later callback is answered.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

import java.util.HashMap;

/**
 * "showPage/{url}?callback=fn": shows the page in the app's browser and, when it closes, calls
 * the page's function with the address the browser last showed.
 */
public class ShowPageJsApi extends JsApiBase {

    public static int typeId = 1;
    public final Activity activity;
    public final WebView webView;
    public final int requestCode;
    public final int uploadRequestCode;
    public String callbackName;

    public ShowPageJsApi(Activity activity, WebView webView, int requestCode, int uploadRequestCode) {
        super("showPage", typeId);
        this.activity = activity;
        this.webView = webView;
        this.requestCode = requestCode;
        this.uploadRequestCode = uploadRequestCode;
    }

    @Override
    public void doJsApi() {
        String url = getApiParam(0);
        if (StringUtils.isBlank(url)) {
            return;
        }
        HashMap<String, String> params = getApiParamsMap();
        callbackName = params.get("callback");
        // The title is empty when the call gives none. The browser's answer comes back under
        // requestCode.
        SimpleBorwser.startResult(activity, params.containsKey("title") ? params.get("title") : "", url, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers under any other request code are ignored, so the activity can pass every result
        // here.
        if (requestCode != this.requestCode) {
            return;
        }
        String shown = data == null ? null : data.getStringExtra("url");
        // On RESULT_OK the value is 1 and the quoted, escaped last address, in the form
        // 1,'address'. Otherwise the value is 0,'' and the callback still runs.
        executeToJsWithValue(webView, callbackName, resultCode == Activity.RESULT_OK ? "1,'" + StringUtils.escapeForJs(shown) + "'" : "0,''");
    }
}
