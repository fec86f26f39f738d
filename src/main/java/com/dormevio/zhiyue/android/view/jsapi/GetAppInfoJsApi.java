/*
 * Collects app, channel, version, debug and device details into a map and hands it back to the
 * calling web page. When a callback is registered it receives the map itself; otherwise the map
 * goes to callBackToJs as a quoted JSON string. The app context is read once in the constructor
 * and used on every doJsApi call. Any exception is logged, and the page then gets no reply.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import app.config.AppContext;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.Gson;

import java.util.HashMap;

public class GetAppInfoJsApi extends JsApiBase {

    /**
     * 该插件的调用id
     */
    public static int apiId;

    public Activity activity;
    public WebView webView;
    public AppContext appContext;

    public GetAppInfoJsApi(Activity activity, WebView webView) {
        super("getAppInfo", apiId);
        this.activity = activity;
        this.webView = webView;
        // Read only here; if it is null, every later doJsApi logs and returns without replying to
        // the page.
        appContext = ZhiyueApplication.getInstance().getContext();
    }

    @Override
    public void doJsApi() {

        try {
            if (appContext == null) {
                Logger.info("GetAppInfoJsapi", "doJsApi appContext==null");
                return;
            }

            HashMap map = new HashMap();
            map.put("app", appContext.getFlavor());
            map.put("portal", appContext.getChannelName());
            map.put("ver", appContext.getCuttVersion());
            map.put("verNum", appContext.getDeviceInfo().getVersionCode());
            map.put("debug", AppConfig.DEBUG ? "1" : "0");
            map.put("device_user_id", ZhiyueModel.deviceUserId);
            // The user token key is added only when isAllowedUrl accepts this web view; otherwise
            // the key is absent from the result.
            if (isAllowedUrl(webView)) {
                map.put("X-User-Info", appContext.getZhiyueModel().getUser().getXtk());
            }

            Gson gson = new Gson();
            String json = gson.toJson(map);
            if (callback != null) {
                callback.onResult(map);
            } else {
                // Wraps the JSON in single quotes, so {"debug":"0"} is sent as '{"debug":"0"}'.
                String callbackJsonStr = "'" + json + "'";
                callBackToJs(webView, callbackJsonStr);
            }

        } catch (Exception e) {
            Logger.warn("GetAppInfoJsapi", "doJsApi error ", e);
        }

    }

}
