package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that binds a phone number to the account.
 */
public class VipBindPhoneActivity extends AppCompatActivity {
    public static void start(Activity activity, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        activity.startActivityForResult(intent, requestCode);
    }

}
