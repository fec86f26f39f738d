package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MasterRankActivity extends AppCompatActivity {

    public static void start(Activity activity, String rankType, String subType, String rankScope) {
        Intent intent = new Intent(activity, MasterRankActivity.class);
        intent.putExtra("rankType", rankType);
        intent.putExtra("subType", subType);
        intent.putExtra("rankScope", rankScope);
        activity.startActivity(intent);
    }
}
