/*
 * Lets a web page start the QR scanner and receive the scanned text. doJsApi launches the scan
 * screen for a result under the request code given at construction. Results then arrive in
 * onActivityResult, where only those carrying that same code become a JavaScript callback on the
 * stored WebView; results with other codes are ignored.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.QrScanActivityFactory;

/**
 * 扫一扫JS API接口
 *
 */
public class QrScanJsApi extends JsApiBase {
    public Activity activity;
    public WebView webView;
    /**
     * Request code passed in at construction; it matches the scan result back to this command.
     */
    public int requestCode3;
    public static int defaultParamCount = 0;

    public QrScanJsApi(Activity activity, WebView webView, int requestCode) {
        super("qrscan", defaultParamCount);
        this.activity = activity;
        this.webView  = webView;
        this.requestCode3 = requestCode;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("QrscanJsApi", "doJsApi  request_code: " + requestCode3);
            QrScanActivityFactory.scanForResult(activity, "" ,
                    "扫一扫", "key_from_qrscan_return", requestCode3);
        } catch (Exception e) {
            Logger.error("QrscanJsApi", "doJsApi error ", e);
        }
    }

    /**
     * 扫一扫页面返回的回调，把扫描结果回传给网页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        try{
            Logger.debug("QrscanJsApi",
                    "QrscanApi  onActivityResult  requestCode: " + requestCode + "   resultCode: " + resultCode);
            if(requestCode == requestCode3) {
                // Stays empty when no intent comes back, which leads to the -1 failure callback
                // below.
                String resultData = "";
                if(data != null){
                    resultData = data.getStringExtra("data");
                    Logger.debug("QrscanJsApi", "resultData: " + resultData);
                }

                // Success sends 0 plus the text inside single quotes,
                // escaped so quotes in the scanned text cannot break the JS string, e.g. 0,'abc'.
                if (resultCode == Activity.RESULT_OK && StringUtils.isNotBlank(resultData)) {
                    callBackToJs(webView, "0,'" + StringUtils.escapeJs(resultData) + "'");
                } else {
                    // A cancelled scan, for example resultCode RESULT_CANCELED, and blank text
                    // returned with RESULT_OK both end here, sending -1 with an empty string.
                    callBackToJs(webView, "-1,''");
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    public boolean isAsync() {
        return false;
    }

}
