/*
 * Lets the user tick the service-coverage areas of the current region and returns the ticked areas
 * to the caller. A caller starts it through startActivityForResult with a comma-separated id
 * string. initView parses those ids into areaIdSelected, then loadData fetches the region's area
 * list, puts a whole-city row at the front and hands both to CoverageAreaAdapter. The adapter
 * keeps selectedIds and selectedAreas in step with the check boxes, and the confirm button turns
 * selectedAreas into JSON and finishes with RESULT_OK. A failed load shows a retry view; its
 * callback, like pull-to-refresh, simply runs loadData again.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.CheckBoxUtil;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleLoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;
import json.JsonSerializer;

/**
 * 服务覆盖
 */
public class ServiceCoverageListActivity extends ZhiyueSlideActivity {

    private final static String TAG = "ServiceCoverageListActivity";

    View btn_back;
    TextView ascl_tv_confirm;

    LoadMoreListView listView;
    CoverageAreaAdapter adapter;

    private ZhiyueModel zhiyueModel;


    /**
     * Backing list, rebuilt on each successful load. The adapter copies its entries into its own
     * items list, so later changes here only show once setData runs again.
     */
    private List<AppListAndRegionMeta.BigcityAreaBvo> listData = new ArrayList<>();

    /**
     * Intent extra key under which the confirm button returns the JSON of the selected area
     * objects, not bare ids.
     */
    public static final String RESULT_PARAM_AREAIDS = "areaIds";


    /**
     * Extra key for the comma-separated area ids passed to startActivityForResult; areas holds
     * that raw string and may be null.
     */
    private static final String PARAM_AREAS = "areas";
    private String areas;

    public static final int PARAM_REQUEST_CODE = 10971;

    /**
     * Ids parsed from areas in initView. They only seed the adapter's selection on its first load,
     * because the adapter copies them into selectedIds, so ticks made on screen never write back
     * here.
     */
    private List<Long> areaIdSelected = new ArrayList<>();

