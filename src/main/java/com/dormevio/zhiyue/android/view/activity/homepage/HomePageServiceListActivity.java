/*
 * Lists a user's local services, asking the server for up to PAGE_SIZE in one request and passing
 * coordinates once a location fix is known. Location updates come back through a listener that
 * calls handleSelect, which stores the place in lbs and reloads. Each load remembers the lbs it
 * asked with and drops its answer if lbs changed meanwhile, so only the list for the latest place
 * fills the adapter. Rows are inflated anew in getView, and a row's action starts another load.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LocalServiceResultBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.GpsCoordinate;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.localservice.ServiceItemViewHolder;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import cn.dorvavia.R;

/**
 * The local services of the user the page's "myLocalService" hands in, the nearest to the user's place first, listed
 * as the company page lists them (getMyServiceList, one "service" row each); a row's action loads them again.
 */
public class HomePageServiceListActivity extends AppCompatActivity {
    private static final String TAG = "HomePageServiceListActivity";
    /**
     * Only page 1 from offset "0" is asked for, with this many rows; no later page is requested.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * The place the list is for, "latitude,longitude" as the location listener hands it on; null until a fix came.
     */
    public String lbs;
    private ArrayAdapter<MixFeedItemBvo> rows;

    /**
     * The place must be stored before load runs, since load reads lbs both to pick its coordinates
     * and to check that its answer is still current.
     */
    public static void handleSelect(HomePageServiceListActivity activity, String lbs) {
        activity.lbs = lbs;
        activity.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_list);
        ((TextView) findViewById(R.id.tv_ahpl_title)).setText(R.string.homepage_my_services);
        findViewById(R.id.iv_ahpl_back).setOnClickListener(v -> finish());
        rows = new ArrayAdapter<MixFeedItemBvo>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = getLayoutInflater().inflate(R.layout.local_service_item_layout, parent, false);
                ServiceItemViewHolder holder = new ServiceItemViewHolder(row, getContext());
                holder.setListener(v -> load());
                holder.bind(getContext(), getItem(position), null);
                return row;
            }
        };
        ((ListView) findViewById(R.id.lv_ahpl_list)).setAdapter(rows);
        LocationManager2 location = LocationManager2.getInstance();
        location.setLocationCallback(new HomePageServiceListListener(this));
        location.startLocation(this);
        // With no place yet, the list loads without coordinates so something shows at once. If the
        // location callback already stored a place, it has started its own load, and this one is
        // skipped.
        if (lbs == null) {
            load();
        }
    }

    private void load() {
        // The user whose services are listed is read from the "user" extra on every load.
        final String userId = ((User) getIntent().getSerializableExtra("user")).getId();
        final String asked = lbs;
        // GpsCoordinate parses the lbs text. With no place, both coordinates go to the server as
        // empty strings.
        final GpsCoordinate place = asked == null ? null : new GpsCoordinate(asked);
        new AsyncQuery<ServiceList.DataBean>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getMyServiceList(userId, 1, "0",
                        String.valueOf(PAGE_SIZE), place == null ? "" : place.latitude, place == null ? "" : place.longitude).getData();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ServiceList.DataBean>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ServiceList.DataBean services, int count) {
                if (error != null || services == null || services.getArticles() == null) {
                    Logger.error(TAG, "services not loaded", error);
                    return;
                }
                // Example: a load starts with lbs null, then a fix sets lbs and starts a second
                // load. If the first answer arrives after that, asked (null) differs from lbs and
                // the answer is dropped.
                if (!java.util.Objects.equals(asked, lbs)) {
                    return; // a list for an earlier place
                }
                // The old rows are cleared before the new ones are added, so a reload replaces the
                // list rather than appending. Each service is wrapped in a feed item of type
                // "service".
                rows.clear();
                for (LocalServiceResultBean service : services.getArticles()) {
                    MixFeedItemBvo item = new MixFeedItemBvo();
                    item.setService(service);
                    item.setType("service");
                    rows.add(item);
                }
            }
        }).execute();
    }
}
