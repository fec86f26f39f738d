package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in screen; started for a result when the caller continues after sign-in.
 */
public class VipLoginActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, boolean quickLogin) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("quickLogin", quickLogin);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultToSNSLogin(Activity activity, int requestCode, int snsType) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("snsType", snsType);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sign-in asked for by an action (entryType) on a user's content (the other user's id), for a result. */
    public static void startForResult(Activity activity, int requestCode,
                                      com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder.RegEntryType entryType,
                                      String userId) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("regEntryType", entryType.name());
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sign-in asked for by an action (entryType) on a user's content (the other user's id). */
    public static void start(Activity activity,
                             com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder.RegEntryType entryType,
                             String userId) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("regEntryType", entryType.name());
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
}
