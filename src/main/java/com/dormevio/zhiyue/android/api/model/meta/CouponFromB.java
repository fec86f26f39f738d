package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The coupon (or local service) a personal page's coupon and service rows stand for; getId() is its id,
 * which the page's view and click events report.
 */
public class CouponFromB implements java.io.Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
