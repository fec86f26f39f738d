/*
 * Lets a web page quit the whole application by handing the hosting activity to the application's
 * exitApp. Any exception during shutdown is logged under the QuitAppJsApi tag instead of being
 * thrown back to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * 退出应用
 *
 */
public class QuitAppJsApi extends JsApiBase {
    public Activity activity;
    public WebView webView;

    public static int defaultParamCount = 0;

    public QuitAppJsApi(Activity activity, WebView webView) {
        super("quitApp", defaultParamCount);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try{
            ZhiyueApplication.getInstance().exitApp(activity);
        }catch (Exception e) {
            Logger.error("QuitAppJsApi",  "doJsApi error ", e);
        }
    }
}
