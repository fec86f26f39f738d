/*
 * Lets another activity open this screen with an explicit intent that carries no extras and asks
 * for no result.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MyRedPacketActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyRedPacketActivity.class);
        activity.startActivity(intent);
    }
}
