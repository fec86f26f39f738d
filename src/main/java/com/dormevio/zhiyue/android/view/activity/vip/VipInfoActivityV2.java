/*
 * Two launchers open this activity, and neither asks for a result. They differ only in whether the
 * "lifeAccount" boolean extra is put on the intent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that edits the user's profile.
 */
public class VipInfoActivityV2 extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        activity.startActivity(intent);
    }

    /**
     * An intent from the one-argument start() has no "lifeAccount" extra, so any reader of it must
     * fall back to its own default.
     */
    public static void start(Activity activity, boolean lifeAccount) {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        intent.putExtra("lifeAccount", lifeAccount);
        activity.startActivity(intent);
    }
}
