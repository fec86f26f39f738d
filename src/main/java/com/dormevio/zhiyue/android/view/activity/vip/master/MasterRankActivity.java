package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.MasterRankAdapter;

/**
 * A talent ranking of the week: its users, best first, each with the score of the ranking's type.
 */
public class MasterRankActivity extends AppCompatActivity {

    /** How many users one page of the ranking holds. */
    private static final String PAGE_SIZE = "50";

    public static void start(Activity activity, String rankType, String subType, String rankScope) {
        Intent intent = new Intent(activity, MasterRankActivity.class);
        intent.putExtra("rankType", rankType);
        intent.putExtra("subType", subType);
        intent.putExtra("rankScope", rankScope);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_rank);
        findViewById(R.id.iv_amr_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_amr_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        final MasterRankAdapter adapter = new MasterRankAdapter(list, R.layout.item_master_rank);
        String rankType = getIntent().getStringExtra("rankType");
        adapter.setType(rankType);
        list.setAdapter(adapter);
        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.Z9(this, rankType,
                getIntent().getStringExtra("subType"), getIntent().getStringExtra("rankScope"), "0", PAGE_SIZE,
                new JsonResponseCallback<MasterRankResult>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (response.isSuccess() && response.getData() != null && !isFinishing()) {
                            adapter.setData(((MasterRankResult) response.getData()).getUsers());
                        }
                    }

                    @Override
                    public Class<MasterRankResult> parserResultBean() {
                        return MasterRankResult.class;
                    }
                });
    }
}
