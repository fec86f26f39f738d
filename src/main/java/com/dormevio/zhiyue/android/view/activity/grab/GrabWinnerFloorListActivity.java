/*
 * Lists the winning floors of a grab, identified by the grabId intent extra, with each row showing
 * its floor text and bonus in yuan. onCreate reads the id, and only when it is non-blank does
 * loadListData query the model through an AsyncQuery. The callback toggles the header progress bar
 * and stores the result in grabFloorListData. A non-empty list goes to setData, which wraps it in
 * a WinnerFloorAdapter. An error or an empty result shows a load-failure notice instead.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.List;

public class GrabWinnerFloorListActivity extends FrameActivity {

    /**
     * Intent extra key for the grab id, written by start and read in onCreate.
     */
    public static final String TAG_GRAB_FLOOR_LIST_ID = "grabId";
    ListView listView;
    ProgressBar headerProgress;
    List<GrabWinnerFloorMeta> grabFloorListData;
    String grabId;

    private void loadListData() {
        new AsyncQuery<List<GrabWinnerFloorMeta>>() {
            @Override
            public void query(AsyncQuery<List<GrabWinnerFloorMeta>>.QueryResult result) throws Exception {
                // The model's list for this grab id becomes the data that handle receives.
                result.data = ZhiyueApplication.getInstance().getZhiyueModel().getGrabWinnerFloorMetaList(grabId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<GrabWinnerFloorMeta>>() {

            @Override
            public void onBegin() {
                headerProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception error, List<GrabWinnerFloorMeta> data, int dataStatus) {
                headerProgress.setVisibility(View.INVISIBLE);
                // The field is assigned before the error check, so it holds the latest result even
                // when loading failed.
                grabFloorListData = data;
                if (error != null) {
                    notice(getString(R.string.load_fail) + ":" + error.getMessage());
                    return;
                }
                // A null or empty list counts as a failure, and no new adapter is set.
                if (data != null && data.size() > 0) {
                    setData();
                } else {
                    notice(R.string.load_fail);
                }
            }
        }).execute();
    }

    private void setData() {
        WinnerFloorAdapter grabFloorListAdapter = new WinnerFloorAdapter(grabFloorListData);
        listView.setAdapter(grabFloorListAdapter);
    }

    public static void start(Context context, String grabId) {
        Intent intent = new Intent(context, GrabWinnerFloorListActivity.class);
        intent.putExtra(TAG_GRAB_FLOOR_LIST_ID, grabId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_floors);
        super.initSlidingMenu(false);
        ((TextView) findViewById(R.id.header_title)).setText("中奖楼层");
        this.grabId = getIntent().getStringExtra(TAG_GRAB_FLOOR_LIST_ID);

        listView = (ListView) findViewById(R.id.list_grab_floor);
        headerProgress = (ProgressBar) findViewById(R.id.header_progress);
        // With a blank id no query starts, so the list stays empty and the progress bar is never
        // shown.
        if (StringUtils.isNotBlank(grabId)) {
            loadListData();
        }
    }

    public class WinnerFloorAdapter extends BaseAdapter {

        public List<GrabWinnerFloorMeta> floors;

        public WinnerFloorAdapter(List<GrabWinnerFloorMeta> floors) {
            this.floors = floors;
        }

        @Override
        public int getCount() {
            return floors.size();
        }

        @Override
        public Object getItem(int arg0) {
            return floors.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the row id.
            return arg0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            // A fresh row is inflated for each non-null entry; for a null entry the incoming
            // convertView is returned as it is.
            GrabWinnerFloorMeta floor = floors.get(pos);
            if (floor != null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_grab__floor_list_item, null);
                TextView floorTextView = (TextView) convertView.findViewById(R.id.floor);
                TextView moneyTextView = (TextView) convertView.findViewById(R.id.money);
                if (floor.getFloors() != null) {
                    floorTextView.setText("获奖楼层:" + floor.getFloors());
                }
                // The bonus string is divided by 100 and shown through Double's string form, so
                // "1250" shows as "12.5元" and "100" as "1.0元".
                moneyTextView.setText(((Double) (Double.parseDouble(floor.getBonus()) / 100)) + "元");
            }
            return convertView;
        }
    }
}
