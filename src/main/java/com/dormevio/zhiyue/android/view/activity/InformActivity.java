/*
 * Opens the report screen for one item: start puts the item's id and its type into the intent
 * under the extras "id" and "type".
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that reports content or a user.
 */
public class InformActivity extends AppCompatActivity {
    public static void start(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, InformActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

}
