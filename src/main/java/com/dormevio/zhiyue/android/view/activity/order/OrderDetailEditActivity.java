package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The editor of an order's details; with no order id it starts a new one.
 */
public class OrderDetailEditActivity extends AppCompatActivity {
    public static void start(Activity activity, String orderId, int position) {
        Intent intent = new Intent(activity, OrderDetailEditActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
