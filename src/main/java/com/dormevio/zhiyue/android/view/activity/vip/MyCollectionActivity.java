/*
 * An activity that start() opens from the given activity with a bare intent. No extras are passed
 * and no result is asked for.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MyCollectionActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }
}
