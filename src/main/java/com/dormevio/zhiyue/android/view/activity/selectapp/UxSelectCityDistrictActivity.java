/*
 * Lets the user pick a city, each tied to an app id, from region data that first comes from the
 * bundled city.json asset and then from the server, keyed by a "longitude,latitude" string. On
 * each resume, load() either starts location through RegionLocationController or fetches at once.
 * Every location outcome, and a 2-second timeout, ends in getAppListAndRegionMeta, whose results
 * reloadData pushes into the header view and the adapter. Picking a city, a search result, a
 * located city on the UXSOURCE_INIT path, or the recommended city on close all end in
 * tryChangeApp, which reports the choice to the server, stores the app id and calls restartApp.
 * The fields tryChangeAppIng, permissionRequesting and jumpToMain are shared between these paths
 * to block overlapping switches and permission prompts. initApp is a separate path: it waits for
 * AppInitManager to finish, then updateAppStartup fetches startup data and opens the main screen.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import permission.PermissionCallback;
import permission.PermissionUtils;
import activitystack.ActivityStack;
import app.config.AppContext;
import app.config.IntHolder;
import app.json.PermissionHelper;
import app.notify.PushNotifier;
import navigation.LaunchHelper;
import http.HttpResponse;
import callback.JsonResponseCallback;
import json.JsonParser;
import json.JsonSerializer;
import app.analytics.Analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Callback;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.utils.LocationCallbacks;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocationController;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpException;

/**
 * 选择行政区域页面
 */
public class UxSelectCityDistrictActivity extends FrameActivityBase {
    private static final String TAG = "UxSelectCityDistrictActivity";

    /**
     * Intent extra key for the app id in use when the page opens; a blank value makes closePage
     * offer the recommended city or an exit dialog instead of just finishing, and makes
     * tryChangeApp set RESULT_OK.
     */
    public static final String CURR_APP_ID = "CURR_APP_ID";
    /**
     * Intent extra key for the caller's source code, read with a default of 0.
     */
    public static final String SOURCE = "source";
    /**
     * Bundle key that carries the last lbs string across activity recreation.
     */
    public static final String VIP_LBS = "VIP_LBS";

    /**
     * Source value that, together with a located city, makes reloadData and checkPhonePermission
     * switch apps without a user pick.
     */
    public static int UXSOURCE_INIT = 10;

    /**
     * Created lazily by getRegionLocationController.
     */
    RegionLocationController regionLocationController;
    /**
     * Cached by initLbsCallback, so the header view and load() hand the same callback instance to
     * the location controller.
     */
    private RegionLocationController.LocationCallback lbsCallback;
    ZhiyueModel zhiyueModel;
    private ZhiyueApplication application;

    String currAppId;
    int source;

    /**
     * Region data behind the list; null until city.json parses or the server answers, and replaced
     * by each successful fetch.
     */
    AppListAndRegionMeta appListAndRegionMeta;

    SelectCityDistrictAdapter2 adapter;
    LoadMoreListView listView;

    TextView scd_et_search_key_word;
    FrameLayout scd_fl_close;
    SelectCityDistrictHeadView headView;
    /**
     * Whether location permission is held; onCreateImpl accepts coarse or fine, onResume checks
     * only fine, and load() chooses between locating and a direct fetch from it.
     */
    boolean enable;
    /**
     * Last "longitude,latitude" string, null until a fix arrives or saved state restores it.
     */
    String lbs;

    /**
     * Progress dialog shown while tryChangeApp waits for the server.
     */
    private Dialog noticeDialog;
    /**
     * True while a portalSetApp request is pending; it blocks a second switch and makes closePage
     * refuse to leave.
     */
    private boolean tryChangeAppIng = false;

    private LinearLayout llPermissionExplanation;
    private TextView tvPermissionTitle;
    private TextView tvPermissionExplanation;
    /**
     * Gate that tryChangeApp checks alongside ignorePhonePerm; starts true when the "PHONE" marker
     * was already set.
     */
    private boolean jumpToMain;
    /**
     * True while a system permission prompt is open; it stops a second prompt and stops the fetch
     * callback from asking headView for location permission.
     */
    private boolean permissionRequesting = false;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        // currAppId and source must be read before initView, because the adapter is constructed
        // with them and initView also builds the location callback that load() uses later.
        super.onCreateImpl(savedInstanceState);

