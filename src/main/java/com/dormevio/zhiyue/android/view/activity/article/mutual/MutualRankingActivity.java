package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The ranking of the community's helpers, by week or in total.
 */
public class MutualRankingActivity extends AppCompatActivity {
    public static final int RANKING_TYPE_WEEK = 1;
    public static final int RANKING_TYPE_TOTAL = 2;

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, MutualRankingActivity.class);
        intent.putExtra("clipId", clipId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String clipId, int rankingType) {
        Intent intent = new Intent(activity, MutualRankingActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("rankingType", rankingType);
        activity.startActivity(intent);
    }

}