    /**
     * The stub is handed to ArticleLoadFailedView, which shows or hides the retry view.
     */
    ViewStub loadFailViewstub;
    ArticleLoadFailedView loadFailedView;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_service_coverage_list);
        // The model and the areas extra must be set before initView, which parses areas, and
        // before loadData, whose query calls zhiyueModel.
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        areas = getIntent().getStringExtra(PARAM_AREAS);
        initSlidingMenu(false);
        initView();
        loadData();
    }

    /**
     * 设置状态栏
     * isSupportStatusBarDarkFont(): 返回true则表示支持状态栏字体深色模式
     */
    @Override
    public void setStatusBar() {
        // Without dark status-bar font support the method returns before touching mImmersionBar,
        // leaving the bar as it was.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        try {

            btn_back = findViewById(R.id.btn_back);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ascl_tv_confirm = (TextView)findViewById(R.id.ascl_tv_confirm);
            ascl_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapter is null only if initView failed before creating it, and then the
                    // button does nothing.
                    if(adapter != null){
                        List<AppListAndRegionMeta.BigcityAreaBvo> selectedAreas = adapter.getSelectedAreas();
                        // An empty selection keeps the screen open and shows a toast instead of
                        // returning a result.
                        if(selectedAreas != null && selectedAreas.size() > 0) {

                            //构造结果并返回
                            String ids = "";
                            // If serialization throws, ids stays an empty string and the activity
                            // still returns RESULT_OK with it.
                            try {
                                ids = JsonSerializer.toJson(selectedAreas);//得到JSON 格式的 List
                            } catch (JsonFormaterException e) {
                                Logger.error(TAG, "buildIntent error : ", e);
                            }
                            Intent data = new Intent();
                            data.putExtra(RESULT_PARAM_AREAIDS, ids);
                            setResult(RESULT_OK, data);

                            finish();
                        }else{
                            ToastUtils2.show(getActivity(),"请选择服务区域");
                        }
                    }
                }
            });

            loadFailViewstub = (ViewStub) findViewById(R.id.ascl_list_load_failed_stub);
            // Retry reruns the whole load, and the success branch of the callback hides this view
            // again.
            loadFailedView = new ArticleLoadFailedView(loadFailViewstub, new ArticleLoadFailedView.LoadFailedRetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });

            listView = (LoadMoreListView) findViewById(R.id.ascl_list);
            adapter = new CoverageAreaAdapter(getActivity());
            listView.setAdapter(adapter);
            // Pull-to-refresh reloads too; destoryLoading in the callback ends the refresh
            // spinner.
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadData();
                }
            });


            // Example: areas "3,7" gives areaIdSelected [3, 7]. A non-numeric part makes
            // Long.valueOf throw; the catch below logs it, and ids parsed before that part stay in
            // the list. This runs before loadData, so the first setData already sees the ids.
            if(StringUtils.isNotBlank(areas)){
                String[] arrAreaId = areas.split(",");
                for (int i = 0; i < arrAreaId.length; i++) {
                    areaIdSelected.add(Long.valueOf(arrAreaId[i]));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "initView error ",e);
        }
    }


    private void loadData() {
        Logger.info(TAG, "loadData");
        // The user's chosen region wins. When it is blank the application's default region is
        // used, and the default is also passed as the last argument of the request.
        final String location = ZhiyueApplication.getInstance().getUserSettings().getSelectedRegion();
        final String region = StringUtils.isBlank(location) ? ZhiyueApplication.getInstance().getDefaultRegion() : location;
        new AsyncQuery<CommonResponseWrapper<AppListAndRegionMeta>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<AppListAndRegionMeta>>.QueryResult result) {
                try {
                    // Any exception is stored in result.exception instead of result.data, so
                    // handle receives it as ex.
                    CommonResponseWrapper<AppListAndRegionMeta> appListAndRegion = zhiyueModel.getAppListAndRegion(region, "", ((ZhiyueApplication) getActivity().getApplication()).getDefaultRegion());
                    result.data = appListAndRegion;
                } catch (Exception e) {
                    e.printStackTrace();
                    result.exception = e;
                    Logger.error(TAG, "loadData error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<AppListAndRegionMeta>>(){

            @Override
            public void onBegin() {
                // Marks the list as loading when the query begins.
                listView.setLoadingData();
            }

            @Override
            public void handle(Exception ex, CommonResponseWrapper<AppListAndRegionMeta> result, int myTag) {
                // Ends a running pull-to-refresh spinner, on success and on failure alike.
                destoryLoading();
                // Success needs no exception, result code 0 and a data payload. Anything else ends
                // the loading state and shows the retry view, and the list keeps whatever it showed
                // before.
                if (ex == null && result != null && result.getResult() == 0 && result.getData() != null) {
                    Logger.info(TAG, "loadData handle callback.onSuccess");
                    loadFailedView.setVisibility(View.GONE, false);
                    AppListAndRegionMeta data = result.getData();
                    // A response without an area list shows the no-data state with an empty text
                    // and leaves listData as it was.
                    if(data != null && data.getBigcityAreaBvo() != null){
                        // Row 0 is always a whole-city entry with id -1 and name 全市, so passing -1
                        // in areas pre-ticks it like any real area.
                        AppListAndRegionMeta.BigcityAreaBvo bvo = new AppListAndRegionMeta.BigcityAreaBvo();
                        bvo.setAreaId(-1L);
                        bvo.setName("全市");
                        listData.clear();
                        listData.add(bvo);
                        listData.addAll(data.getBigcityAreaBvo());

                        adapter.setData(listData,areaIdSelected);

                        // The whole list arrives in one response, so load-more is switched off and
                        // the empty-state image is hidden.
                        listView.setNoMoreData();
                        listView.setNoDataImageVisible(false);
                    }else{
                        listView.setNoDataText("");
                        listView.setNoData();
                    }

                } else {
                    // Stops the loading state set in onBegin.
                    listView.onLoadMoreComplete();
                    loadFailedView.setVisibility(View.VISIBLE, false);
                    Logger.error(TAG, "loadData error " + (result == null? " result is null  " : result.getMessage()), ex);
                }

            }

        }).execute();
    }


    private boolean isDataLoading() {
        return listView.isLoadingData();
    }

    private boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Only acts when a pull-to-refresh is in progress; a plain load started from onCreateImpl or
     * from retry has no refresh to complete.
     */
    private void destoryLoading() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * areas is a comma-separated list of numeric area ids, or null for no preselection. The result
     * comes back to context's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity context, int requestCode, final String areas) {
        Intent intent = new Intent(context, ServiceCoverageListActivity.class);
        intent.putExtra(PARAM_AREAS, areas);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 销毁资源
     */
    private void destroyResources() {
        destoryLoading();
    }


    /**
     * Rows are area names with check boxes. selectedIds decides which boxes are ticked, and
     * selectedAreas mirrors it with the area objects; getSelectedAreas hands selectedAreas to the
     * confirm button.
     */
    public static class CoverageAreaAdapter extends BaseAdapter {

        public Activity activity;
        public final LayoutInflater inflater;
        public List<AppListAndRegionMeta.BigcityAreaBvo> items = new ArrayList<>();
        public List<Long> selectedIds = new ArrayList<>();
        public List<AppListAndRegionMeta.BigcityAreaBvo> selectedAreas = new ArrayList<>();

        public CoverageAreaAdapter(Activity activity) {
            super();
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        /**
         * Worked example: a first call with ids [3, 7] sets selectedIds to [3, 7], copies the rows
         * into items, then adds the rows whose ids are 3 and 7 to selectedAreas. A null
         * coverageAreas leaves every list unchanged.
         */
        public void setData(List<AppListAndRegionMeta.BigcityAreaBvo> coverageAreas,List<Long> areaIdSelected) {
            if(coverageAreas != null){
                // selectedIds is loaded from the caller's list only on the first load. A
                // pull-to-refresh keeps the ticks made on screen.
                if(items == null || items.isEmpty()) {
                    if(selectedIds != null) {
                        selectedIds.clear();
                    }
                    selectedIds.addAll(areaIdSelected);
                }

                // selectedAreas is rebuilt on every call by matching selectedIds against the new
                // rows.
                if(selectedAreas != null) {
                    selectedAreas.clear();
                }
                if(items != null)items.clear();
                items.addAll(coverageAreas);
                for (AppListAndRegionMeta.BigcityAreaBvo area : coverageAreas) {
                    if(selectedIds.contains(area.getAreaId()) && !selectedAreas.contains(area))selectedAreas.add(area);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items != null?items.size():0;
        }

        @Override
        public Object getItem(int position) {
            return items != null?items.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.service_coverage_list_item, null);
                holder = new AreaViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.scli_tv_name);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.scli_cb_select);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }

            // getView reads items directly, so position must be below getCount.
            final AppListAndRegionMeta.BigcityAreaBvo area = items.get(position);
            holder.nameView.setText(area.getName());
            // a recycled view still carries the listener of its previous item
            holder.checkBox.setOnCheckedChangeListener(null);
            // selectedAreas is built from selectedIds in setData and kept in step as rows are
            // bound, so an id passed in on entry counts even if its row is never displayed.
            if(selectedIds.contains(area.getAreaId())){
                holder.checkBox.setChecked(true);
                if(!selectedAreas.contains(area))selectedAreas.add(area);
            }else{
                holder.checkBox.setChecked(false);
                if(selectedAreas.contains(area))selectedAreas.remove(area);
            }

            // The tap area of the check box is widened. The listener is attached only after
            // setChecked, so binding a row never fires it.
            CheckBoxUtil.expandTouchArea(holder.checkBox, 5, 5, 20, 4);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A user tick changes both lists together, keeping selectedAreas aligned with
                    // selectedIds.
                    if(isChecked){
                        selectedIds.add(area.getAreaId());
                        selectedAreas.add(area);

                    }else{
                        selectedIds.remove(area.getAreaId());
                        selectedAreas.remove(area);
                    }
                }
            });
            return convertView;
        }

        /**
         * Returns the live list, not a copy, so the caller sees later ticks.
         */
        public List<AppListAndRegionMeta.BigcityAreaBvo> getSelectedAreas() {
            return selectedAreas;
        }

        public class AreaViewHolder {
            public TextView nameView;
            public CheckBox checkBox;
        }

    }

}
