/*
 * Starts FixNavActivity from the current activity with the integer extra "to_district" set to 1.
 * No page parameters are read and nothing is sent back to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class ToIndexJsApi extends JsApiBase {

    public static int apiVersion = 0;
    public Activity activity;

    public ToIndexJsApi(Activity activity) {
        super("toIndex", apiVersion);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        final Intent intent = new Intent(activity, FixNavActivity.class);
        intent.putExtra("to_district", 1);
        activity.startActivity(intent);
    }

}
