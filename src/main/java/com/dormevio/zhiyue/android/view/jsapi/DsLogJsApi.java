/*
 * Hands the first raw API parameter of a JS "dsLog" call to EventReporter.reportLog as it is,
 * after writing it to the debug log.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

public class DsLogJsApi extends JsApiBase {
    public static int code = 1;

    public WebView webView;
    public Activity activity;

    public DsLogJsApi(Activity activity, WebView webView) {
        super("dsLog", code);
        this.activity = activity;
        this.webView = webView;

    }

    @Override
    public void doJsApi() {
        Logger.debug("DsLogJsApi", "getM()=" + getLogData());
        // Unlike dsLogAdd, nothing is parsed here, so whatever string arrives, null included, goes
        // straight to reportLog.
        new EventReporter().reportLog(getLogData());
    }

    public String getLogData() {
        return getRawApiParam(0);
    }
}
