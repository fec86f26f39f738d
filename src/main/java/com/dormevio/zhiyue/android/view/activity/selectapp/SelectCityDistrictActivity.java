/*
 * City and district picker screen. Each onResume re-checks location permission and, when it is
 * granted, asks RegionLocationController for a fix, with a 2 s fallback, before fetching the app
 * list and region meta on an AsyncQuery and passing it to the header and the adapter. A city
 * picked from the search result or the recommended city on close goes through tryChangeApp, which
 * calls portalSetApp; on success it either notifies a city change or switches app and, through
 * initApp and updateAppStartup, relaunches. The tryChangeAppIng flag stops overlapping switches
 * and blocks closing, and is cleared on the failure paths. Recent picks are stored as a JSON list
 * in user settings.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import permission.PermissionUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocationController;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

import activitystack.ActivityStack;
import app.config.AppContext;
import app.config.IntHolder;
import navigation.CityChangeHelper;
import navigation.LaunchHelper;
import http.HttpResponse;
import callback.JsonResponseCallback;
import json.JsonParser;
import json.JsonSerializer;
import app.analytics.Analytics;

public class SelectCityDistrictActivity extends ZhiyueActivity {

    private static final String TAG = "SelectCityDistrict";
    /**
     * Bundle key under which lbs is saved in onSaveInstanceState and read back in onCreateImpl.
     */
    public static final String VIP_LBS = "VIP_LBS";
    /**
     * Intent extra holding the current app id; when it is empty, closePage will not simply finish
     * and the screen must switch to some city first.
     */
    public static final String CURR_APP_ID = "CURR_APP_ID";
    public static final String SOURCE = "source";

    LoadMoreListView listView;
    CityHeadView headView;
    SelectCityDistrictAdapter adapter;
    FrameLayout scd_fl_close;
    TextView scd_et_search_key_word;

    /**
     * Empty or null means no app is selected yet, which changes how closePage and tryChangeApp
     * behave.
     */
    String currAppId;
    /**
     * Location sent with the query, either "longitude,latitude" built in load or the raw string
     * from onLocationString; may stay null when no fix arrives.
     */
    String lbs;
    /**
     * True when coarse or fine location permission is held; recomputed in onCreateImpl and
     * onResume and passed to load.
     */
    boolean enable;
    int source;

    RegionLocationController regionLocationController;
    AppListAndRegionMeta appListAndRegionMeta;

    private ZhiyueApplication application;

    private Dialog noticeDialog;
    /**
     * Set while a portalSetApp switch is running; blocks a second tryChangeApp call and makes
     * closePage show a wait toast instead of closing.
     */
    private boolean tryChangeAppIng = false;

    ZhiyueModel zhiyueModel;

    /**
     * Delegates to UxSelectCityDistrictActivity.start with the same arguments rather than
     * launching this class directly.
     */
    public static void start(Context context, String currAppId, int source) {
        UxSelectCityDistrictActivity.start(context, currAppId,source);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.select_city_district);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        if (savedInstanceState != null) {
            lbs = savedInstanceState.getString(VIP_LBS);
        }
        // currAppId and source are read before initView because the adapter is built there with
        // both values.
        currAppId = getIntent().getStringExtra(CURR_APP_ID);
        Logger.debug(TAG,"APP_TYPE_SELECT   currAppId:"+currAppId);
        source = getIntent().getIntExtra(SOURCE, 0);

        initView();
        initHeadListener();

        // No data is loaded here; onResume, which follows onCreate, recomputes this flag and calls
        // load.
        enable = PermissionUtils.hasPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) || PermissionUtils.hasPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void setStatusBar() {
        // Leaves the status bar untouched on devices where ImmersionBar reports no dark-font
        // support.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .init();
    }

    /**
     * Must run after initView, which creates headView and adapter; a header item selection sends
     * the list back to the province level.
     */
    private void initHeadListener() {
        headView.setOnItemSelectListener(value -> {
            adapter.resetToProvinces();
        });
    }

    private void initView() {
        scd_fl_close = (FrameLayout) findViewById(R.id.scd_fl_close);
        scd_fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        scd_et_search_key_word = (TextView)findViewById(R.id.scd_et_search_key_word);
        scd_et_search_key_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen needs the loaded meta, so taps before the first successful
                // fetch do nothing; request code 10996 is matched in onActivityResult.
                if(appListAndRegionMeta!=null){
                    SelectCityDistrictSearchActivity.startForResult(getActivity(),appListAndRegionMeta,10996);
                }
            }
        });

        listView = (LoadMoreListView)findViewById(R.id.scd_list);
        headView = new CityHeadView(getActivity(), this);
        adapter = new SelectCityDistrictAdapter(getActivity(), headView, currAppId,source);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull while a fetch is already running only clears the refresh indicator
                // instead of starting a second query.
                if (!isDataLoading()) {
                    load(enable);
                } else {
                    stopRefreshing();
                }
            }
        });

        // Shows the loading-more state until the first fetch's callback switches the list to
        // no-more-data.
        listView.setLoadingMore();
    }

    /**
     * With permission, the fetch waits for a location callback; without it, it runs at once with
     * whatever lbs holds, for example a value restored from saved state.
     */
    private void load(boolean enable) {
        if (enable) {
            // new Handler() binds to the calling thread's looper; load is reached from onResume or
            // the refresh listener, so the retry runs on the UI thread.
            final Handler postHandler = new Handler();
            final Runnable retryTask = new Runnable() {
                @Override
                public void run() {
                    getAppListAndRegionMeta(currAppId, lbs);
                }
            };

            // The controller is created once and reused; reset is called before every request.
            if (regionLocationController == null) {
                regionLocationController = new RegionLocationController(this);
            }
            regionLocationController.reset();
            regionLocationController.requestLocation(new RegionLocationController.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (StringUtils.isNotEmpty(Double.toString(aMapLocation.getLatitude()))
                            && StringUtils.isNotEmpty(Double.toString(aMapLocation.getLongitude())))
                        {
                            // Longitude comes first, so a fix at latitude 39.9 and longitude 116.4
                            // gives lbs "116.4,39.9".
                            lbs = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        }
                    // Cancels the pending fallback so the fetch is not repeated by retryTask once
                    // this fix has been used.
                    postHandler.removeCallbacks(retryTask);
                    getAppListAndRegionMeta(currAppId, lbs);
                }

                @Override
                public void onLocationString(String gpa) {
                    lbs = gpa;
                    postHandler.removeCallbacks(retryTask);
                    getAppListAndRegionMeta(currAppId, lbs);
                }

                @Override
                public void onLocationFailed() {
                    getAppListAndRegionMeta(currAppId, lbs);
                }

                @Override
                public void onLocationStart() {
                    // Fall back to loading without a location if none arrives in time
                    postHandler.postDelayed(retryTask, 2000L);
                }
            });
        } else {
            getAppListAndRegionMeta(currAppId, lbs);
        }
    }

    /**
     * The query runs through AsyncQuery and the callback gets either the exception or the wrapped
     * response; the lbs parameter shadows the field with the value captured at call time.
     */
    private void getAppListAndRegionMeta(final String appId, final String lbs) {
        Logger.debug(TAG,"getAppListAndRegionMeta lbs : "+lbs+"   appId : "+appId);
        new AsyncQuery<CommonResponseWrapper<AppListAndRegionMeta>>() {

            @Override
            public void query(Result result) {
                try {
                    String appType = getActivity().getString(R.string.app_type);
                    String serialNumber = "";
                    // The device serial number is sent only when the app_type resource parses to
                    // 5; otherwise an empty string is passed. A non-numeric app_type throws, which
                    // is caught below and reported as the error.
                    if (StringUtils.isNotEmpty(appType) && Integer.parseInt(appType) == 5) {
                        serialNumber = ZhiyueApplication.getInstance().getSerialNumber();
                    }
                    result.data =  zhiyueModel.getAppListAndRegion(appId, lbs, serialNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error = e;
                    Logger.error(TAG,"getAppListAndRegionMeta error ",e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<AppListAndRegionMeta>>() {

            @Override
            public void onBegin() {
                listView.setLoadingData();
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<AppListAndRegionMeta> data, int redirectPage) {
                destoryLoading();
                // Success needs no exception, a non-null wrapper, result code 0 and non-null data;
                // anything else shows the timeout toast and keeps the previous meta.
                if (e == null && data != null && data.getResult() == 0&&data.getData()!=null) {
                    Logger.debug(TAG,"getAppListAndRegionMeta handle callback.onSuccess");
                    appListAndRegionMeta = data.getData();
                    headView.setData(appListAndRegionMeta);
                    adapter.setMeta(appListAndRegionMeta);
                    // Both branches mark the list as having no more data, since the whole region
                    // list arrives in one response and there is no paging.
                    listView.setNoMoreData();
                    listView.setNoDataImageVisible(false);
                } else {
                    listView.setNoMoreData();
                    ToastUtils2.show(getActivity(), "网络超时请稍后再试");
                    Logger.error(TAG,"getAppListAndRegionMeta error "+(data==null?" result is null  ":data.getMessage()), e);
                }
            }
        }).execute();
    }

    private boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private boolean isDataLoading() {
        return listView.isLoadingData();
    }

    /**
     * Completes the pull-to-refresh animation only when one is actually running.
     */
    private void destoryLoading() {
        if (isRefreshing())
            listView.onRefreshComplete();
    }

    private void stopRefreshing() {
        destoryLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the last location so a recreated screen can query with it before a new fix
        // arrives.
        outState.putString(VIP_LBS, lbs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission can be granted or revoked while the screen is paused, so the flag is rebuilt
        // before every resume-driven load.
        enable = PermissionUtils.hasPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) || PermissionUtils.hasPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (headView != null) {
            headView.refresh();
        }
        // Every resume, including a return from the search screen, starts a fresh load.
        load(enable);
    }

    /**
     * Keeps recent picks newest-last; empty appId or cityName is ignored, and any parse or storage
     * error is logged and dropped.
     */
    public void setCityHistory(String appId, String cityName) {
        try {
            if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(cityName))
                return;
            CityHeadView.CityHistoryItem item = new CityHeadView.CityHistoryItem();
            item.setAppId(appId);
            item.setCityName(cityName);
            String json = application.getUserSettings().getCityHistory();
            List<CityHeadView.CityHistoryItem> array;
            if (StringUtils.isNotEmpty(json))
                array = JsonParser.parseList(json, CityHeadView.CityHistoryItem.class);
            else
                array = new ArrayList<CityHeadView.CityHistoryItem>();
            // Removing the existing entry first, matched through the item's equals, moves a repeat
            // pick to the end instead of storing it twice.
            if (array.contains(item))
                array.remove(item);

            // Trims from the front, the oldest entries, down to five before appending, so at most
            // six remain; a stored list of seven becomes five, then six with the new item.
            while (array.size() > 5)
                array.remove(0);

            array.add(item);

            json = JsonSerializer.toJson(array);
            application.getUserSettings().setCityHistory(json);
        } catch (Exception e) {
            Logger.error(TAG,"setCityHistory error ",e);
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored or the JSON cannot be parsed.
     */
    public List<CityHeadView.CityHistoryItem> getCityHistory() {
        List<CityHeadView.CityHistoryItem> array = null;
        try {
            String json = application.getUserSettings().getCityHistory();
            if (StringUtils.isNotEmpty(json))
                array = JsonParser.parseList(json, CityHeadView.CityHistoryItem.class);
        } catch (Exception e) {
            Logger.error(TAG,"getCityHistory error ",e);
        }
        return array;
    }

    /**
     * Reports whether appId matches any city's app id in the loaded meta, compared as strings;
     * false before the first successful load or when the walk throws, for example on a null city
     * list.
     */
    public boolean CheckAppId(String appId) {
        try {
            if (appListAndRegionMeta != null && appListAndRegionMeta.getProvinceBvo() != null) {
                for (AppListAndRegionMeta.ProvinceBvo provinceBvo : appListAndRegionMeta.getProvinceBvo()) {
                    for (AppListAndRegionMeta.CityBvo cityBvo : provinceBvo.getCityList()) {
                        if (StringUtils.isEqual(String.valueOf(cityBvo.getAppId()), appId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,"checkAppId error ",e);
        }

        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        try {
            // Closing is refused while a switch is in flight, so the screen cannot finish before
            // portalSetApp answers.
            if (tryChangeAppIng) {
                ToastUtils2.show(getActivity(), "正在获取数据,请耐心等待");
                return;
            }

            // With an app already selected the page just closes; without one the user must end up
            // with a city, so the recommended city is switched to when it has a non-zero app id.
            if (StringUtils.isNotEmpty(currAppId)) {
                SelectCityDistrictActivity.this.finish();
            } else {
                if (appListAndRegionMeta != null && appListAndRegionMeta.getRecommendCity() != null && appListAndRegionMeta.getRecommendCity().getAppId() != 0) {
                    tryChangeApp(String.valueOf(appListAndRegionMeta.getRecommendCity().getAppId()), String.valueOf(appListAndRegionMeta.getRecommendCity().getCityName()), true);
                } else {
                    ToastUtils2.show(getActivity(), "请选择城市");
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,"closePage  error",e);
        }
    }

    /**
     * Empty newAppId is ignored and picking the current app just closes the page. setCity decides
     * whether cityName is stored or the saved city name is cleared.
     */
    public void tryChangeApp(final String newAppId, final String cityName, final boolean setCity) {
        Logger.debug(TAG,"tryChangeApp   newAppId : "+newAppId+"    tryChangeAppIng: "+tryChangeAppIng);
        if (StringUtils.isEmpty(newAppId))
            return;
        if (StringUtils.isNotEmpty(currAppId) && currAppId.equals(newAppId)) {
            finish();
            return;
        }
        // Re-entry guard: a call made while a switch runs returns silently, without a toast.
        if (tryChangeAppIng)
            return;
        tryChangeAppIng = true;
        noticeDialog = DialogUtils.showLoadingDialog(getActivity(), "正在获取数据", null);
        zhiyueModel.portalSetApp(getActivity(), newAppId, new JsonResponseCallback<VoActionResult>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                if (httpResponse != null && httpResponse.getData() != null) {
                    VoActionResult result = (VoActionResult) httpResponse.getData();
                    // Only code "0" counts as success; any other code or a missing body dismisses
                    // the dialog and clears the flag so the user can try again.
                    if (result != null && StringUtils.isEqual(result.getCode(), "0")) {
                        // Both app settings and user settings receive the new app id before either
                        // notification path runs.
                        application.getAppSettings().setAppId(newAppId);
                        application.getUserSettings().setAppId(newAppId);
                        if (setCity)
                            application.getUserSettings().setCityName(cityName);
                        else
                            application.getUserSettings().setCityName("");
                        String msg = result.getMessage();
                        // No previous app: the change is broadcast, the result is set to RESULT_OK
                        // and the app context is reloaded if ready. The return below leaves the
                        // dialog showing and tryChangeAppIng set in this branch.
                        if (StringUtils.isEmpty(currAppId)) {
                            if (StringUtils.isEmpty(msg))
                                CityChangeHelper.notifyCityChanged(getActivity(), newAppId);
                            else
                                CityChangeHelper.notifyCityChanged(getActivity(), newAppId, msg);
                            getActivity().setResult(RESULT_OK);

                            if (application.isAppContextReady()) {
                                AppContext context = application.getContext();
                                context.release();
                                context.reload();
                            }
                        } else {
                            // With a previous app, the application switches app, with or without
                            // the server message, and initApp continues toward a relaunch.
                            if (StringUtils.isEmpty(msg))
                                application.switchApp(newAppId, application.getSerialNumber());
                            else
                                application.switchApp(newAppId, application.getSerialNumber(), msg);

                            IntHolder.getInstance().setValue(2);
                            initApp();
                        }
                        return;
                    }
                }
                noticeDialogDismiss();
                tryChangeAppIng = false;
            }

            @Override
            public Class<VoActionResult> parserResultBean() {
                return VoActionResult.class;
            }
        });
    }

    /**
     * Safe to call repeatedly or with no dialog; dismissal errors are logged instead of thrown.
     */
    private void noticeDialogDismiss() {
        try {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(TAG,"noticeDialogDismiss error ",e);
        }
    }


    /**
     * Kept in a field so the handler and onDestroy can unregister it; stays null if initApp never
     * had to wait.
     */
    private AppInitManager.AppInitListener appInitImp;

    /**
     * Moves the init-finished signal onto this handler's thread before retrying initApp; message 1
     * is the only one handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Unregisters first, so the retried initApp either proceeds to updateAppStartup or
                // registers a fresh listener instead of stacking duplicates.
                AppInitManager.getInstance().unregister(appInitImp);
                initApp();
            }
        }
    };


    /**
     * Counts each request, then either waits for app init to report done through AppInitManager
     * when initDoneCount is still below 1, or goes straight to updateAppStartup.
     */
    public void initApp() {
        ZhiyueApplication.getInstance().initRequestCount.incrementAndGet();
        if (ZhiyueApplication.getInstance().initDoneCount.get() < 1) {
            appInitImp = new AppInitManager.AppInitListener() {
                @Override
                public void doEnd() {
                    Logger.debug(TAG,"initApp AppInitRegisterManager doEnd");
                    handler.sendEmptyMessage(1);
                    Analytics.trackAppInit(application);
                }
            };
            AppInitManager.getInstance().register(appInitImp);
        } else {
            Logger.debug(TAG,"initApp updateAppStartup");
            updateAppStartup();
        }
    }

    private void updateAppStartup() {
        Logger.debug(TAG,"updateAppStartup");
        try {
            // Re-reads the model from the application so the startup query uses its current model.
            zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
            final BuildParam startupBuildParam = zhiyueModel.getBuildParam();
            new AsyncQuery<AppStartup>() {
                @Override
                public void query(Result result) throws HttpException, DataParserException {
                    User user = zhiyueModel.getUser();
                    String bigcityAreaId = "";
                    if (user != null && user.getBigcityAreaId() != null) {
                        bigcityAreaId = user.getBigcityAreaId();
                    }

                    // A null build parameter is passed as true and also triggers an async device
                    // id update below.
                    AppStartup startup = zhiyueModel.appStartup(application.getVersionCode(), startupBuildParam == null, application.getScreenWidth(), application
                            .getScreenHeight(), bigcityAreaId);
                    result.data = startup;

                    if (result.data != null) {
                        zhiyueModel.setHomebanner(result.data.getHomeBanner() == 1);
                        zhiyueModel.setmABtest(result.data.getAbTest());
                        zhiyueModel.setScoreTaskList(result.data.getScoreTaskList());
                        if (startupBuildParam == null) {
                            application.getAppContext().updateDeviceIdAsync();
                        }
                        zhiyueModel.initAppStartupFetchLocal();
                        // When mayRegionCovered is set, the user is re-queried remote-first; a
                        // failure there is logged only, and the flag is cleared either way so the
                        // refresh is not repeated.
                        if (zhiyueModel.mayRegionCovered) {
                            try {
                                zhiyueModel.queryUser(ContentProviderTemplateMethod.ExcuteType.REMOTE_FIRST, application.getScreenWidth(), application.getScreenHeight());
                            } catch (Exception e) {
                                Logger.error(TAG,"zhiyueModel.queryUser error ",e);
                            }
                            zhiyueModel.mayRegionCovered = false;
                        }
                    }
                }
            }.setCallback(new AsyncQuery.QueryCallback<AppStartup>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, AppStartup data, int redirectPage) {
                    if (e == null && data != null) {
                        BuildParam buildParam = application.getZhiyueModel().getBuildParam();
                        ClipMetaList appClips = application.getZhiyueModel().getAppClips();
                        User user = application.getZhiyueModel().getUser();
                        // The relaunch needs build param, app clips and user all loaded; then the
                        // activity stack is cleared, the launch helper starts anew and this screen
                        // finishes. Otherwise the dialog closes, a failure toast shows and
                        // switching is re-enabled.
                        if (buildParam != null && appClips != null && user != null) {
                            ActivityStack.getInstance()
                                    .clear();

                            LaunchHelper.launch(getActivity(), application,
                                    null, "", "", null);
                            finish();
                        } else {
                            noticeDialogDismiss();
                            ToastUtils2.show(getActivity(), "获取数据失败");
                            tryChangeAppIng = false;
                        }
                    } else {
                        noticeDialogDismiss();
                        ToastUtils2.show(getActivity(), "网络超时请稍后再试");
                        Logger.error(TAG,"updateAppStartup e not null or result is null ", e);
                        tryChangeAppIng = false;
                    }
                }
            }).execute();
        } catch (Exception e) {
            Logger.error(TAG,"updateAppStartup  error ", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's successful result is handled; its pick is added to history and
        // switched to with setCity false, so the saved city name is cleared.
        if (requestCode == 10996 && resultCode == RESULT_OK) {
            String selectAppId = data.getStringExtra("selectAppId");
            String cityName = data.getStringExtra("selectCityName");
            if (StringUtils.isNotEmpty(selectAppId)) {
                setCityHistory(selectAppId,cityName);
                tryChangeApp(selectAppId, "", false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending init listener and closes the loading dialog when the screen goes away
        // mid-switch.
        AppInitManager.getInstance().unregister(appInitImp);
        noticeDialogDismiss();
    }
}
