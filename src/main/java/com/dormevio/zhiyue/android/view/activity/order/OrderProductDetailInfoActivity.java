/*
 * Starts the product detail screen, passing the product id and the fromOrder and preview flags as
 * intent extras for that screen to read.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class OrderProductDetailInfoActivity extends AppCompatActivity {

    public static void start(Activity activity, String productId, boolean fromOrder, boolean preview) {
        Intent intent = new Intent(activity, OrderProductDetailInfoActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("fromOrder", fromOrder);
        intent.putExtra("preview", preview);
        activity.startActivity(intent);
    }
}
