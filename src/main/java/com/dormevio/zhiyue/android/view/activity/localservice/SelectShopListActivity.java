/*
 * Lists the user's shops so that several can be picked, ticks the shops whose item ids appear in
 * the comma-separated ids it was started with, and on confirm returns the ticked shops as JSON.
 * The shop list loads once from onCreateImpl through an AsyncQuery. The shops field and the list
 * rows share one index, and both the ticking and confirm rely on it.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dorvavia.R;
import json.JsonSerializer;

/**
 * The user's shops to offer a local service at, those chosen before ticked; confirming hands the ticked shops back
 * as a JSON list under "shopIds".
 */
public class SelectShopListActivity extends ZhiyueSlideActivity {
    private static final String TAG = "SelectShopListActivity";
    private static final String PARAM_SHOP_IDS = "shopIds";

    private final List<OrderItemMeta> shops = new ArrayList<>();
    private ListView listView;

    public static void startActivityForResult(Activity activity, int requestCode, String selectShopIds) {
        Intent intent = new Intent(activity, SelectShopListActivity.class);
        intent.putExtra(PARAM_SHOP_IDS, selectShopIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_select_shop_list);
        listView = (ListView) findViewById(R.id.assl_list);
        // Multiple choice lets isItemChecked report each row's tick on its own.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Back only finishes, so the caller gets the default canceled result.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.assl_tv_confirm).setOnClickListener(v -> confirm());
        loadShops();
    }

    private void loadShops() {
        new AsyncQuery<OrderItemMetas>() {
            @Override
            public void query(AsyncQuery<OrderItemMetas>.QueryResult result) {
                try {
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
                // On any failure the list stays empty and only a log line is written; the user
                // sees no message.
                if (error != null || data == null || data.getItems() == null) {
                    Logger.error(TAG, "loadShops error ", error);
                    return;
                }
                // The list is replaced rather than added to, so row i still shows shops.get(i).
                shops.clear();
                shops.addAll(data.getItems());
                List<String> titles = new ArrayList<>();
                for (OrderItemMeta shop : shops) {
                    titles.add(shop.getTitle());
                }
                listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, titles));
                String chosen = getIntent().getStringExtra(PARAM_SHOP_IDS);
                // With no ids given, nothing is ticked. For example, "a,b" splits into [a, b] and
                // ticks the rows whose item id equals "a" or "b" exactly; " b" with a space would
                // match nothing.
                List<String> chosenIds = chosen == null ? new ArrayList<>() : Arrays.asList(chosen.split(","));
                for (int i = 0; i < shops.size(); i++) {
                    listView.setItemChecked(i, chosenIds.contains(shops.get(i).getItemId()));
                }
            }
        }).execute();
    }

    /**
     * Reads the ticks by row index back into shops; with nothing ticked it shows a toast and stays
     * open.
     */
    private void confirm() {
        List<OrderItemMeta> ticked = new ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            if (listView.isItemChecked(i)) {
                ticked.add(shops.get(i));
            }
        }
        if (ticked.isEmpty()) {
            ToastUtils2.show(getActivity(), "请选择店铺");
            return;
        }
        try {
            // Whole shop objects go back, not only their ids, under the same key the ids came in
            // by.
            setResult(RESULT_OK, new Intent().putExtra("shopIds", JsonSerializer.toJson(ticked)));
        } catch (Exception e) {
            // If serializing fails, no result is set, so the caller sees a canceled result after
            // finish.
            Logger.error(TAG, "confirm error ", e);
        }
        finish();
    }
}
