package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The page a posting screen opens once its post has gone out: it names the post (its push id) the
 * user may push to readers nearby.
 */
public class ExactPushActivity extends ZhiyueActivity {
    public static final String EXTRA_PUSH_ID = "pushId";

    public static void start(Activity activity, String pushId) {
        activity.startActivity(new Intent(activity, ExactPushActivity.class).putExtra(EXTRA_PUSH_ID, pushId));
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("帖子已发布：" + getIntent().getStringExtra(EXTRA_PUSH_ID));
        setContentView(text);
    }
}
