/*
 * Opens the shop editing screen for the logged-in user from a web page, under the bridge name
 * gotoShopMange; anonymous users get the login screen instead and nothing else starts.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * 跳转店铺管理
 */
public class GotoShopManageJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;

	public GotoShopManageJsApi(Activity activity) {
		super("gotoShopMange", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		// 如果用户没有登录
		if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
			VipLoginActivity.start(activity);
			return;
		}

		// The user id is read from the shared model at call time, so it belongs to whoever is
		// logged in when the page calls.
		CorporateHomeEditActivity.startForResult(activity, -1,
				ZhiyueApplication.getInstance().getZhiyueModel().getUserId(),0);
	}

}
