/*
 * Lets a web page close the screen hosting it, optionally leaving a result string in that screen's
 * intent first. A host that is a FixNavActivity is left open, and every other host is finished
 * once the parameters have been handled.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import activitystack.ActivityStack;

import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

/**
 * 关闭页面
 */
public class ClosePageJsApi extends JsApiBase {
	public static int defaultParamCount = 0;

	public Activity activity;

	public ClosePageJsApi(Activity activity) {
		super("closePage", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		if (activity instanceof FixNavActivity) {
		} else {
			if (apiParams.length >= 1) {
				String cmd = apiParams[0];
				if ("back".equals(cmd)) {
					// With "back", the top activity of the app-wide stack, which may differ from
					// the host, is finished unless it is a FixNavActivity; the host is then
					// finished as well at the end.
					Activity activity = ActivityStack.getInstance().getTopActivity();
					if (activity instanceof FixNavActivity) {

					} else {
						activity.finish();
					}
				} else {
					// Example: parameters ["x", "result", "ok"] put "ok" under the js-result extra
					// of the host's intent before it finishes, but only when the host is a
					// SimpleBorwser or FullscreenWebviewActivity.
					if (apiParams.length == 3) {
						String backType = apiParams[1];
						if ("result".equals(backType)) {
							if (activity instanceof SimpleBorwser || activity instanceof FullscreenWebviewActivity) {
								activity.getIntent().putExtra("js-result", getApiParam(2));
							}
						}
					}
				}
			}
			activity.finish();
		}
	}
}