        setTheme(R.style.app_theme);
        setContentView(R.layout.ux_select_city_district);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        if (savedInstanceState != null) {
            lbs = savedInstanceState.getString(VIP_LBS);
        }
        currAppId = getIntent().getStringExtra(CURR_APP_ID);
        Logger.info(TAG, "APP_TYPE_SELECT   currAppId:" + currAppId);
        source = getIntent().getIntExtra(SOURCE, 0);
        initView();
        // Either location permission counts here; onResume narrows this to fine location only.
        enable = PermissionUtils.isGranted(UxSelectCityDistrictActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                || PermissionUtils.isGranted(UxSelectCityDistrictActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        setMyStatusBar();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appInitImp is only set once initApp has had to wait for initialization.
        AppInitManager.getInstance().unregister(appInitImp);
        noticeDialogDismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headView != null) {
            // The header view is released on every pause; onResume re-checks permissions and
            // reloads.
            headView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each return to the page; repeated resumes with an unchanged lbs are deduplicated
        // by lastLbs inside getAppListAndRegionMeta.
        enable = PermissionUtils.isGranted(UxSelectCityDistrictActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (headView != null) {
            headView.checkCoarseLocationPermission();
        }
        load();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(VIP_LBS, lbs);
    }

    /**
     * Sentinel that differs from the initial null lbs, so the first fetch always goes out; a
     * failed request puts it back so the same lbs can be retried.
     */
    private String lastLbs = "--1--";
    /**
     * App id from the latest tryChangeApp call, replayed by checkPhonePermission when the
     * UXSOURCE_INIT branch does not apply.
     */
    private String changeToApp = null;

    /**
     * On success it replaces the data and refreshes the views. Unless a prompt is open, it then
     * asks headView to check location permission when the source is not UXSOURCE_INIT or the
     * server sets clickToLbs to 1.
     */
    private void getAppListAndRegionMeta(final String appId, final String lbs) {
        Logger.info(TAG, "getAppListAndRegionMeta lbs : " + lbs + "   appId : " + appId);
        if (appListAndRegionMeta == null) { //加载本地静态存放的数据
            InputStream inputStream;
            try {
                // The asset is read only while no data exists, so the bundled list shows at once
                // and is overwritten by the server reply.
                inputStream = getAssets().open("city.json");
                appListAndRegionMeta = new JsonParser().parse(StreamUtils.readString(inputStream, "utf-8"), AppListAndRegionMeta.class);
                reloadData();
            } catch (IOException | DataParserException e) {
                // A read or parse failure is only printed; the method still goes on to the network
                // request.
                e.printStackTrace();
            }
        }

        // lastLbs is updated before the request runs and reset if it fails, so a later call with
        // the same lbs returns here unless that request failed. The repeated fetches from
        // onResume, the location timeout and onLocationFailed collapse into one request per
        // distinct lbs.
        if (Objects.equals(lastLbs, lbs)) {
            destoryLoading();
            return;
        }
        lastLbs = lbs;
        new AsyncQuery<CommonResponseWrapper<AppListAndRegionMeta>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<AppListAndRegionMeta>>.Result out) {
                try {
                    // An app_type of 5 sends the client id as lastRefreshTime, and any other value
                    // or a blank one sends "". A non-numeric app_type throws
                    // NumberFormatException, which the catch reports as a failed request.
                    String appType = getActivity().getString(R.string.app_type);
                    boolean isRefresh = StringUtils.isNotBlank(appType) && Integer.parseInt(appType) == 5;
                    String lastRefreshTime = isRefresh ? ZhiyueApplication.getInstance().getClientId() : "";
                    out.result = zhiyueModel.getAppListAndRegion(appId, lbs, lastRefreshTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    out.error = e;
                    Logger.error(TAG, "getAppListAndRegionMeta error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<AppListAndRegionMeta>>() {

            @Override
            public void onBegin() {
                listView.setLoadingData();
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<AppListAndRegionMeta> result, int queryId) {
                // Ends pull-to-refresh on both outcomes before the result is inspected.
                destoryLoading();
                // A response counts as failed on an exception, a missing wrapper, a result code
                // other than 0, or missing data.
                if (e != null || result == null || result.getResult() != 0 || result.getData() == null) {
                    // Resets only if no newer lbs was requested meanwhile; a failed fetch for A
                    // that returns after a call for B leaves lastLbs at B.
                    if (Objects.equals(lastLbs, lbs)) {
                        lastLbs = "--1--";
                    }
                    listView.setNoMoreData();
                    ToastUtils2.show(getActivity(), "网络超时请稍后再试");
                    Logger.error(TAG, "getAppListAndRegionMeta error " + (result == null ? " result is null  " : result.getMessage()), e);
                    return;
                }
                Logger.info(TAG, "getAppListAndRegionMeta handle callback.onSuccess");
                appListAndRegionMeta = result.getData();
                reloadData();

                // Skipped while a permission prompt is open, so a second system dialog is not
                // stacked on it.
                if (!permissionRequesting) {
                    if (source != UXSOURCE_INIT || appListAndRegionMeta.getClickToLbs() == 1) {
                        headView.checkLocationPermission();
                    }
                }
            }
        }).execute();
    }

    private RegionLocationController getRegionLocationController() {
        if (regionLocationController == null) {
            regionLocationController = new RegionLocationController(this);
        }
        return regionLocationController;
    }

    /**
     * Builds the callback once and returns the cached instance afterwards; the timeout runnable
     * and its handler live in this closure.
     */
    private RegionLocationController.LocationCallback initLbsCallback() {
        if (lbsCallback != null) {
            return lbsCallback;
        }

        // Bound to the main thread's looper, because this runs from initView inside onCreateImpl.
        final Handler locationHandler = new Handler();
        // Fetches with the lbs field as it stands when the timeout fires, possibly null, if no fix
        // arrives within 2000 ms of onLocationStart.
        final Runnable locateTimeout = () -> {
            getAppListAndRegionMeta(currAppId, lbs);
        };

        lbsCallback = new RegionLocationController.LocationCallback() {

            /**
             * Whether a location update has begun
             */
            public boolean updating = false;

            @Override
            public void onLocationStart() {
                updating = true;
                Logger.debug(TAG, "Begin location update");

                locationHandler.postDelayed(locateTimeout, 2000);
            }

            @Override
            public void onLocationFailed() {
                Logger.debug(TAG, "LBS failed");
                // Falls back to the stored lbs; if it equals lastLbs, no request goes out and only
                // the refresh indicator ends.
                getAppListAndRegionMeta(currAppId, lbs);
            }

            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (StringUtils.isNotBlank(Double.toString(loc.getLatitude())) && StringUtils.isNotBlank(Double.toString(loc.getLongitude()))) {
                    // Longitude comes first; longitude 120.15 and latitude 30.28 give
                    // "120.15,30.28".
                    lbs = loc.getLongitude() + "," + loc.getLatitude();
                }
                // Goes through onLbsReady so the pending timeout is cancelled before fetching.
                onLbsReady(lbs);
            }

            @Override
            public void onLbsReady(String lbs) {
                Logger.debug(TAG, "check lbs " + lbs);
                // Removes the pending timeout so a fix and the timeout do not both trigger a
                // fetch.
                locationHandler.removeCallbacks(locateTimeout);
                // Passes the argument, not the field; when onLocationEnabled calls this, the field
                // lbs stays unchanged.
                getAppListAndRegionMeta(currAppId, lbs);
            }

            @Override
            public void onLocationEnabled() {
                if (!updating) {
                    enable = true;
                    String lbs = getZYModel().getLocationDetector().getLastLbs(false);
                    TextView lbsView = (TextView) headView.getHeaderView().findViewById(R.id.scdlh_ll_lbs_hint_btn);
                    lbsView.setText("定位中");
                    if (StringUtils.isBlank(lbs)) {
                        ToastUtils2.show(UxSelectCityDistrictActivity.this.getActivity(), "未能获取定位");
                        lbsView.setText("未能定位到服务城市");
                    }
                    // Called even with a blank lbs; a blank string differs from lastLbs, so a
                    // request still goes out.
                    onLbsReady(lbs);
                    // Runs after the fetch starts; it may switch apps right away if data and a
                    // located city are already present.
                    checkPhonePermission();
                }
            }

            @Override
            public void onRelease() {
                LocationCallbacks.onRelease(this);
            }
        };
        return lbsCallback;
    }

    private void initView() {
        llPermissionExplanation = findViewById(R.id.ll_permission_explanation);
        tvPermissionTitle = findViewById(R.id.tv_permission_title);
        tvPermissionExplanation = findViewById(R.id.tv_permission_explanation);

        listView = (LoadMoreListView) findViewById(R.id.scd_list);
        listView.setLoadingDraw(R.drawable.icon_pull_to_refresh_header_state_ux);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.icon_pull_to_refresh_header_state_immobile_ux);
        listView.setLoadingDrawable(drawable);
        // initLbsCallback runs here, which sets the lbsCallback field that load() passes to the
        // controller.
        headView = new SelectCityDistrictHeadView(getActivity(), this, initLbsCallback());
        adapter = new SelectCityDistrictAdapter2(getActivity(), headView, currAppId, source);
        // Fully transparent header background.
        listView.setHeaderBackground(Color.parseColor("#00000000"));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(listView -> {
            // A pull during a fetch only ends the refresh animation instead of starting a second
            // load.
            if (!isDataLoading()) {
                load();
            } else {
                destroy();
            }
        });
        // Shows the loading footer until reloadData or a failure marks the list as complete.
        listView.setLoadingMore();

        scd_et_search_key_word = (TextView) headView.getHeaderView().findViewById(R.id.scd_et_search_key_word);
        scd_et_search_key_word.setOnClickListener(view -> {
            if (appListAndRegionMeta != null) {
                // Search opens only once some data exists; its pick returns through
                // onActivityResult under the same request code.
                UxSelectCityDistrictSearchActivity.startForResult(getActivity(), appListAndRegionMeta, 10996);
            }
        });

        scd_fl_close = (FrameLayout) headView.getHeaderView().findViewById(R.id.scd_fl_close);
        scd_fl_close.setOnClickListener(view -> {
            closePage();
        });
        PushNotifier.createChannels(this);

        // Starts true when the "PHONE" marker from an earlier check is already set.
        jumpToMain = LocationManager2.getInstance().isRequested("PHONE");
    }

    /**
     * Ends the pull-to-refresh state only.
     */
    public void destroy() {
        destoryLoading();
    }

    private void load() {
        Logger.debug(TAG, "Load " + enable);
        if (enable) {
            Logger.debug(TAG, "Start get lbs");
            // Uses the field directly, relying on initView having created it through
            // initLbsCallback.
            getRegionLocationController().startLocation(lbsCallback);
        } else {
            getAppListAndRegionMeta(currAppId, lbs);
        }
    }

    private boolean isDataLoading() {
        return listView.isLoadingData();
    }

    private boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void destoryLoading() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    private void checkPhonePermission() {
        // Runs only while the base class reports a usable state. After the phone check passes, it
        // switches to the located city on the UXSOURCE_INIT path, or else repeats the last
        // requested switch.
        if (isStateEnable()) {
            checkPermissions(() -> {
                AppListAndRegionMeta.PortalAppBvo lbsCity = appListAndRegionMeta.getLbsCity();

                if (source == UXSOURCE_INIT && lbsCity != null) {
                    tryChangeApp(lbsCity.getAppId() + "", lbsCity.getCityName(), true);
                } else if (StringUtils.isNotBlank(changeToApp)) {
                    tryChangeApp(changeToApp, changeToApp, false);
                }
            });
        }
    }

    /**
     * Checks in order: a pending switch only shows a toast; a current app finishes the page; a
     * recommended city with a nonzero app id is switched to; otherwise an exit confirmation
     * appears. Any exception is logged and the page stays.
     */
    private void closePage() {
        try {
            if (tryChangeAppIng) {
                ToastUtils2.show(getActivity(), "正在获取数据,请耐心等待");
                return;
            }

            if (StringUtils.isNotBlank(currAppId)) { //关闭当前页面
                finish();
                return;
            }

            if (appListAndRegionMeta != null && appListAndRegionMeta.getRecommendCity() != null
                    && appListAndRegionMeta.getRecommendCity().getAppId() != 0) {
                tryChangeApp(appListAndRegionMeta.getRecommendCity().getAppId() + "", appListAndRegionMeta.getRecommendCity().getCityName() + "", true);
                return;
            }
            DialogUtils.showConfirmDialog(getActivity(), getActivity().getLayoutInflater(),
                    "注意", "确认要退出APP吗？", "去选择城市", "忍痛退出", false,
                    view1 -> {

                    }, view1 -> ZhiyueApplication.getInstance().exitApp(getActivity()));
        } catch (Exception e) {
            Logger.error(TAG, "closePage  error", e);
        }
    }

    private void noticeDialogDismiss() {
        try {
            // Dismisses only a dialog that exists and is showing; exceptions from a detached
            // window are logged, not thrown.
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(TAG, "noticeDialogDismiss error ", e);
        }
    }

    private void reloadData() {
        // Also runs for the city.json data, before any server response.
        headView.updateHeader(appListAndRegionMeta);
        adapter.updateData(appListAndRegionMeta);
        // Marks the list complete and hides the empty-state image, since data is present.
        listView.setNoMoreData();
        listView.setNoDataImageVisible(false);

        AppListAndRegionMeta.PortalAppBvo lbsCity = appListAndRegionMeta.getLbsCity();
        // Auto-switch happens only on the UXSOURCE_INIT path with location enabled and a located
        // city, and checkPermissions lets it through only once per "PHONE" marker.
        if (source == UXSOURCE_INIT && lbsCity != null && enable) {
            checkPermissions(() -> {
                tryChangeApp(lbsCity.getAppId() + "", lbsCity.getCityName(), true);
            });
        }
    }

    /**
     * Launches the page with the current app id and a source code; a blank id leads to the
     * first-selection behaviour in closePage and tryChangeApp.
     */
    public static void start(Context context, String currAppId, int source) {
        Intent intent = new Intent(context, UxSelectCityDistrictActivity.class);
        intent.putExtra(CURR_APP_ID, currAppId);
        intent.putExtra(SOURCE, source);
        context.startActivity(intent);
    }

    private boolean ignorePhonePerm() {
        // Fixed to true, so every branch guarded by it takes the no-prompt path: checkPermissions
        // calls its callback directly and doRequestPermission returns early.
        return true;
    }

    /**
     * The callback runs at most once per "PHONE" marker. The first call sets the marker and
     * records the time in settings; later calls skip the callback and, with no prompt open on the
     * UXSOURCE_INIT path, only set jumpToMain. Synchronized on the activity.
     */
    private synchronized void checkPermissions(Callback goToMain) {
        Logger.debug(TAG, "Check permission of phone state");
        if (!permissionRequesting && !LocationManager2.getInstance().isRequested("PHONE")) {
            LocationManager2.getInstance().markRequested("PHONE");
            // Stored as milliseconds since the epoch in string form.
            ZhiyueApplication.getInstance().getAppSettings().setString("android.permission.READ_PHONE_STATE_REQUEST_TIME", System.currentTimeMillis() + "");

            //设备权限申请
            if (ignorePhonePerm()) {
                goToMain.call();
            } else {
                jumpToMain = false;
                permissionRequesting = true;
                ActivityUtils.showPermissionExplanation(true, "设备权限使用说明",
                        "用于识别设备，进行信息推送和安全保证等功能", llPermissionExplanation, tvPermissionTitle, tvPermissionExplanation);
                doRequestPermission(goToMain);
            }
        } else {
            if (!permissionRequesting && source == UXSOURCE_INIT) {
                jumpToMain = true;
            }
        }
    }

    public void requestLbsPermission(Callback goToMain) {
        // Runs the same callback whether the permission is granted or denied.
        requestLbsPermission(goToMain, goToMain);
    }

    // 申请定位权限
    public void requestLbsPermission(Callback granted, Callback denied) {
        Logger.debug(TAG, "Check permission of lbs state");
        if (!permissionRequesting && !LocationManager2.getInstance().isRequested("LBS")) {
            LocationManager2.getInstance().markRequested("LBS");
            permissionRequesting = true;
            ActivityUtils.showPermissionExplanation(true, "位置权限使用说明",
                    "用于向你提供本地资讯和生活服务信息，或帮助你在发布的信息中展示位置", llPermissionExplanation, tvPermissionTitle, tvPermissionExplanation);
            // The new Exception only carries the caller's stack trace into the log.
            Logger.trace(TAG, "Request LBS not has Permission", new Exception());
            PermissionHelper.requestPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    null, new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            permissionRequesting = false;
                            Logger.info(TAG, "授权成功 " + all);
                            llPermissionExplanation.setVisibility(View.GONE);
                            if (granted != null) {
                                try {
                                    granted.call();
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            Logger.info(TAG, "不授权");
                            llPermissionExplanation.setVisibility(View.GONE);
                            permissionRequesting = false;
                            if (denied != null) {
                                try {
                                    denied.call();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, null);
        }
    }

    private void doRequestPermission(Callback goToMain) {
        // With ignorePhonePerm true this branch always returns here and sets jumpToMain so
        // tryChangeApp may proceed.
        if (ignorePhonePerm()) {
            permissionRequesting = false;
            jumpToMain = true;
            if (goToMain != null) {
                goToMain.call();
            }
            return;
        }

        PermissionHelper.requestPermission(this, android.Manifest.permission.READ_PHONE_STATE,
                null, new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        jumpToMain = true;
                        permissionRequesting = false;
                        Logger.info(TAG, "授权成功 " + all);
                        llPermissionExplanation.setVisibility(View.GONE);
                        if (goToMain != null) {
                            try {
                                goToMain.call();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        Logger.info(TAG, "不授权");
                        // Denial also sets jumpToMain, so the switch goes ahead without phone
                        // permission.
                        jumpToMain = true;
                        llPermissionExplanation.setVisibility(View.GONE);
                        permissionRequesting = false;
                        if (goToMain != null) {
                            try {
                                goToMain.call();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, null);
    }

    public void setMyStatusBar() {
        // Only acts where the library supports dark status-bar text, and then selects light text.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the search page's pick. A nonblank id is recorded in history and switched to
        // with an empty city name and false, which clears the stored lbs city name.
        if (requestCode == 10996 && resultCode == RESULT_OK) {
            String appId = data.getStringExtra("selectAppId");
            String selectCityName = data.getStringExtra("selectCityName");
            if (StringUtils.isNotBlank(appId)) {
                setCityHistory(appId, selectCityName);
                tryChangeApp(appId, "", false);
            }
        }
    }

    /**
     * Scans every city of every province and compares app ids as strings; returns false when there
     * is no data or on any exception.
     */
    public boolean CheckAppId(String appId) {
        try {
            if (appListAndRegionMeta == null || appListAndRegionMeta.getProvinceBvo() == null) {
                return false;
            }
            for (AppListAndRegionMeta.ProvinceBvo province : appListAndRegionMeta.getProvinceBvo()) {
                for (AppListAndRegionMeta.CityBvo city : province.getCityList()) {
                    if (StringUtils.isEqual(String.valueOf(city.getAppId()), appId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "checkAppId error ", e);
        }
        return false;
    }

    /**
     * Returns null when nothing is stored or parsing fails, so callers must handle null as well as
     * an empty list.
     */
    public List<SelectCityDistrictHeadView.CityItem> getCityHistory() {
        List<SelectCityDistrictHeadView.CityItem> cityItems = null;
        try {
            String cityHistory = application.getAppSettings().getCityHistory();
            if (StringUtils.isNotBlank(cityHistory)) {
                cityItems = JsonParser.parseList(cityHistory, SelectCityDistrictHeadView.CityItem.class);
            }
        } catch (Exception e) {
            Logger.error(TAG, "getCityHistory error ", e);
        }
        return cityItems;
    }

    /**
     * Keeps the most recent pick last: it drops an equal entry, trims the oldest while more than
     * five remain, then appends. Six stored entries and a new city give 6 → 5 → 6, so at most six
     * are kept. A blank id or name skips recording.
     */
    public void setCityHistory(String appId, String cityName) {
        try {
            if (StringUtils.isBlank(appId) || StringUtils.isBlank(cityName)) {
                return;
            }
            CityHeadView.CityHistoryItem cityItem = new CityHeadView.CityHistoryItem();
            cityItem.setAppId(appId);
            cityItem.setCityName(cityName);

            String cityHistory = application.getAppSettings().getCityHistory();
            List<CityHeadView.CityHistoryItem> cityItems = null;
            if (StringUtils.isNotBlank(cityHistory)) {
                cityItems = JsonParser.parseList(cityHistory, CityHeadView.CityHistoryItem.class);
            } else {
                cityItems = new ArrayList<>();
            }

            // Removal uses the item's equals, so a repeated city can move to the end instead of
            // appearing twice.
            cityItems.remove(cityItem);
            while (cityItems.size() > 5) {
                cityItems.remove(0);
            }
            cityItems.add(cityItem);
            cityHistory = JsonSerializer.toJson(cityItems);
            application.getAppSettings().setCityHistory(cityHistory);
        } catch (Exception e) {
            Logger.error(TAG, "setCityHistory error ", e);
        }
    }

    private void updateAppStartup() {
        Logger.info(TAG, "updateAppStartup");
        try {
            zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
            // Captured before the request, so the null check below reflects the state before
            // startup data arrived.
            final BuildParam initialBuildParam = zhiyueModel.getBuildParam();

            new AsyncQuery<AppStartup>() {

                @Override
                public void query(AsyncQuery<AppStartup>.Result out) throws HttpException, DataParserException {

                    User user = zhiyueModel.getUser();
                    String bigcityAreaId = "";
                    if (user != null && user.getBigcityAreaId() != null) {
                        bigcityAreaId = user.getBigcityAreaId();
                    }
                    out.result = zhiyueModel.appStartup(application.getAppVersion(), initialBuildParam == null,
                            application.getDisplayWidth(), application.getDisplayHeight(), bigcityAreaId);
                    if (out.result != null) {
                        zhiyueModel.setHomebanner(out.result.getHomeBanner() == 1);
                        zhiyueModel.setmABtest(out.result.getAbTest());
                        zhiyueModel.setScoreTaskList(out.result.getScoreTaskList());
                        if (initialBuildParam == null) {
                            // The initializer runs only when no build param existed before this
                            // startup call.
                            application.getAppInitializer().initialize();
                        }

                        zhiyueModel.initAppStartupFetchLocal();
                        if (zhiyueModel.mayRegionCovered) {
                            try {
                                zhiyueModel.queryUser(ContentProviderTemplateMethod.ExcuteType.REMOTE_FIRST, application.getDisplayWidth(), application.getDisplayHeight());
                            } catch (Exception e) {
                                Logger.error(TAG, "zhiyueModel.queryUser error ", e);
                            }
                            // Cleared after the user query whether or not it succeeded.
                            zhiyueModel.mayRegionCovered = false;
                        }
                    }
                }
            }.setCallback(new AsyncQuery.QueryCallback<AppStartup>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, AppStartup result, int id) {
                    // Failure leaves tryChangeAppIng unchanged, unlike the missing-data branch
                    // below.
                    if (e != null || result == null) {
                        noticeDialogDismiss();
                        ToastUtils2.show(getActivity(), "网络超时请稍后再试");
                        Logger.error(TAG, "updateAppStartup e not null or result is null ", e);
                        return;
                    }

                    BuildParam buildParam = application.getZhiyueModel().getBuildParam();
                    ClipMetaList appClips = application.getZhiyueModel().getAppClips();
                    User user = application.getZhiyueModel().getUser();
                    // Even after a successful startup call, the main screen opens only when the
                    // build param, clips and user are all present.
                    if (buildParam == null || appClips == null || user == null) {
                        noticeDialogDismiss();
                        ToastUtils2.show(getActivity(), "获取数据失败");
                        tryChangeAppIng = false;
                        return;
                    }

                    // The stack is cleared before the main screen starts, and this page finishes
                    // last.
                    ActivityStack.getInstance().clear();
                    LaunchHelper.startMain(getActivity(), application, null, "", "", null);
                    finish();
                }
            }).execute();
        } catch (Exception e) {
            Logger.error(TAG, "updateAppStartup  error ", e);
        }
    }

    public void initApp() {
        // Counts the request, then waits for initialization if initCompleted is below 1. doEnd
        // posts message 1, and the handler unregisters the listener and calls initApp again, which
        // now runs updateAppStartup. A call that waits therefore increments initRequests twice.
        ZhiyueApplication za = ZhiyueApplication.getInstance();
        za.initRequests.incrementAndGet();
        if (za.initCompleted.get() < 1) {
            appInitImp = new AppInitManager.AppInitListener() {
                @Override
                public void doEnd() {
                    Logger.info(TAG, "initApp AppInitRegisterManager doEnd");
                    // Hands off to the handler instead of calling initApp inside doEnd.
                    handler.sendEmptyMessage(1);
                    Analytics.init(application);
                }
            };
            AppInitManager.getInstance().register(appInitImp);
        } else {
            Logger.info(TAG, "initApp updateAppStartup");
            updateAppStartup();
        }
    }

    private AppInitManager.AppInitListener appInitImp;

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AppInitManager.getInstance().unregister(appInitImp);
                initApp();
            }
        }
    };

    /**
     * The id is recorded, and a blank id stops here. An id equal to currAppId just finishes, and a
     * pending switch makes this call return. Otherwise a progress dialog shows while portalSetApp
     * runs; only a reply with code "0" completes the switch.
     */
    public void tryChangeApp(String appId, String cityName, boolean isPermissionGranted) {
        Logger.info(TAG, "tryChangeApp   newAppId : " + appId + "    tryChangeAppIng: " + tryChangeAppIng);
        if (!ignorePhonePerm()) {
            checkPhonePermission();
        }
        // Set before the blank check, so a blank call also clears what checkPhonePermission would
        // replay.
        changeToApp = appId;
        if (StringUtils.isBlank(appId)) {
            return;
        }
        // ignorePhonePerm is always true, so this branch is always entered.
        if (ignorePhonePerm() || jumpToMain) {
            if (StringUtils.isNotBlank(currAppId) && currAppId.equals(appId)) {
                finish();
                return;
            }
            if (tryChangeAppIng) {
                return;
            }
            tryChangeAppIng = true;
            noticeDialog = DialogUtils.showProgressDialog(getActivity(), "正在获取数据", null);
            zhiyueModel.portalSetApp(getActivity(), appId, new JsonResponseCallback<VoActionResult>() {
                @Override
                public Class<VoActionResult> parserResultBean() {
                    return VoActionResult.class;
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    super.onResponse(response);
                    if (response != null && response.getData() != null) {
                        VoActionResult result = (VoActionResult) response.getData();
                        // The result code is compared as the string "0"; any other code clears the
                        // busy flag and closes the dialog.
                        if (result == null || !StringUtils.isEqual(result.getCode(), "0")) {
                            tryChangeAppIng = false;
                            noticeDialogDismiss();
                            return;
                        }
                        application.getUserSettings().setAppId(appId);
                        application.getAppSettings().setAppId(appId);

                        // isPermissionGranted decides whether cityName is stored as the lbs city
                        // name or cleared.
                        if (isPermissionGranted) {
                            application.getAppSettings().setLbsCityName(cityName);
                        } else {
                            application.getAppSettings().setLbsCityName("");
                        }

                        final String msg = result.getMessage();
                        // With no current app, the caller gets RESULT_OK and any existing app
                        // context is released and its stats stopped before the change.
                        if (StringUtils.isBlank(currAppId)) {
                            getActivity().setResult(RESULT_OK);

                            if (application.hasAppContext()) {
                                AppContext appContext = application.getAppContext();
                                appContext.release();
                                appContext.stopStat();
                            }
                        } else {
                            IntHolder.getInstance().setValue(2);
                        }

                        // A nonblank server message is passed along with the app change.
                        if (StringUtils.isBlank(msg)) {
                            application.changeApp(appId, application.getClientId());
                        } else {
                            application.changeAppWithMessage(appId, application.getClientId(), msg);
                        }
                        restartApp();
                        return;
                    }
                    // Reached when the response or its data is null.
                    tryChangeAppIng = false;
                    noticeDialogDismiss();
                }
            });
        }
    }
}
