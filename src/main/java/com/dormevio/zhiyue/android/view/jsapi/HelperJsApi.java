/*
 * Handles "helper" by opening the target from the call parameter at index 1 through
 * IntentExtras.open, with an ActionCallback built from that same target.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import profile.ActionCallback;
import profile.IntentExtras;

public class HelperJsApi extends JsApiBase {

	public static int jsApiId = 3;

	public Activity activity;

	public HelperJsApi(Activity activity) {
		super("helper", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		IntentExtras.open(activity, getTarget(), false, new ActionCallback(
				getTarget()));
	}

	public String getTarget() {
		return getApiParam(1);
	}
}
