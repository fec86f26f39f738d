package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user, once per kind of operation, that it earns points (the first share of an article,
 * the app, a coupon, a shop, a grab or a user). Whether it was shown is kept in the "first_operation"
 * preferences.
 */
public class FirstOperationScoreDialog {

    public enum OperationType {
        SHARE_ARTICLE, SHARE_APP, SHARE_COUPON, SHARE_SHOP, SHARE_GRAB, SHARE_USER
    }

    private final Activity activity;
    private final OperationType type;
    private final String message;

    public FirstOperationScoreDialog(Activity activity, OperationType type, String message) {
        this.activity = activity;
        this.type = type;
        this.message = message;
    }

    /** Shows the dialog unless this kind was shown before; title and text default to the share's points notice. */
    public void show(String title, String text) {
        if (activity.isFinishing() || type == null) {
            return;
        }
        android.content.SharedPreferences prefs = activity.getSharedPreferences("first_operation", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(type.name(), false)) {
            return;
        }
        prefs.edit().putBoolean(type.name(), true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : "分享成功")
                .setMessage(text != null ? text : message != null ? message : "首次分享获得积分奖励")
                .setPositiveButton("知道了", null)
                .show();
    }
}
