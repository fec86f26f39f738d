/*
 * Opens the square search screen with the clip's id and the search box's hint as extras; no result
 * is awaited.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The search within a topic square.
 */
public class SquareSearchActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String hint) {
        Intent intent = new Intent(activity, SquareSearchActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("hint", hint);
        activity.startActivity(intent);
    }

}
