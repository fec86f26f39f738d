package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The first row of SelectCityDistrictActivity's list: the located (or recommended) city, the
 * recently visited cities and the province being browsed. Tapping a city switches to it; tapping
 * the province line goes back to the provinces.
 */
public class CityHeadView {

    /** Told when the province line is tapped, with the province it showed. */
    public interface OnItemSelectListener {
        void onItemSelect(String value);
    }

    /**
     * One recently visited city, as kept in the user settings (equal when the app id is), under the
     * names the other picker's SelectCityDistrictHeadView.CityItem reads: id and name.
     */
    public static class CityHistoryItem {
        @SerializedName("id")
        private String appId;
        @SerializedName("name")
        private String cityName;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CityHistoryItem && StringUtils.isEqual(appId, ((CityHistoryItem) o).appId);
        }

        @Override
        public int hashCode() {
            return appId == null ? 0 : appId.hashCode();
        }
    }

    private final Activity activity;
    private final SelectCityDistrictActivity cityActivity;
    private final View headerView;
    private final TextView lbsCity;
    private final TextView historyTitle;
    private final LinearLayout historyList;
    private final TextView province;
    private OnItemSelectListener onItemSelectListener;
    private String selectedProvince = "";

    public CityHeadView(Activity activity, SelectCityDistrictActivity cityActivity) {
        this.activity = activity;
        this.cityActivity = cityActivity;
        headerView = LayoutInflater.from(activity).inflate(R.layout.select_city_district_head, null);
        lbsCity = headerView.findViewById(R.id.scdh_tv_lbs_city);
        historyTitle = headerView.findViewById(R.id.scdh_tv_history_title);
        historyList = headerView.findViewById(R.id.scdh_ll_history);
        province = headerView.findViewById(R.id.scdh_tv_province);
        province.setOnClickListener(v -> {
            if (onItemSelectListener != null && StringUtils.isNotEmpty(selectedProvince)) {
                onItemSelectListener.onItemSelect(selectedProvince);
            }
        });
        refresh();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /** Shows the located city, or the recommended one when the location gave none. */
    public void setData(AppListAndRegionMeta meta) {
        AppListAndRegionMeta.PortalAppBvo city = meta.getLbsCity();
        if (city == null || city.getAppId() == 0) {
            city = meta.getRecommendCity();
        }
        if (city == null || city.getAppId() == 0) {
            lbsCity.setText(meta.getCityName() == null ? "" : meta.getCityName());
            lbsCity.setOnClickListener(null);
            return;
        }
        final String appId = String.valueOf(city.getAppId());
        final String cityName = city.getCityName();
        lbsCity.setText(cityName);
        lbsCity.setOnClickListener(v -> switchTo(appId, cityName));
    }

    /** Lists the recently visited cities again, the latest first. */
    public void refresh() {
        historyList.removeAllViews();
        List<CityHistoryItem> history = cityActivity.getCityHistory();
        boolean any = history != null && !history.isEmpty();
        historyTitle.setVisibility(any ? View.VISIBLE : View.GONE);
        if (!any) {
            return;
        }
        for (int i = history.size() - 1; i >= 0; i--) {
            final CityHistoryItem item = history.get(i);
            TextView view = new TextView(activity);
            view.setText(item.getCityName());
            view.setPadding(0, 16, 32, 16);
            view.setOnClickListener(v -> switchTo(item.getAppId(), item.getCityName()));
            historyList.addView(view);
        }
    }

    /** Shows the province whose cities are listed; an empty name means the provinces are listed. */
    public void setSelectedProvince(String name) {
        selectedProvince = name == null ? "" : name;
        province.setText(StringUtils.isEmpty(selectedProvince)
                ? activity.getString(R.string.select_city_all_provinces_home)
                : "< " + selectedProvince);
    }

    public void onCitySelected(String cityName) {
        lbsCity.setText(activity.getString(R.string.select_city_switching_home, cityName));
    }

    private void switchTo(String appId, String cityName) {
        cityActivity.setCityHistory(appId, cityName);
        cityActivity.tryChangeApp(appId, cityName, true);
    }
}
