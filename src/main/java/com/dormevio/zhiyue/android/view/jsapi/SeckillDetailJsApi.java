package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

/**
 * Bridge call "seckillDetail": opens the flash-sale product's details.
 */
public class SeckillDetailJsApi extends JsApiBase {

    public Activity activity;

    public SeckillDetailJsApi(Activity activity) {
        super("seckillDetail", 1);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        OrderProductDetailInfoActivity.start(activity, getApiParam(0), false, false);
    }
}
