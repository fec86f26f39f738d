/*
 * Drives a list whose row 0 is the header view from the callback and whose other rows are
 * provinces, or the cities of a tapped province. Tapping a province swaps the data in place and
 * names it in the header. Tapping a city checks its app id with the hosting activity, optionally
 * reports an event, records the city in the history and asks the activity to switch app. The city
 * path requires the activity to be a SelectCityDistrictActivity.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import java.util.List;

public class SelectCityDistrictAdapter extends BaseAdapter {

	CityHeadView callback;
	private List<AppListAndRegionMeta.ProvinceBvo> provinces;

	private List<AppListAndRegionMeta.CityBvo> cities;

	private LayoutInflater inflater;

	/**
	 * Chooses which list getCount and getView read: false reads provinces, true reads the cities
	 * of the last tapped province.
	 */
	private boolean showingCities = false;
	private Activity activity;
	private String pageSource;
	private int sourceType;

	/**
	 * 
	 * @param pageSource
	 *            上一级页面类型
	 * @param sourceType
	 *            为 1 时上报城市选择
	 */
	public SelectCityDistrictAdapter(Activity activity,
			CityHeadView callback, String pageSource,int sourceType) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.callback = callback;
		this.pageSource = pageSource;
		this.sourceType = sourceType;
	}

	/**
	 * The cities list is kept but stays hidden until another province is tapped.
	 */
	public void resetToProvinces() {
		showingCities = false;
		callback.setSelectedProvince("");
		this.notifyDataSetChanged();
	}

	/**
	 * A null meta is ignored; any other meta returns the view to provinces, even if cities were
	 * showing.
	 */
	public void setMeta(AppListAndRegionMeta meta) {
		if (meta != null) {
			showingCities = false;
			callback.setSelectedProvince("");
			provinces = meta.getProvinceBvo();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		if (showingCities) {
			if (cities != null && cities.size() > 0)
				size = cities.size();
		} else {
			if (provinces != null && provinces.size() > 0)
				size = provinces.size();
		}
		// One extra row for the header, so a null or empty list still counts 1; e.g. 12 provinces
		// give 13 rows.
		size++;
		return size;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return 1;
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1)
			return callback.getHeaderView();

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.select_city_district_list_item, null);
			holder = new ViewHolder();
			holder.root = convertView.findViewById(R.id.scdli_root);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.scdli_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String cityName;
		final String cityId;
		final AppListAndRegionMeta.ProvinceBvo bvo;

		// Turns the list position into a data index past the header: row 1 reads element 0. A null
		// element shows an empty name and id.
		position--;
		if (showingCities) {
			AppListAndRegionMeta.CityBvo cityBvo = cities.get(position);
			if (cityBvo == null) {
				cityName = "";
				cityId = "";
			} else {
				cityName = cityBvo.getName();
				cityId = cityBvo.getAppId() + "";
			}
			bvo = null;
		} else {
			AppListAndRegionMeta.ProvinceBvo provinceBvo = provinces.get(position);
			if (provinceBvo == null) {
				cityName = "";
				cityId = "";
			} else {
				cityName = provinceBvo.getName();
				cityId = provinceBvo.getId();
			}
			bvo = provinceBvo;
		}

		holder.nameText.setText(cityName);
		// The listener is set again each time the row is bound, because a recycled view still
		// holds the previous row's listener.
		holder.root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (showingCities) {
						// A city whose app id the activity rejects only shows a toast, and the row
						// stays clickable.
						if(!((SelectCityDistrictActivity)activity).CheckAppId(cityId)){
							ToastUtils2.show(activity,"请选择正确的城市");
							return;
						}
						v.setClickable(false);
						if(sourceType==1)
							new EventReporter().report(EventReporter.ActionLabels.SELECT_CITY,
									EventReporter.ActionCodes.SELECT_CITY,pageSource,
									EventReporter.ActionTarget.CITY,
									EventReporter.ActionSource.CITY_LIST,cityId,"");
						callback.onCitySelected(cityName);
						((SelectCityDistrictActivity) activity)
								.setCityHistory(cityId, cityName);
						((SelectCityDistrictActivity) activity).tryChangeApp(
								cityId + "", "", false);
						return;
					}
					// On a province tap, a null province leaves bvo null; the exception is caught
					// and logged below.
					showingCities = true;
					cities = bvo.getCityList();
					callback.setSelectedProvince(bvo.getName());
					notifyDataSetChanged();
				} catch (Exception e) {
					Logger.error("SelectCityDistrictAdapter",
							"scdli_root onClick error ", e);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		View root;
		TextView nameText;
	}
}
