package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VipRegisterActivity extends AppCompatActivity {

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipRegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
