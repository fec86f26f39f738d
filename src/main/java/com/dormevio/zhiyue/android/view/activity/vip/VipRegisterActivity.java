package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/** Registration: a phone and its code, which sign in as a new user the first time that phone is used. */
public class VipRegisterActivity extends VipLoginActivity {

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipRegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
