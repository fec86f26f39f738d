package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The ranking of a column's topics, opened from the community page's "all topics". */
public class TopicRankingActivity extends AppCompatActivity {

    public static void start(Activity activity, String clipId, String tagName) {
        Intent intent = new Intent(activity, TopicRankingActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("tagName", tagName);
        activity.startActivity(intent);
    }
}
