/*
 * Shows a native toast with the text that page script passes as positional API param 0.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;

public class ToastJsApi extends JsApiBase {
	public static int typeId = 1;
	public Activity activity;

	public ToastJsApi(Activity activity) {
		super("toast", ToastJsApi.typeId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		String message = getMessage();
		// A blank or missing message shows nothing.
		if (StringUtils.isBlank(message)) {
			return;
		}
		ToastUtils2.show(activity, message);
	}

	@Override
	public boolean isAsync() {
		return false;
	}

	public String getMessage() {
		return getApiParam(0);
	}
}
