/*
 * Closes the hosting activity when page script calls "goBack", except inside a FixNavActivity,
 * where the call does nothing.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class GoBackJsApi extends JsApiBase {

	public static int apiType = 0;

	public Activity activity;
	
	public GoBackJsApi(Activity activity) {
		super("goBack", apiType);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		if (activity instanceof FixNavActivity) {
			return;
		}
		activity.finish();
	}

}
