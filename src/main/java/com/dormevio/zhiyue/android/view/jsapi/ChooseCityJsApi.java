/*
 * Opens the city and district picker from a web page, seeding it with the city saved in the user's
 * settings; the command takes no parameters and is registered as chooseCity.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictActivity;

/**
 * 城市选择
 */
public class ChooseCityJsApi extends JsApiBase {
	public static int defaultParamCount = 0;

	public Activity activity;

	public ChooseCityJsApi(Activity activity) {
		super("chooseCity", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		String city =  ZhiyueApplication.getInstance().getUserSettings().getCityName();
		// A blank saved city falls back to the application's default city, so the picker is not
		// handed an empty name.
		if(StringUtils.isBlank(city)) {
			city = ZhiyueApplication.getInstance().getDefaultCity();
		}
		SelectCityDistrictActivity.start(activity, city,0);
	}
}
