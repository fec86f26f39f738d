/*
 * Opens the customer coupon detail screen for the coupon id a web page passes as the first call
 * parameter, doing nothing when that id is blank.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;

public class CouponDetailJsApi extends JsApiBase {

    /**
     * Static, so one value is shared by all instances and passed to the base constructor.
     */
    public static int typeId = 1;
    public Activity activity;

    public CouponDetailJsApi(Activity activity) {
        super("couponDetail", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String couponId = getCouponId();
        if (StringUtils.isNotBlank(couponId)) {
            CouponCustomerDetailCheckActivity.start(activity, couponId);
        }
    }

    public String getCouponId() {
        return getApiParam(0);
    }

}
