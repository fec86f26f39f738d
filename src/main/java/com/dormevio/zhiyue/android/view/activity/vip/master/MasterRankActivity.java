/*
 * Shows a weekly talent ranking and lets the signed-in user like a user on it. onCreate sets the
 * rank type on the adapter, routes each row's child clicks to like(), and calls load(). load()
 * requests the first page for the rankType, subType and rankScope extras. like() sends the agree
 * request and, when it succeeds, calls load() again so the list shows the new count.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiEndpoints;
import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.MasterRankAdapter;

/**
 * A talent ranking of the week: its users, best first, each with the score of the ranking's type and the likes they
 * got; a row's like likes that user.
 */
public class MasterRankActivity extends AppCompatActivity {

    /** How many users one page of the ranking holds. */
    private static final String PAGE_SIZE = "50";

    /**
     * Kept as a field because load() and like() both read its type, and load() refills it.
     */
    private MasterRankAdapter adapter;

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
        adapter = new MasterRankAdapter(list, R.layout.item_master_rank);
        // The adapter holds the rank type from here on; both load() and like() read it back from
        // the adapter.
        adapter.setType(getIntent().getStringExtra("rankType"));
        // A child-view click in a row is handled as a like of that row's user.
        adapter.setOnItemChildClickListener((parent, childView, position) -> like(adapter.getItem(position)));
        list.setAdapter(adapter);
        load();
    }

    /** Reads the ranking's first page into the list. */
    private void load() {
        // The offset "0" and PAGE_SIZE mean each load replaces the list with the first 50 users
        // only; later pages are never requested here.
        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getTalentRank(this, adapter.getType(),
                getIntent().getStringExtra("subType"), getIntent().getStringExtra("rankScope"), "0", PAGE_SIZE,
                new JsonResponseCallback<MasterRankResult>() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // Applied only on success with data and while the activity is not
                        // finishing, so a late reply does not touch the list.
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

    /** The like (tv_lmr_love) of a row: the signed-in user likes that talent, and the ranking is read again with its count. */
    private void like(MasterRankUserBean user) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Anonymous users are sent to the login screen instead, and nothing is sent to the server.
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(this);
            return;
        }
        // The trailing name-value pairs are the request's parameters: the liked user's id and the
        // rank type from the adapter.
        model.zhiyueApi.api.enqueue(this, ApiEndpoints.talentAgreeUrl(), true, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Reloading the whole first page is how the new like count and any change of order
                // appear.
                if (response.isSuccess() && !isFinishing()) {
                    load();
                }
            }
        }, "userId", user.getUserId(), "rankType", adapter.getType());
    }

}
