package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where a user without a saved resume is sent to write one (see JobHelperJsApi); the "entry"
 * extra names the feature that sent them (EventReporter.ActionCodes).
 */
public class ModifyJobSummary extends AppCompatActivity {

    public static final String EXTRA_ENTRY = "entry";

    public static void start(Activity activity, String entry) {
        Intent intent = new Intent(activity, ModifyJobSummary.class);
        intent.putExtra(EXTRA_ENTRY, entry);
        activity.startActivity(intent);
    }
}
