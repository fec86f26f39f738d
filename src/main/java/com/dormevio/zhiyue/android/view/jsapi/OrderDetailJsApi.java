/*
 * Opens an order's detail screen from a web page. Parameter 0 is the order id and parameter 1 an
 * extra value; both go to IntentBuilder.build, whose intent is then started from the activity.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

import intents.IntentBuilder;

public class OrderDetailJsApi extends JsApiBase {

    public static int apiVersion = 2;
    public Activity activity;

    public OrderDetailJsApi(Activity activity) {
        super("orderDetail", apiVersion);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String orderId = getOrderId();
        // A blank order id ends the call silently, and the extra is read only when an id is
        // present.
        if (StringUtils.isNotBlank(orderId)) {
            String extra = getExtra();
            Intent intent = IntentBuilder.build(activity, extra, orderId);
            activity.startActivity(intent);
        }
    }

    public String getOrderId() {
        return getApiParam(0);
    }

    public String getExtra() {
        return getApiParam(1);
    }


}
