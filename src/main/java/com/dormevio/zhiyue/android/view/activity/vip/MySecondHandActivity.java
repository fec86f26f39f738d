package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The second-hand goods the user has posted.
 */
public class MySecondHandActivity extends AppCompatActivity {
    /**
     * Launches with a plain intent holding no extras. Nothing is returned to the opening activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MySecondHandActivity.class);
        activity.startActivity(intent);
    }
}
