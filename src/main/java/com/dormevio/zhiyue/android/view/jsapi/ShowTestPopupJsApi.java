/*
 * Opens the test popup screen from a web page with an explicit intent from the hosting activity;
 * it takes no parameters and sends nothing back to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.activity.ShowTestPopupActivity;

/**
 * 显示测试弹窗
 */
public class ShowTestPopupJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;
	public WebView webView;

	public ShowTestPopupJsApi(Activity activity, WebView webView) {
		super("showTestPopup", defaultParamCount);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		Intent intent = new Intent(activity, ShowTestPopupActivity.class);
		activity.startActivity(intent);

	}

}
