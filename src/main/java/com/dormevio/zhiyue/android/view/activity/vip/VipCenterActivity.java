package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The member centre, opened on one of its tabs and started for a result.
 */
public class VipCenterActivity extends AppCompatActivity {

    /** The member centre's tabs. */
    public enum Tab {
        DEFAULT
    }

    public static void start(Activity activity, Tab tab, int requestCode) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        intent.putExtra("tab", tab == null ? null : tab.name());
        activity.startActivityForResult(intent, requestCode);
    }
}
