package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MasterListActivity extends AppCompatActivity {

    public static void start(Activity activity, String userId, String type, String subType, String title) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
