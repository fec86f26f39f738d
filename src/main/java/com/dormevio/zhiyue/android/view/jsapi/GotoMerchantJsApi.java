/*
 * Sends the user from a web page to the merchant management center, routing anonymous users to the
 * login screen instead and stopping there.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.wellatro.xpage.XPage;

import java.util.HashMap;

/**
 * 跳转商户管理中心
 */
public class GotoMerchantJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;

	public GotoMerchantJsApi(Activity activity) {
		super("gotoMerchant", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		// 如果用户没有登录
		if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
			VipLoginActivity.start(activity);
			return;
		}
		// The pair lifeAccountAuthFrom=fromC travels as a route parameter to the XPage page at
		// /b/manager_center/merchant_center.
		HashMap<String, String> map = new HashMap<>();
		map.put("lifeAccountAuthFrom", "fromC");
		XPage.getInstance().open("/b/manager_center/merchant_center", map);
	}

}
