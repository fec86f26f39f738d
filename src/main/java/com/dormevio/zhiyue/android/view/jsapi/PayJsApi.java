/*
 * Starts a web payment and feeds its outcome back into the page. doJsApi opens WebPayActivity for
 * a result with the order id (parameter 0) and the payment URL (parameter 1). When that activity
 * returns, onActivityResult loads the URL it put in the "WEBCB" extra into the same WebView.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;

public class PayJsApi extends JsApiBase {

    public static int apiVersion = 2;
    public Activity activity;
    public WebView webView;
    public int requestCode8;

    public PayJsApi(Activity activity, WebView webView, int requestCode8) {
        super("pay", apiVersion);
        this.activity = activity;
        this.webView = webView;
        this.requestCode8 = requestCode8;
    }


    @Override
    public void doJsApi() {
        String payUrl = getPayUrl();
        String payOrderId = getPayOrderId();
        // Both values have to be non-blank; otherwise no payment starts and the page is not told.
        if (StringUtils.isNotBlank(payUrl) && StringUtils.isNotBlank(payOrderId)) {
            WebPayActivity.startForResult(activity, payUrl, payOrderId, requestCode8);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked here, so any result with data and a non-blank
        // "WEBCB" extra drives the page.
        if (data == null || webView == null) {
            return;
        }
        String webCb = data.getStringExtra("WEBCB");
        if (StringUtils.isNotBlank(webCb)) {
            webView.loadUrl(webCb);
        }
    }

    public String getPayUrl() {
        return getApiParam(1);
    }

    public String getPayOrderId() {
        return getApiParam(0);
    }


}
