/*
 * Answers a web page's ready call with app information: platform, flavor, channel, version name
 * and code, debug flag, device user id and the user's X-User-Info token. The map goes to the
 * inherited callback when one is set, or otherwise to the page through callBackToJs as a
 * single-quoted JSON string. A copy without the token is what gets logged.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.Logger;
import app.config.AppContext;
import com.google.gson.Gson;

import java.util.HashMap;

public class ReadyJsApi extends JsApiBase {

    public static int typeId = 0;

    public Activity activity;
    public WebView webView;
    public AppContext appContext;

    public ReadyJsApi(Activity activity, WebView webView) {
        super("ready", typeId);
        this.activity = activity;
        this.webView = webView;
        // Read once at construction; if it is null every later call only logs and returns.
        this.appContext = ZhiyueApplication.getInstance().getAppContext();

    }


    @Override
    public void doJsApi() {
        try {

            if (appContext == null) {
                Logger.info("ReadyJsapi", "doJsApi appContext==null");
                return;
            }
            Gson gson = new Gson();
            HashMap appInfo = new HashMap();
            appInfo.put("platform", "android");
            appInfo.put("app", appContext.getFlavor());
            appInfo.put("portal", appContext.getChannelName());
            appInfo.put("ver", appContext.getCuttVersion());
            appInfo.put("verNum", appContext.getDeviceInfo().getVersionCode());
            // AppConfig.debug becomes the string "1" or "0" rather than a JSON boolean.
            appInfo.put("debug", AppConfig.debug ? "1" : "0");
            appInfo.put("device_user_id", ZhiyueModel.deviceUserId);
            appInfo.put("X-User-Info", appContext.getZhiyueModel().getUser().getXtk());
            String appInfoJson = gson.toJson(appInfo);
            // The user token is kept out of the logged copy
            HashMap logInfo = new HashMap(appInfo);
            logInfo.remove("X-User-Info");
            String logJson = gson.toJson(logInfo);
            // The callback path receives the map itself, not its JSON text.
            if (callback != null) {
                Logger.debug("ReadyJsapi", "xbrid appInfo : " + logJson);
                callback.onResult(appInfo);
            } else {
                Logger.debug("ReadyJsapi", "jsapi appInfo : " + logJson);
                callBackToJs(webView, "'" + appInfoJson + "'");
            }
        } catch (Exception e) {
            Logger.error("ReadyJsapi", "doJsApi" + " error ", e);
        }
    }

}
