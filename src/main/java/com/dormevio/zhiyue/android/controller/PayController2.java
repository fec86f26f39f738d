package com.dormevio.zhiyue.android.controller;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;

/**
 * The pay controller whose caller loads the pay methods itself (loadPayList) before it pays.
 */
public class PayController2 extends PayController {

    public PayController2(Activity activity, String orderId, String orderType, PayInfoDataMeta payInfo,
                          PayCallback callback, String webCb, boolean loadNow) {
        super(activity, orderId, orderType, payInfo, callback, webCb, false);
    }
}
