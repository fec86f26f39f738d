/*
 * Opens the wallet screen from a web page for a logged-in user; otherwise it shows a toast asking
 * the user to log in rather than opening the login screen.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

/**
 * 跳转到我的钱包 界面
 */
public class MyAccountJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;

	public MyAccountJsApi(Activity activity) {
		super("myAccount", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		ZhiyueModel model = app.getZhiyueModel();
		// 如果用户没有登录
		if (model == null || model.isUserAnonymous()) {
			ToastUtils2.show(activity, R.string.action_ask_login);
			return;
		}

		MyWalletActivity.start(activity);
	}

	/**
	 * Reports true to the base class, unlike MyColumnJsApi and QrScanJsApi, which report false.
	 */
	@Override
	public boolean isAsync() {
		return true;
	}
}
