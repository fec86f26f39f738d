package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of the orders the user has placed, of one type, opened on a tab position.
 */
public class OrderPlacedListActivity extends AppCompatActivity {
    public static void start(Activity activity, String type, int position) {
        Intent intent = new Intent(activity, OrderPlacedListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
