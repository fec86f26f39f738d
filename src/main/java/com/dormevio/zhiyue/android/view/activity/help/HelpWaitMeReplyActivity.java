package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The questions of a clip waiting for the helper's reply.
 */
public class HelpWaitMeReplyActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, HelpWaitMeReplyActivity.class);
        intent.putExtra("clipId", clipId);
        activity.startActivity(intent);
    }

}
