/*
 * Fetches the signed-in user's coupons straight from the API in one request for up to PAGE_SIZE
 * items, and passes them to the ticket adapter. As in the shop list, the query stores any
 * exception in the result instead of throwing. The callback logs a failure or a null answer and
 * leaves the initially empty list in place.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;


import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;

/**
 * The coupons the signed-in user gives out (the page's "myTicket"): price, sales and tags of each, with its edit
 * button; a coupon opens its details.
 */
public class HomePageTicketListActivity extends AppCompatActivity {
    private static final String TAG = "HomePageTicketListActivity";
    /**
     * Upper bound for the single request; there is no paging, so only one batch of up to this many
     * is ever asked for.
     */
    private static final int PAGE_SIZE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_list);
        ((TextView) findViewById(R.id.tv_ahpl_title)).setText(R.string.homepage_my_tickets);
        findViewById(R.id.iv_ahpl_back).setOnClickListener(v -> finish());
        final HomePageTicketAdapter adapter = new HomePageTicketAdapter(this, new ArrayList<>(), true);
        ((ListView) findViewById(R.id.lv_ahpl_list)).setAdapter(adapter);
        new AsyncQuery<MyTicketList>() {
            @Override
            public void query(AsyncQuery<MyTicketList>.QueryResult result) {
                try {
                    // The call goes to zhiyueApi directly rather than through a model method, with
                    // 0, PAGE_SIZE and 0 as its arguments.
                    result.data = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getMyTickets(0, PAGE_SIZE, 0);
                } catch (Exception e) {
                    result.error = e;
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<MyTicketList>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, MyTicketList data, int totalCount) {
                if (error != null || data == null) {
                    Logger.error(TAG, "load tickets error ", error);
                    return;
                }
                // Reached only on success with a non-null answer, so the adapter gets that
                // answer's items and nothing else.
                adapter.replaceTickets(data.getItems());
            }
        }).execute();
    }
}
