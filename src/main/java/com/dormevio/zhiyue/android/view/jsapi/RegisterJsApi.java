/*
 * Handles "register": an anonymous user gets VipRegisterActivity started for a result under
 * requestCode5, and a logged-in user gets a toast instead. When any result comes back, the WebView
 * reloads its current URL with the application's headers if the user is no longer anonymous.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;

public class RegisterJsApi extends JsApiBase {

	public static int jsApiId;

	public Activity activity;

	public int requestCode5;

	public WebView webView;

	public RegisterJsApi(Activity activity, int requestCode5, WebView webView) {
		super("register", jsApiId);
		this.activity = activity;
		this.requestCode5 = requestCode5;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		// A null model also leads to the toast rather than to registration.
		if (application.getZhiyueModel() != null && application.getZhiyueModel().isUserAnonymous()) {
			VipRegisterActivity.startForResult(activity, requestCode5);
		} else {
			ToastUtils2.showToast(activity, "您已登录，不能进行注册操作");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Neither requestCode nor resultCode is checked here; the login state alone decides
		// whether the page reloads.
		if (ZhiyueApplication.getInstance() != null
				&& ZhiyueApplication.getInstance().getZhiyueModel() != null
				&& !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
			if (webView != null) {
				String url = webView.getUrl();
				webView.loadUrl(url, ZhiyueApplication.getInstance().getHeaders());
			}
		}
	}
}
