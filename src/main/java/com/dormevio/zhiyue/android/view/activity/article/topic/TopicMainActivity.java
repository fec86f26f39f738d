/*
 * Launching packs the column id, name and sort into extras. onCreate reads only the name and uses
 * it as the window title when present.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A topic column's main screen: the column's topics, in the column's sort.
 */
public class TopicMainActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String name, Object sort) {
        Intent intent = new Intent(activity, TopicMainActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("name", name);
        // The sort is sent as its String.valueOf text, so any object fits, and null stays null.
        intent.putExtra("sort", sort == null ? null : String.valueOf(sort));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
    }
}
