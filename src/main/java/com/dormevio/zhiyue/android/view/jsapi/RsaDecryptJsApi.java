/*
 * Decrypts the first API parameter with HttpParamsUtils.rsaDecrypt and hands the resulting map
 * back. With no Java callback set, the map is serialized with Gson, escaped for JavaScript and
 * passed to the page through callBackToJs; otherwise the map itself goes to callback.onResult.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.google.gson.Gson;

import app.core.HttpParamsUtils;

import java.util.HashMap;

public class RsaDecryptJsApi extends JsApiBase {
    public static int code = 1;

    public WebView webView;
    public Activity activity;

    public ZhiyueApplication application;
    public ZhiyueModel model;

    public RsaDecryptJsApi(Activity activity, WebView webView) {
        super("rsaDecrypt", code);
        this.activity = activity;
        this.webView = webView;
        this.application = ZhiyueApplication.getInstance();
        model = application.getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        Logger.debug("RsaDecryptJsApi", "doJsApi");
        try {
            HashMap map = HttpParamsUtils.Companion.rsaDecrypt(getApiParam(0));
            Logger.info("RsaDecryptJsApi", "返回参数：$rsaDecryptResult");
            if (callback == null) {
                // The JSON is wrapped in single quotes so the page receives a string literal,
                // which is why it is escaped first.
                callBackToJs(webView, "'" + StringUtils.escapeJs(new Gson().toJson(map)) + "'");
            } else {
                callback.onResult(map);
            }
            Logger.debug("RsaDecryptJsApi", "doJsApi json : ");
        } catch (Exception ex) {
            // A failure in decrypting or serializing is only logged; neither the page nor the
            // callback hears back.
            Logger.error("RsaDecryptJsApi", "doJsApi ex error ", ex);
        }
    }
}
