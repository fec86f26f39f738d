/*
 * Shows the helpers ranking of one column. start puts the clipId, and optionally the ranking type,
 * into the intent. onCreate reads them, falling back to the weekly ranking, sets the matching
 * title and fetches a list of VoUserMe from helpUserRankUrl with clipId and type as parameters.
 * The list fills the adapter; on failure the screen stays empty and only a log entry is written.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.databinding.ActivityMutualRankingMainBinding;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.MutualRankingAdapter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.List;

import app.api.ApiEndpoints;
import app.api.ApiService;
import cn.dorvavia.R;

/**
 * The ranking of the community's helpers, by week or in total.
 */
public class MutualRankingActivity extends AppCompatActivity {
    /**
     * Sent as the "type" parameter and chooses the title; any value other than RANKING_TYPE_TOTAL
     * gets the weekly title.
     */
    public static final int RANKING_TYPE_WEEK = 1;
    public static final int RANKING_TYPE_TOTAL = 2;

    private static final String TAG = "MutualRankingActivity";

    /**
     * Without a ranking type the screen shows the weekly ranking.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMutualRankingMainBinding binding = ActivityMutualRankingMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final int rankingType = getIntent().getIntExtra("rankingType", RANKING_TYPE_WEEK);
        final String clipId = getIntent().getStringExtra("clipId");
        binding.tvAmwTitle.setText(rankingType == RANKING_TYPE_TOTAL ? R.string.mutual_ranking_total : R.string.mutual_ranking_week);
        binding.ivAmwBack.setOnClickListener(v -> finish());
        binding.rvAmrm.setLayoutManager(new LinearLayoutManager(this));
        final MutualRankingAdapter adapter = new MutualRankingAdapter(binding.rvAmrm, R.layout.item_mutual_ranking);
        binding.rvAmrm.setAdapter(adapter);
        new AsyncQuery<List<VoUserMe>>() {
            @Override
            public void query(Result result) throws Exception {
                // Request parameters are given as name and value pairs after the result type.
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(ApiEndpoints.helpUserRankUrl(),
                        false, ApiService.listOf(VoUserMe.class), "clipId", clipId, "type", rankingType);
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<VoUserMe>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, List<VoUserMe> helpers, int count) {
                // A missing list or a finishing screen is logged like an error and leaves the list
                // unfilled, so a closing screen is never filled.
                if (error != null || helpers == null || isFinishing()) {
                    Logger.error(TAG, "ranking not loaded", error);
                    return;
                }
                adapter.setData(helpers);
            }
        }).execute();
    }
}
