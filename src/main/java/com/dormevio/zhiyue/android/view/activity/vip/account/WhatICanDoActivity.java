package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen where a user describes the skills they help others with.
 */
public class WhatICanDoActivity extends AppCompatActivity {
    public static void start(Activity activity, int requestCode, String skillDesc) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, String skillDesc, boolean jobAdd) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        intent.putExtra("jobAdd", jobAdd);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForWarmUserResult(Activity activity, int requestCode, String skillDesc) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        intent.putExtra("warmUser", true);
        activity.startActivityForResult(intent, requestCode);
    }

}
