/*
 * Uploads the app's log file when a web page asks, then tells the page the remote name it was
 * stored under. doJsApi builds that name from the user id and the current time. uploadLog runs the
 * upload in the background and calls back to the page on the UI thread only after a non-null
 * result.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

/**
 * web log 上传
 */
public class UploadLogJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public static int apiCode = 0;

    public UploadLogJsApi(Activity activity, WebView webView) {
        super("uploadLog", apiCode);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        Logger.info("UploadLogJsApi", "doJsApi ");
        String uploadFile = Logger.getLogFilePath();
        Logger.info("UploadLogJsApi", "doJsApi uploadFile :" + uploadFile);
        // An empty log path means no upload and no callback to the page.
        if (StringUtils.isNotEmpty(uploadFile)) {
            // For user 42 at time 1000 the name is logs/42/1000.log.gz.
            String textName = "logs/" + ZhiyueApplication.getInstance().getZhiyueModel().getUserId() + "/" + System.currentTimeMillis() + ".log.gz";
            Logger.info("UploadLogJsApi", "doJsApi textName :" + textName);
            uploadLog(uploadFile, textName);
        }
    }

    public final synchronized void uploadLog(final String filePath, final String textName) {
        new AsyncQuery<String>() {
            @Override
            public void query(AsyncQuery<String>.QueryResult result) throws Exception {
                    result.value = ZhiyueApplication.getInstance().getZhiyueModel().uploadText(filePath, textName);
            }
        }.setCallback(new AsyncQuery.QueryCallback<String>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, String result, int totalTime) {
                if (e == null && result != null) {
                    Logger.info("UploadLogJsApi", "uploadLog succeed result:" + result);
                    // The page receives the name it was stored under, quoted as a string, not the
                    // server result; runOnUiThread moves the call to the UI thread.
                    UploadLogJsApi.this.activity.runOnUiThread(() -> sendToJs(textName));
                } else {
                    // On failure only a warning is logged and the page hears nothing.
                    Logger.warn("UploadLogJsApi", "uploadLog error ", e);
                }
            }

            private void sendToJs(String name) {
                UploadLogJsApi.this.callBackToJs(UploadLogJsApi.this.webView, "'" + name + "'");
            }

        }).execute();
    }
}
