package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

/**
 * The search results of the ux city screen; rows and the returned result are those of
 * CityListAdapter.
 */
public class UxCityListAdapter extends CityListAdapter {

    public UxCityListAdapter(Activity activity) {
        super(activity);
    }
}
