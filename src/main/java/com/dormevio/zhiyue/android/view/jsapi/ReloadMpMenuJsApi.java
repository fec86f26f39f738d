/*
 * Handles "reloadMpMenu" by calling getPost on the current activity when that activity is a
 * ChattingRongCloundActivity; for any other activity the call does nothing. Errors are logged only
 * as warnings.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;

import activitystack.ActivityStack;
import app.config.AppContext;

public class ReloadMpMenuJsApi extends JsApiBase {

	public static int jsApiId;

	public WebView webView;

	public Activity activity;
	public AppContext menuConfig;

	private static final String TAG = "ReloadMpMenuJsApi";

	public ReloadMpMenuJsApi(Activity activity, WebView webView) {
		super("reloadMpMenu", jsApiId);
		this.activity = activity;
		this.webView = webView;
		this.menuConfig = ZhiyueApplication.getInstance().getAppContext();
	}

	@Override
	public void doJsApi() {
		try {
			Logger.debug(TAG, "doJsApi  ");
			// The target comes from ActivityStack's current activity, not from the activity field,
			// so the call acts on whichever screen is on top.
			Activity activity1 = ActivityStack.getInstance().getCurrentActivity();
			if (activity1 instanceof ChattingRongCloundActivity) {
				Logger.debug(TAG,
						"doJsApi  activity1 instanceof ChattingRongCloundActivity");
				((ChattingRongCloundActivity) activity1).getPost();
			}
		} catch (Exception e) {
			Logger.warn(TAG, "doJsApi error ", e);
		}

	}
}
