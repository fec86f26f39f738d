/*
 * Hides the login floating window held by the shared JsApiController, then clears the controller's
 * reference so a later call finds nothing to hide.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;

public class HideLoginFloatWinJsApi extends JsApiBase {

    public static int apiVersion = 0;
    public Activity activity;
    public JsApiController controller;

    public HideLoginFloatWinJsApi(Activity activity, JsApiController controller) {
        super("hideLoginFloatWin", apiVersion);
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void doJsApi() {
        try {
            if (null != controller.loginFloatWindow) {
                controller.loginFloatWindow.hide();
            }
            // Reached only if hide() returns normally; an exception leaves the reference in place.
            controller.loginFloatWindow = null;
        } catch (Exception ex) {
            Logger.error("HideLoginFloatWinJsApi","doJsApi error " ,ex);
        }
    }
}
