/*
 * Shows the experts list. onCreate binds an empty ExpertAdapter to the RecyclerView at once. An
 * AsyncQuery then fetches the experts endpoint as a list of ExpertsMetaMainImp and hands it to the
 * adapter in its callback. A failed or empty response is only logged, so the list stays empty and
 * the user sees no message. The back button closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.adapter.ExpertAdapter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.List;

import app.api.ApiEndpoints;
import app.api.ApiService;
import cn.dorvavia.R;

/**
 * The list of the community's experts (expert/experts): each a row of ExpertAdapter, with its private-message button.
 */
public class ExpertActivity extends AppCompatActivity {
    private static final String TAG = "ExpertActivity";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExpertActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        findViewById(R.id.ae_btn_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.ae_rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives so the list view exists at once; setData
        // in the callback fills it later.
        final ExpertAdapter adapter = new ExpertAdapter(list, R.layout.item_layout_expert);
        list.setAdapter(adapter);
        new AsyncQuery<List<ExpertsMetaMainImp>>() {
            @Override
            public void query(Result result) throws Exception {
                // This runs in the query's background step; listOf tells the call to parse the
                // response body as a list of ExpertsMetaMainImp rather than a single object.
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(ApiEndpoints.expertsUrl(),
                        false, ApiService.listOf(ExpertsMetaMainImp.class));
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<ExpertsMetaMainImp>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, List<ExpertsMetaMainImp> experts, int count) {
                // A null list with no error is handled like a failure: nothing is shown, and the
                // error passed to the log may then be null.
                if (error != null || experts == null) {
                    Logger.error(TAG, "experts not loaded", error);
                    return;
                }
                adapter.setData(experts);
            }
        }).execute();
    }
}
