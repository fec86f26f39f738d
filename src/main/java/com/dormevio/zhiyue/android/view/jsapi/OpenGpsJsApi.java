/*
 * Starts the system location source settings screen from the stored activity; the call reads no
 * parameters and sends nothing back to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class OpenGpsJsApi extends JsApiBase {
    public static int code = 0;

    public Activity activity;

    public OpenGpsJsApi(Activity activity) {
        super("openGps", code);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Intent mLocationOptions = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(mLocationOptions);
    }
}
