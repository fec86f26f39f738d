/*
 * Handles "removePage": it reads the JS API tag of this WebView. A hosting
 * ChattingRongCloundActivity then removes the page itself; in any other activity, a TextHolder
 * carrying the tag is posted on the default EventBus.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import app.live.model.TextHolder;
import io.rong.eventbus.EventBus;

public class RemovePageJsApi extends JsApiBase {

	public static int jsApiId;
	public Activity activity;

	private static final String TAG = "RemovePageJsapi";

	public WebView webView;

	public RemovePageJsApi(Activity activity, WebView webView) {
		super("removePage", jsApiId);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		try {
			Logger.debug(TAG, "doJsApi ");
			// If the WebView is not a JsWebView, this cast throws and the catch below only logs
			// the failure.
			JsWebView jsWebView = (JsWebView) webView;
			String uri = jsWebView.getJsApiTag();
			Logger.debug(TAG, "jsApiTag: " + uri);
			if (activity instanceof ChattingRongCloundActivity) {
				((ChattingRongCloundActivity) activity).removePageJsApi();
			} else {
				EventBus.getDefault().post(new TextHolder(uri));
			}
		} catch (Exception e) {
			Logger.error(TAG, "doJsApi error ", e);
		}
	}
}
