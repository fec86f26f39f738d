/*
 * Builds encrypted request parameters for a web page. Parameter 0 is a JSON object that Gson
 * decodes into a map, which is passed to HttpParamsUtils.buildEncryptedParams together with the
 * current time in milliseconds. The resulting map goes back either as JSON through callBackToJs
 * or, when the base class holds a callback, directly to that callback.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.HttpParamsUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RsaEncryptJsApi extends JsApiBase {

    public static int apiVersion = 1;
    public Activity activity;
    public WebView webView;

    public RsaEncryptJsApi(final Activity activity, WebView webView) {
        super("rsaEncrypt", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Resolved when the object is built; doJsApi does not use model.
     */
    public ZhiyueApplication application = ZhiyueApplication.getInstance();
    public ZhiyueModel model = application.getZhiyueModel();


    @Override
    public void doJsApi() {
        Logger.debug("RsaEncryptJsApi","doJsApi");
        try {
            String json = getApiParam(0);
            Logger.debug("RsaEncryptJsApi","doJsApi json apiParam: " + json);
            HashMap<String,Object> requestMap = new HashMap<>();
            // An empty parameter or a literal pair of quotes leaves the map empty, so
            // buildEncryptedParams still runs on an empty map.
            if (!TextUtils.isEmpty(json) && !TextUtils.equals("\"\"",json)) {
                Type type = new TypeToken<HashMap<String,Object>>(){}.getType();
                requestMap = new Gson().fromJson(json, type);
            }
            HashMap<String, Object> params = HttpParamsUtils.Companion.buildEncryptedParams(requestMap, System.currentTimeMillis());
            json = new Gson().toJson(params);
            Logger.debug("RsaEncryptJsApi","doJsApi json : " + json);
            // With no callback, the JSON goes to the page wrapped in single quotes as a JS string
            // literal. With one, the map itself is handed over, not its JSON.
            if (callback==null) {
                callBackToJs(webView,"'" + json + "'");
            } else {
                callback.onResult(params);
            }
        } catch (Exception ex) {
            // Bad JSON or a failure while building the parameters is only logged; neither path
            // gets a result.
            Logger.error("RsaEncryptJsApi","doJsApi ex error " , ex);
        }
    }

}
