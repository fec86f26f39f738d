/*
 * Searches cities by name or pinyin on the ux_select_city_district_search layout. It follows the
 * same steps as SelectCityDistrictSearchActivity, but uses a UxCityListAdapter and a cancel
 * control typed as a plain View. The meta from startForResult is flattened into cityList once at
 * creation. After that, each edit to the search box either filters cityList into searchCityList
 * or, for empty text, clears it and hides the delete icon. Results are never paged.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class UxSelectCityDistrictSearchActivity extends ZhiyueActivity {

    /**
     * Extra key shared by startForResult and onCreateImpl; it holds the same string as the other
     * search screen's key.
     */
    public static final String PARAM_CITYS = "param_citys";

    public static final int REQUEST_CODE_SEARCH = 10996;

    private static final String TAG = "UxSelectCityDistrictSearchActivity";

    LoadMoreListView listView;
    UxCityListAdapter adapter;

    AppListAndRegionMeta appListAndRegionMeta;

    /**
     * Only click handling is used, so any view type in the layout works here.
     */
    View scds_cancel;
    EditText scds_et_search_key_word;
    ImageView scds_iv_search_key_delete;

    /**
     * Flattened cities of all provinces; null when the passed meta has no province data.
     */
    List<AppListAndRegionMeta.CityBvo> cityList;

    List<AppListAndRegionMeta.CityBvo> searchCityList;

    private ZhiyueApplication application;

    ZhiyueModel zhiyueModel;

    @Override
    public void setStatusBar() {
        // Status bar styling is applied only where dark status bar text is supported.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor("#F5F6F7")
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .init();

    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.ux_select_city_district_search);
        // The extra may be absent, which gives null; initCityList then leaves cityList unset.
        appListAndRegionMeta = (AppListAndRegionMeta) getIntent().getSerializableExtra(PARAM_CITYS);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        initCityList();
        initView();
    }


    private void initCityList() {
        if (appListAndRegionMeta == null || appListAndRegionMeta.getProvinceBvo() == null || appListAndRegionMeta.getProvinceBvo().size() == 0) {
            Logger.info(TAG, "initCityList return");
            return;
        }
        if (cityList == null) {
            cityList = new ArrayList<>();
        } else {
            cityList.clear();
        }
        // Cities are appended province by province, so with provinces A (2 cities) and B (3
        // cities), cityList holds 5 entries with A's first.
        for (AppListAndRegionMeta.ProvinceBvo provinceBvo : appListAndRegionMeta.getProvinceBvo()) {
            cityList.addAll(provinceBvo.getCityList());
        }
    }

    private void initView() {
        scds_cancel = findViewById(R.id.scds_cancel);
        scds_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new UxCityListAdapter(getActivity());
        listView = (LoadMoreListView) findViewById(R.id.scds_list);
        listView.setAdapter(adapter);
        // All results arrive at once, so the list is set to no-more-data and its empty image is
        // hidden.
        listView.setNoMoreData();
        listView.setNoDataImageVisible(false);
        scds_et_search_key_word = (EditText) findViewById(R.id.scds_et_search_key_word);
        scds_iv_search_key_delete = (ImageView) findViewById(R.id.scds_iv_search_key_delete);
        scds_iv_search_key_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged with empty input, which resets the
                // results and hides this icon.
                scds_et_search_key_word.setText("");
            }
        });
        scds_et_search_key_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reruns the whole filter over cityList.
                if (s.length() > 0) {
                    scds_iv_search_key_delete.setVisibility(View.VISIBLE);
                    searchKey(s.toString());
                } else {
                    scds_iv_search_key_delete.setVisibility(View.GONE);
                    if (searchCityList != null) {
                        searchCityList.clear();
                    }
                    // Passes the cleared list, or null if no search has happened yet.
                    adapter.setData(searchCityList);
                    listView.setNoMoreData();
                    listView.setNoDataImageVisible(false);
                }
            }
        });
    }

    private void searchKey(String keyWord) {
        // A keyword of only spaces stops here, so whatever was shown before stays.
        if (StringUtils.isBlank(keyWord)) {
            Logger.info(TAG, "searchKey return");
            return;
        }
        if (cityList == null || cityList.size() == 0) {
            Logger.info(TAG, "searchKey return");
            return;
        }
        if (searchCityList == null) {
            searchCityList = new ArrayList<>();
        } else {
            searchCityList.clear();
        }
        // A city is added when its non-blank name contains the keyword, or when its non-blank
        // pinyin does and it is not yet added; for example, "shan" matches pinyin "shanghai". Case
        // matters, and a blank name excludes the city outright.
        for (AppListAndRegionMeta.CityBvo cityBvo : cityList) {
            if (StringUtils.isNotBlank(cityBvo.getName())) {
                if (cityBvo.getName().contains(keyWord)) {
                    searchCityList.add(cityBvo);
                }
                if (StringUtils.isNotBlank(cityBvo.getPinyin()) && cityBvo.getPinyin().contains(keyWord)) {
                    if (!searchCityList.contains(cityBvo)) {
                        searchCityList.add(cityBvo);
                    }
                }
            }
        }
        // The adapter receives the same searchCityList object each time, refilled in place.
        adapter.setData(searchCityList);
        listView.setNoMoreData();
        listView.setNoDataImageVisible(false);
    }

    /**
     * Opens this screen for a result, carrying the meta under PARAM_CITYS.
     */
    public static void startForResult(Activity activity, AppListAndRegionMeta appListAndRegionMeta, int requestCode) {
        Intent intent = new Intent(activity, UxSelectCityDistrictSearchActivity.class);
        intent.putExtra(PARAM_CITYS, appListAndRegionMeta);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
