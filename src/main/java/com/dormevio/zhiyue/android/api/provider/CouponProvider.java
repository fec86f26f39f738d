package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

public class CouponProvider {
    public CouponProvider(Object arg0, ApiService arg1) {
    }

    public CouponItemMetas c(Object arg0, int arg1, String arg2) {
        return null;
    }

    public OrderItemMetas d(Object arg0, String arg1) {
        return null;
    }

    public void e(int arg0, CouponItemMetas arg1) {

    }
}
