package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

/**
 * Bridge call "selectImage": lets the user pick an image and answers the page with its uri.
 */
public class SelectImageJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public int selectRequestCode;
    public int cropRequestCode;

    public SelectImageJsApi(Activity activity, WebView webView, int selectRequestCode, int cropRequestCode) {
        super("selectImage", 0);
        this.activity = activity;
        this.webView = webView;
        this.selectRequestCode = selectRequestCode;
        this.cropRequestCode = cropRequestCode;
    }

    @Override
    public void doJsApi() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, selectRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            callBackToJs(webView, "'" + data.getData() + "'");
        }
    }
}
