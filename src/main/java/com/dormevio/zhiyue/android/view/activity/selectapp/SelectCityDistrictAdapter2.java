/*
 * Builds the rows of a province list whose position 0 shows a supplied header view and whose last
 * position shows a footer. Each row in between is one province, and at most one province at a time
 * is expanded to show its cities. updateData picks the province to expand first by searching for
 * the city code given to the constructor. A tap on a province stores its id as the expanded one
 * and refreshes the list. A tap on a city, or on a province whose only city has the province's
 * name, saves a history entry and asks the hosting UxSelectCityDistrictActivity to switch app.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import java.util.List;

public class SelectCityDistrictAdapter2 extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public View footerView;
    public List<AppListAndRegionMeta.ProvinceBvo> provinceList;
    /**
     * Id of the one province whose city list is shown; rows compare it with StringUtils.isEqual on
     * each bind, and a blank value leaves every province collapsed.
     */
    public String selectedProvinceId;//选择展开的省ID
    public SelectCityDistrictHeadView headerProvider;
    /**
     * Pixel sizes computed on first use in renderCityList; a value of 0 or less means not yet
     * computed.
     */
    public int itemHeight = 0;
    public int itemPadding = 0;
    public int dividerHeight = 0;
    public int sourceType;
    public String cityCode;

    /**
     * The activity must be a UxSelectCityDistrictActivity, because the click handlers cast it to
     * that type.
     */
    public SelectCityDistrictAdapter2(Activity activity, SelectCityDistrictHeadView headView, String cityCode, int sourceType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        headerProvider = headView;
        this.cityCode = cityCode;
        this.sourceType = sourceType;
    }

    /**
     * A null argument leaves the list and the expanded province unchanged and sends no refresh.
     */
    public void updateData(AppListAndRegionMeta listAndRegionMeta) {
        if (listAndRegionMeta != null) {
            this.provinceList = listAndRegionMeta.getProvinceBvo();
            // Expands the province that holds the city whose app id equals the parsed cityCode;
            // break leaves only the inner loop, so when several provinces match, the last one
            // scanned is kept.
            if (cityCode != null && provinceList != null) {
                for (AppListAndRegionMeta.ProvinceBvo provinceBvo : this.provinceList) {
                    for (AppListAndRegionMeta.CityBvo cityBvo : provinceBvo.getCityList()) {
                        if (cityBvo.getAppId() == NumberUtils.parse(cityCode)) {
                            this.selectedProvinceId = provinceBvo.getId();
                            break;
                        }
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        // Adds two slots, one for the header and one for the footer: with 3 provinces the count is
        // 5, rows 1 to 3 are provinces and row 4 is the footer. An empty or null list still gives
        // 2.
        return (provinceList != null && provinceList.size() > 0 ? provinceList.size() : 0)
                + 2;
    }

    public class ViewHolder {

        public View rootView;
        public TextView nameView;
        public LinearLayout cityListView;

    }

    @Override
    public int getViewTypeCount() {

        // Must stay equal to the number of distinct values getItemViewType returns (0, 1 and 2),
        // or ListView's view recycling breaks.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header (type 1), the last position is the footer (type 2), and all
        // others are province rows (type 0).
        if (position == 0) {
            return 1;
        } else if (position >= getCount() - 1) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            int type = getItemViewType(position);
            switch (type) {
                case 1:
                    // The header view comes from the provider and is not inflated here, so
                    // convertView is ignored for this type.
                    return headerProvider.getHeaderView();
                case 2:
                    // Inflated once and then reused for every later footer request.
                    if (footerView == null) {
                        footerView = inflater.inflate(
                                R.layout.ux_select_city_district_list_footer, null);
                    }
                    return footerView;
                default:
                    // Province rows reuse convertView and its tagged ViewHolder; a recycled view
                    // may still show an earlier province's cities, so visibility and content are
                    // set again on every bind.
                    ViewHolder vh = null;
                    if (convertView == null) {
                        convertView = inflater
                                .inflate(R.layout.ux_select_city_district_list_item, null);

                        vh = new ViewHolder();
                        vh.rootView = convertView.findViewById(R.id.scdli_root);
                        vh.nameView = (TextView) convertView.findViewById(R.id.scdli_tv_name);

                        vh.cityListView = (LinearLayout) convertView
                                .findViewById(R.id.scdli_city_list);

                        convertView.setTag(vh);
                    } else {
                        vh = (ViewHolder) convertView.getTag();
                    }

                    // due to header
                    position -= 1;
                    AppListAndRegionMeta.ProvinceBvo province = provinceList
                            .get(position);

                    vh.nameView.setText(province.getName());
                    //设置展开省的下的城市列表
                    if (StringUtils.isNotBlank(selectedProvinceId)
                            && StringUtils.isEqual(selectedProvinceId,
                            province.getId())) {
                        vh.cityListView.setVisibility(View.VISIBLE);
                        vh.cityListView.removeAllViews();
                        renderCityList(province.getCityList(),
                                vh.cityListView);
                    } else {
                        vh.cityListView.setVisibility(View.GONE);
                    }

                    // The listener is set again on each bind because a recycled row may belong to
                    // a different province.
                    vh.rootView.setOnClickListener(v -> onProvinceClick(province, v));

                    break;
            }
        } catch (Exception e) {
            // Any error during binding is logged, and the possibly unbound convertView is returned
            // instead of throwing.
            Logger.error("SelectCityDistrictAdapter", "getView error ", e);
        }
        return convertView;
    }

    private void onProvinceClick(AppListAndRegionMeta.ProvinceBvo o, View v) {

        try {
            // Setting the id and refreshing collapses the province expanded before, because only
            // one id is stored.
            selectedProvinceId = o.getId();

            List<AppListAndRegionMeta.CityBvo> cityList = o.getCityList();
            // A province with one city of the same name is treated as a city pick right away: the
            // history is saved and the app switch begins.
            if (cityList.size() == 1 && cityList.get(0).getName().equals(o.getName())) {  //只有一个cityList，省名和城市名相同时除了上传APPID之外还保存历史记录
                AppListAndRegionMeta.CityBvo c = cityList.get(0);
                ((UxSelectCityDistrictActivity) activity).setCityHistory(c.getAppId() + "", c.getName());//保存当前选择的城市到历史记录
                ((UxSelectCityDistrictActivity) activity).tryChangeApp(c.getAppId() + "", "", false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // Errors here, such as a failed cast of the activity, are only logged, so the tap
            // simply has no effect.
            Logger.error("SelectCityDistrictAdapter", "scdli_root onClick error ", e);
        }

    }

    public final void renderCityList(List<AppListAndRegionMeta.CityBvo> cityList, LinearLayout list) {

        // Returns without clearing when there are no cities; getView has already emptied the
        // container before calling this.
        if (cityList == null || cityList.size() == 0 || list == null) {
            return;
        }
        // Sizes are converted from dp once: the row height is 35dp, the left padding 16dp, and the
        // bottom margin of 1dp shows the background as a divider.
        itemHeight = (itemHeight <= 0) ? (itemHeight = DensityUtils.dp2px(activity, 35.0F)) : itemHeight;//城市高度
        itemPadding = (itemPadding <= 0) ? (DensityUtils.dp2px(activity, 16.0F)) : itemPadding;//16的边距
        dividerHeight = (dividerHeight <= 0) ? (DensityUtils.dp2px(activity, 1.0F)) : dividerHeight;//1的高度
        list.removeAllViews();//清除元素
        for (int i = 0; i < cityList.size(); i++) {
            final AppListAndRegionMeta.CityBvo c = cityList.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.setMargins(0, 0, 0, dividerHeight);
            TextView name = new TextView(activity);
            name.setText(c.getName());
            name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//左中对齐
            name.setTextColor(Color.parseColor("#666666"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            name.setBackgroundColor(Color.parseColor("#DEE1E5"));
            name.setPadding(itemPadding, 0, 0, 0);
            // Each city becomes a plain TextView added with its layout params, so the container
            // grows by one 35dp row plus a 1dp gap per city.
            list.addView(name, lp);

            name.setOnClickListener(v -> onCityClick(c, v));
        }
    }


    private void onCityClick(AppListAndRegionMeta.CityBvo o, View v) {
        // The activity validates the app id; an id it rejects shows a toast and changes nothing.
        if (((UxSelectCityDistrictActivity) activity).CheckAppId(o.getAppId() + "")) {

            // Stops this row from taking further taps; the view is replaced when the list is next
            // rendered.
            v.setClickable(false);
            // The analytics event is sent only when the adapter was built with source type 1.
            if (sourceType == 1) {
                new EventReporter().report
                        (EventReporter.ActionLabels.SELECT_CITY,
                                EventReporter.ActionCodes.CHANGE_CITY,
                                cityCode,
                                EventReporter.ActionTarget.CITY_ITEM,
                                EventReporter.ActionSource.CITY_LIST,
                                o.getAppId() + "",
                                "");
            }
            ((UxSelectCityDistrictActivity) activity).setCityHistory(o.getAppId() + "", o.getName());//保存当前选择的城市到历史记录
            ((UxSelectCityDistrictActivity) activity).tryChangeApp(o.getAppId() + "", "", false);
        } else {
            ToastUtils2.show(activity, "请选择正确的城市");
        }
    }
}
