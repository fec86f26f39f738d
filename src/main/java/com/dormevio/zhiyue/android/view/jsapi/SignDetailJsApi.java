/*
 * Opens the sign-in detail screen from a web page by passing true and 0 to
 * VipSignInActivity.start; it takes no parameters and returns nothing to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.vip.VipSignInActivity;

/**
 * 跳转签到详情
 */
public class SignDetailJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;

	public SignDetailJsApi(Activity activity) {
		super("signDetail", defaultParamCount);
		this.activity = activity;
	}

	@Override
    public void doJsApi() {
		VipSignInActivity.start(activity, true, 0);

	}

    @Override
    public boolean isAsync() {
        return false;
    }

}
