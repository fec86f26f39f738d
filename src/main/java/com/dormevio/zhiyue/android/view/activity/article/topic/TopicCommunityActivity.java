/*
 * Handles only the launch path and the title. start packs the column id, name and sort into
 * extras, and onCreate reads the name back.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A topic community column: its posts and topics, in the column's sort.
 */
public class TopicCommunityActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String name, Object sort) {
        Intent intent = new Intent(activity, TopicCommunityActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("name", name);
        // The sort may be any object and travels as its String.valueOf text. When it is absent it
        // travels as a null extra.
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
