/*
 * Handles "newPage": it opens the URL from the first call parameter in either
 * FullscreenWebviewActivity or SimpleBorwser. When the call carries a "callback" parameter, that
 * activity is started for a result under requestCode6. The matching onActivityResult sends the
 * page's "js-result" string back to this WebView as a String.fromCharCode expression.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import java.util.HashMap;

public class NewPageJsApi extends JsApiBase {

	public static int jsApiId = 1;
	public Activity activity;
	public static String TAG = "NewPageJsApi";
	public final int requestCode6;

	public final WebView webView;

	public NewPageJsApi(Activity activity, WebView webView, int requestCode6) {
		super("newPage", jsApiId);
		this.webView = webView;
		this.activity = activity;
		this.requestCode6 = requestCode6;
	}

	@Override
	public void doJsApi() {
		String url = getUrl();
		Logger.info(TAG, "doJsApi  Url: " + url);
		if (StringUtils.isNotBlank(url)) {
			HashMap<String, String> params = getOtherParams();
			// Only a "callback" parameter sets requestCode6; otherwise the base class's request
			// code decides, and 0 means a plain start.
			if (params.containsKey("callback")) {
				setRequestCode(requestCode6);
			}
			// "view=3p" is matched in any letter case, while "view=3l" is matched only in lower
			// case.
			if (url.toLowerCase().contains("view=3p")
					|| url.contains("view=3l")) {
				if (getRequestCode() == 0) {
					FullscreenWebviewActivity.start(activity, url);
				} else {
					FullscreenWebviewActivity.startForResult(activity, url,
							getRequestCode());
				}
			} else {
				if (getRequestCode() == 0) {
					SimpleBorwser.start(activity, "", url);
				} else {
					SimpleBorwser.startResult(activity, "", url,
							getRequestCode());
				}
			}
			// A fullscreen page that opens another page closes itself after the launch.
			if (activity instanceof FullscreenWebviewActivity) {
				activity.finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode6 == requestCode) {
			// A missing Intent or a blank extra sends an empty callback.
			String result = data == null ? null : data.getStringExtra("js-result");
			if (StringUtils.isNotBlank(result)) {
				callBackToJs(webView, toJsString(result));
			} else {
				callBackToJs(webView, "");
			}
		}
	}

	public String getUrl() {
		return getApiParam(0);
	}

	private static String toJsString(String value) {
		// Each UTF-16 code unit is written as a number, so quotes or backslashes in the result
		// cannot break the script. For example, "ab" becomes String.fromCharCode(97,98).
		StringBuilder sb = new StringBuilder("String.fromCharCode(");
		for (int i = 0; i < value.length(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append((int) value.charAt(i));
		}
		return sb.append(')').toString();
	}
}
