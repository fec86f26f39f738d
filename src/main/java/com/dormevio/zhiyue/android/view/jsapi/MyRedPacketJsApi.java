/*
 * Opens the "my red packet" screen from the web page; no parameters are read.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.activity.vip.account.MyRedPacketActivity;

/**
 * js调用跳转到我的红包页面
 */
public class MyRedPacketJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public static int apiLevel = 0;

    public MyRedPacketJsApi(Activity activity, WebView webView) {
        super("myRedPacket", apiLevel);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        MyRedPacketActivity.start(activity);
    }

}
