/*
 * Switches Logger debug mode from page script. Debug is on only when parameter 0 is exactly "1";
 * any other value, including a blank or missing one, turns it off.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class SetDebugJsApi extends JsApiBase {
	public static int apiType = 1;

	public Activity activity;

	public SetDebugJsApi(Activity activity) {
		super("setDebug", apiType);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		Logger.debug("UnlockJsApi", "doJsApi  Status:" + getStatusArg());
		if (StringUtils.isNotBlank(getStatusArg()) && "1".equals(getStatusArg())) {
			Logger.setDebugMode(true);
		} else {
			Logger.setDebugMode(false);
		}
	}

	public String getStatusArg() {
		return getApiParamWithoutQuery(0);
	}
}
