package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The job helper, offered once the user's resume is saved (see JobHelperJsApi): it gets the
 * resume answer, as the server sent it, in the "resume" extra.
 */
public class JobHelperActivity extends AppCompatActivity {

    public static final String EXTRA_RESUME = "resume";

    public static void start(Activity activity, String resume) {
        Intent intent = new Intent(activity, JobHelperActivity.class);
        intent.putExtra(EXTRA_RESUME, resume);
        activity.startActivity(intent);
    }
}
