/*
 * Opens the carpool helper screen, handing the caller's parameter to it as the "param" extra of
 * the starting intent.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The carpool helper screen.
 */
public class CarpoolHelperActivity extends AppCompatActivity {
    public static void start(Activity activity, String param) {
        Intent intent = new Intent(activity, CarpoolHelperActivity.class);
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

}
