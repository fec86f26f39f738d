/*
 * Forwards a JS log call to EventReporter. It reads the first raw API parameter as a JSON object,
 * reports its "et", "eid" and "ei" strings as one event, and then writes the raw parameter to the
 * debug log.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class DsLogAddJsApi extends JsApiBase {
    public static int code = 1;

    public WebView webView;
    public Activity activity;

    public DsLogAddJsApi(Activity activity, WebView webView) {
        super("dsLogAdd", code);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            String logData = getLogData();
            // A null parameter parses as an empty object, so the getString calls below throw
            // JSONException and no event is reported; the debug log still runs.
            JSONObject jo = new JSONObject(logData != null ? logData : "{}");
            new EventReporter().reportEvent(jo.getString("et"), jo.getString("eid"), jo.getString("ei"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("DsLogAddJsApi", "getM()=" + getLogData());
    }

    public String getLogData() {
        return getRawApiParam(0);
    }
}
