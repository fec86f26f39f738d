/*
 * Opens the screen that checks one coupon's customer details, passing the coupon's id as the
 * "couponId" extra of the starting intent.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class CouponCustomerDetailCheckActivity extends AppCompatActivity {

    public static void start(Activity activity, String couponId) {
        Intent intent = new Intent(activity, CouponCustomerDetailCheckActivity.class);
        intent.putExtra("couponId", couponId);
        activity.startActivity(intent);
    }
}
