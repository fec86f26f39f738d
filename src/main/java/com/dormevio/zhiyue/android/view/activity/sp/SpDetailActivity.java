/*
 * Opens the detail screen and passes the secondary and primary values through as extras under
 * those same names.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SpDetailActivity extends AppCompatActivity {

    public static void start(Activity activity, String secondary, String primary) {
        Intent intent = new Intent(activity, SpDetailActivity.class);
        intent.putExtra("secondary", secondary);
        intent.putExtra("primary", primary);
        activity.startActivity(intent);
    }
}
