/*
 * Backs a list of cities found by a search and turns a tap on one into the activity's result.
 * getView binds each CityBvo's name into a row and gives the row a click handler; the handler
 * stores the city's app id, as text, and its name as the result, then finishes the activity.
 * setData swaps in the list it is given by reference and redraws.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;

import java.util.List;

import cn.dorvavia.R;

/**
 * The cities a search found. Tapping one returns it to the city screen that opened the search:
 * RESULT_OK with "selectAppId" and "selectCityName".
 */
public class CityListAdapter extends BaseAdapter {

    protected final Activity activity;
    private List<AppListAndRegionMeta.CityBvo> data;

    public CityListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AppListAndRegionMeta.CityBvo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data, as before the first setData, counts as an empty list.
        return data == null ? 0 : data.size();
    }

    @Override
    public AppListAndRegionMeta.CityBvo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, but a reused row gets its text and click handler set again, so a tap
        // returns the city now shown.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.select_city_district_list_item, parent, false);
        }
        final AppListAndRegionMeta.CityBvo city = getItem(position);
        ((TextView) convertView.findViewById(R.id.scdli_tv_name)).setText(city.getName());
        convertView.findViewById(R.id.scdli_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The numeric app id travels as a string; for example, 42 becomes "42".
                result.putExtra("selectAppId", String.valueOf(city.getAppId()));
                result.putExtra("selectCityName", city.getName());
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        });
        return convertView;
    }
}
