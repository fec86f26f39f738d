/*
 * Reads the current clipboard text and hands it to the page through callBackToJs.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ReadPasteJsApi extends JsApiBase {
    public Activity activity;
    public WebView webView;
    public static int apiLevel = 0;

    public ReadPasteJsApi(Activity activity, WebView webView) {
        super("readPaste", apiLevel);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("ReadPasteJsApi", "doJsApi ");
            String clipboardContent = StringUtils.getClipboardText(activity);
            Logger.debug("ReadPasteJsApi", "ReadPasteJsApi doJsApi  clipboardContent : " + clipboardContent);
            // callback is inherited from JsApiBase. When it is null, the text is escaped and
            // quoted as a JavaScript string literal; otherwise the raw text is passed.
            if (callback == null) {
                callBackToJs(webView, "'" + StringUtils.escapeForJs(clipboardContent) + "'");
            } else {
                callBackToJs(webView, clipboardContent);
            }
        } catch (Exception e) {
            Logger.error("ReadPasteJsApi", "doJsApi error ", e);
        }
    }

}
