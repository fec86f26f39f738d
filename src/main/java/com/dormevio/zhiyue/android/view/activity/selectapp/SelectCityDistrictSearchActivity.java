/*
 * Lets the user filter a flat city list by typing. onCreateImpl reads the AppListAndRegionMeta
 * passed by startForResult, initCityList flattens every province's cities into cityList, and
 * initView wires up the search box. Each text change either runs searchKey, which rebuilds
 * searchCityList and hands it to the CityListAdapter, or, when the box is empty, clears the
 * results and hides the delete icon. The list never pages, so it is always marked as having no
 * more data.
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
import android.widget.TextView;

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

public class SelectCityDistrictSearchActivity extends ZhiyueActivity {

    /**
     * Intent extra key for the serialized AppListAndRegionMeta; startForResult writes it and
     * onCreateImpl reads it.
     */
    public static final String PARAM_CITYS = "param_citys";

    public static final int REQUEST_CODE_SEARCH = 10996;

    private static final String TAG = "SelectCityDistrictSearchActivity";

    LoadMoreListView listView;
    CityListAdapter adapter;

    AppListAndRegionMeta appListAndRegionMeta;

    TextView scds_cancel;
    EditText scds_et_search_key_word;
    ImageView scds_iv_search_key_delete;

    /**
     * Every city of every province, in province order; it stays null if the meta is missing or has
     * no provinces.
     */
    List<AppListAndRegionMeta.CityBvo> cityList;

    /**
     * Matches for the current keyword; it is reused and cleared between searches, so the adapter
     * is handed the same list object each time.
     */
    List<AppListAndRegionMeta.CityBvo> searchCityList;

    private ZhiyueApplication application;

    ZhiyueModel zhiyueModel;

    @Override
    public void setStatusBar() {
        // On devices without dark status bar font support nothing is configured and mImmersionBar
        // is left as it was.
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
        setContentView(R.layout.select_city_district_search);
        appListAndRegionMeta = (AppListAndRegionMeta) getIntent().getSerializableExtra(PARAM_CITYS);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        initCityList();
        initView();
    }


    private void initCityList() {
        // With no meta or no provinces, cityList stays unset, and searchKey later returns early
        // for every keyword.
        if (appListAndRegionMeta == null || appListAndRegionMeta.getProvinceBvo() == null || appListAndRegionMeta.getProvinceBvo().size() == 0) {
            Logger.info(TAG, "initCityList return");
            return;
        }
        // Clearing instead of appending keeps the list from doubling if this runs again.
        if (cityList == null) {
            cityList = new ArrayList<>();
        } else {
            cityList.clear();
        }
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
        adapter = new CityListAdapter(getActivity());
        listView = (LoadMoreListView) findViewById(R.id.scds_list);
        listView.setAdapter(adapter);
        // Results are set in one go rather than paged, so load-more is switched off and the
        // empty-state image is hidden.
        listView.setNoMoreData();
        listView.setNoDataImageVisible(false);
        scds_et_search_key_word = (EditText) findViewById(R.id.scds_et_search_key_word);
        scds_iv_search_key_delete = (ImageView) findViewById(R.id.scds_iv_search_key_delete);
        scds_iv_search_key_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which hides this icon
                // and clears the results.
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
                if (s.length() > 0) {
                    scds_iv_search_key_delete.setVisibility(View.VISIBLE);
                    searchKey(s.toString());
                } else {
                    scds_iv_search_key_delete.setVisibility(View.GONE);
                    if (searchCityList != null) {
                        searchCityList.clear();
                    }
                    // searchCityList may still be null here if no search has run yet.
                    adapter.setData(searchCityList);
                    listView.setNoMoreData();
                    listView.setNoDataImageVisible(false);
                }
            }
        });
    }

    private void searchKey(String keyWord) {
        // Whitespace-only input, such as a single space, returns here and leaves the previous
        // results on screen.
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
        // Matching is a case-sensitive substring test on the name, then on the pinyin; for
        // example, the keyword "jing" adds a city whose pinyin is "nanjing". Cities with a blank
        // name are skipped even when their pinyin would match, and result order follows cityList.
        for (AppListAndRegionMeta.CityBvo cityBvo : cityList) {
            if (StringUtils.isNotBlank(cityBvo.getName())) {
                if (cityBvo.getName().contains(keyWord)) {
                    searchCityList.add(cityBvo);
                }
                if (StringUtils.isNotBlank(cityBvo.getPinyin()) && cityBvo.getPinyin().contains(keyWord)) {
                    // A city that matches by both name and pinyin is listed once.
                    if (!searchCityList.contains(cityBvo)) {
                        searchCityList.add(cityBvo);
                    }
                }
            }
        }
        adapter.setData(searchCityList);
        listView.setNoMoreData();
        listView.setNoDataImageVisible(false);
    }

    /**
     * Starts this screen for a result with the meta as an extra; the caller chooses the request
     * code.
     */
    public static void startForResult(Activity activity, AppListAndRegionMeta appListAndRegionMeta, int requestCode) {
        Intent intent = new Intent(activity, SelectCityDistrictSearchActivity.class);
        intent.putExtra(PARAM_CITYS, appListAndRegionMeta);
        activity.startActivityForResult(intent, requestCode);
    }
}
