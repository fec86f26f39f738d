/*
 * Declares CouponClipMetas, an empty coupon-package type with no members.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

public class CouponClipMetas {
}
