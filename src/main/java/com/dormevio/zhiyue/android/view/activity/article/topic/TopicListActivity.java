/*
 * Only a launcher: start puts the topic id, its column, the source and a list position into extras
 * and opens the activity from any Context.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class TopicListActivity extends AppCompatActivity {

    public static void start(Context context, String subjectId, String clipId, String source, int position) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("source", source);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
