/*
 * Shows a login floating window over the page for anonymous users and closes it when the handler
 * is paused. The window is stored on the shared JsApiController. doJsApi creates it on first use,
 * reuses it later, and returns early while it is already showing. onPause closes it and clears the
 * reference, so the next call builds a new window.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.LoginFloatWindow;

import java.util.HashMap;

public class ShowLoginFloatWinJsApi extends JsApiBase {

	public Activity activity;
    public WebView webView;
    public static int apiId;
    public int floatWinStyle;
    public JsApiController jsApiController;
	public String callbackName;

	public ShowLoginFloatWinJsApi(Activity activity, WebView webView, JsApiController jsApiController, int floatWinStyle) {
		super("showLoginFloatWin", apiId);
		this.activity = activity;
        this.webView = webView;
        this.floatWinStyle = floatWinStyle;
        this.jsApiController = jsApiController;
	}

	@Override
	public void doJsApi() {
        try {
            if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous() == false) {
                Logger.info("ShowLoginFloatWinJsApi", "doJsApi User is login");
                return;
            }
            // Checked before any window is created, so none is attached to an activity that is
            // already going away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                Logger.info("ShowLoginFloatWinJsApi", "doJsApi activity isFinishing or isDestroyed");
                return;
            }

            String bottomDistance = getBottomDistance();
            // The bottom distance must be an integer string; for example, "48" gives 48 and an
            // empty value gives 0. A non-numeric value throws, and the catch below logs it, so no
            // window is shown.
            int distance = StringUtils.isNotEmpty(bottomDistance) ? Integer.valueOf(bottomDistance) : 0;
            Logger.info("ShowLoginFloatWinJsApi", "doJsApi bottomDistance: " + bottomDistance + "   distance: " + distance);

            // A fresh window takes the style passed at construction; an existing one keeps the
            // style it was built with.
            if (jsApiController.loginFloatWindow == null) {
                jsApiController.loginFloatWindow = new LoginFloatWindow(activity, floatWinStyle);
            } else {
                if (jsApiController.loginFloatWindow.isShowing()) {
                    return;
                }
            }


	        HashMap<String, String> otherParams = getOtherParams();
            if (webView != null && otherParams != null) {
	            // The callback name is recorded only when a web view was given and other params
	            // exist; otherwise it keeps its previous value.
	            callbackName = otherParams.get("callback");
            }
            jsApiController.loginFloatWindow.show(distance);

        } catch (Exception e) {
            Logger.error("ShowLoginFloatWinJsApi", "doJsApi error ", e);
        }
    }

	@Override
	public void onPause() {
		super.onPause();
		try {
            if (jsApiController.loginFloatWindow != null) {
	            jsApiController.loginFloatWindow.close();
            }
	        // Cleared so that the next doJsApi builds a new window instead of reusing a closed
	        // one. If close throws, this line is skipped and the reference remains.
	        jsApiController.loginFloatWindow = null;
		} catch (Exception e) {
			Logger.error("ShowLoginFloatWinJsApi", "onDestroy error ", e);
		}
	}

    public String getBottomDistance() {
        return getApiParamWithoutQuery(0);
    }

}
