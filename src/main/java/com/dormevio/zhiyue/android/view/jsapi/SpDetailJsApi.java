/*
 * Opens the sp detail screen for a primary and secondary id sent by a web page as parameters 0 and
 * 1; both must be non-blank.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;

public class SpDetailJsApi extends JsApiBase {

    public static int typeId = 2;
    public Activity activity;

    public SpDetailJsApi(Activity activity) {
        super("spDetail", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String primary = getPrimary();
        String secondary = getSecondary();
        if (StringUtils.isNotBlank(primary) && StringUtils.isNotBlank(secondary)) {
            // The order is reversed here: secondary is passed before primary.
            SpDetailActivity.start(activity, secondary, primary);
        }
    }

    public String getSecondary() {
        return getApiParam(1);
    }

    public String getPrimary() {
        return getApiParam(0);
    }

}
