/*
 * Opens the search screen for one clip; start packs the clip id and the hint text into the intent
 * under the keys "clipId" and "hint".
 */
package com.dormevio.zhiyue.android.view.activity.search;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The search screen of a clip.
 */
public class NewSearchActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String hint) {
        Intent intent = new Intent(activity, NewSearchActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("hint", hint);
        activity.startActivity(intent);
    }

}
