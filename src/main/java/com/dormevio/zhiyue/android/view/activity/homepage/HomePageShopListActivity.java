/*
 * Loads the user's order items, 100 from offset 0, in the background and hands them to the shop
 * adapter that draws the rows. The query catches its own exception into the result, so the
 * callback receives it as error. A failure or a null answer is only logged, and the list stays
 * empty.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;

/**
 * The signed-in user's shops (the page's "myShop"), each with its picture, name and address; a shop opens its page.
 */
public class HomePageShopListActivity extends AppCompatActivity {
    private static final String TAG = "HomePageShopListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_list);
        ((TextView) findViewById(R.id.tv_ahpl_title)).setText(R.string.homepage_my_shops);
        findViewById(R.id.iv_ahpl_back).setOnClickListener(v -> finish());
        final HomePageShopAdapter adapter = new HomePageShopAdapter(this, new ArrayList<>(), true);
        ((ListView) findViewById(R.id.lv_ahpl_list)).setAdapter(adapter);
        new AsyncQuery<OrderItemMetas>() {
            @Override
            public void query(AsyncQuery<OrderItemMetas>.QueryResult result) {
                try {
                    // Offset and count go as strings: "0" and "100" ask for one page of up to 100
                    // items, and no later page is ever requested.
                    result.data = ZhiyueApplication.getInstance().getZhiyueModel().getOrderItems("0", "100");
                } catch (Exception e) {
                    result.error = e;
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<OrderItemMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, OrderItemMetas data, int totalCount) {
                if (error != null || data == null) {
                    Logger.error(TAG, "load shops error ", error);
                    return;
                }
                // Only a successful, non-null answer gets here, so the adapter receives the items
                // of that answer alone.
                adapter.replaceItems(data.getItems());
            }
        }).execute();
    }
}
