package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * The screen that binds another phone number in place of the one the account has: the bind screen, opened for a
 * change ("change") of the phone it is given.
 */
public class VipChangeBindPhoneActivity extends VipBindPhoneActivity {
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, VipChangeBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", "change");
        activity.startActivity(intent);
    }
}
