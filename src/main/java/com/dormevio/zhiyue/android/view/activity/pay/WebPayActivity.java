package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import cn.dorvavia.R;

/**
 * The pay page of a web page's pay call (PayJsApi): it shows payUrl for the order payOrderId. The pay page ends by
 * sending the buyer back to the merchant's page, an address off the pay page's host: the screen then asks the server
 * how the order stands and answers that address as "WEBCB", the page the calling web view shows next (RESULT_OK when
 * the order is paid, else RESULT_CANCELED with the server's message shown).
 */
public class WebPayActivity extends PayFrameActivity {

    private String webCb;

    public static void startForResult(Activity activity, String payUrl, String payOrderId, int requestCode) {
        Intent intent = new Intent(activity, WebPayActivity.class);
        intent.putExtra("payUrl", payUrl);
        intent.putExtra("payOrderId", payOrderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);
        String payUrl = getIntent().getStringExtra("payUrl");
        String payHost = Uri.parse(payUrl).getHost();
        WebView web = findViewById(R.id.wp_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webCb != null) {
                    return true;
                }
                if (!url.startsWith("http") || Objects.equals(payHost, Uri.parse(url).getHost())) {
                    return false;
                }
                webCb = url;
                init(getIntent().getStringExtra("payOrderId"), null, null);
                return true;
            }
        });
        web.loadUrl(payUrl);
    }

    @Override
    public void payedSuccess(String payType) {
        setResult(RESULT_OK, new Intent().putExtra("WEBCB", webCb));
        finish();
    }

    @Override
    public void payedFailed(String message, String code) {
        notice(message);
        setResult(RESULT_CANCELED, new Intent().putExtra("WEBCB", webCb));
        finish();
    }
}
