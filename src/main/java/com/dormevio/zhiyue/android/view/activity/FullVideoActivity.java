package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dorvavia.R;

/**
 * The full-screen video column (column type 51), opened from the column menu and the publish
 * column picker.
 */
public class FullVideoActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FullVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_video_home);
    }
}
