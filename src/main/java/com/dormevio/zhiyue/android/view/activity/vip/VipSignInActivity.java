/*
 * Opens the sign-in screen, passing whether to show detail and a source code as the extras
 * "showDetail" and "source" for that screen to read.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VipSignInActivity extends AppCompatActivity {

    public static void start(Activity activity, boolean showDetail, int source) {
        Intent intent = new Intent(activity, VipSignInActivity.class);
        intent.putExtra("showDetail", showDetail);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}
