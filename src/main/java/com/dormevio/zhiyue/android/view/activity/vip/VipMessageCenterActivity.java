package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The signed-in user's message center (replies, likes, notices), opened for a result so the opener can clear its new-message tip. */
public class VipMessageCenterActivity extends AppCompatActivity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipMessageCenterActivity.class), requestCode);
    }
}
