/*
 * Builds and fills the header shown above the city list: a location-permission reminder, the
 * located or recommended city, the current city and area, a grid of big-city areas and up to three
 * history cities. The constructor resolves the current area before inflating the views, so
 * updateHeader can print its name and highlight its id. updateHeader runs on each new
 * AppListAndRegionMeta and rebuilds the grid and history row through the inner
 * CityDistrictAdapter, which writes buttons straight into a container. City taps go back to the
 * hosting activity, which must be a UxSelectCityDistrictActivity.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import permission.PermissionCallback;
import permission.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.json.PermissionHelper;
import app.live.model.CityItemHolder;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocationController;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityDistrictHeadView {

    private static final String SPACE = " ";
    private static final String TAG = "SelectCityDistrictHeadView";

    private View headerView;
    private LinearLayout searchLayout;

    private RegionLocationController.LocationCallback callback;
    private ZhiyueApplication application;
    private ZhiyueModel model;

    private Activity activity;
    private UxSelectCityDistrictActivity cityActivity;

    /**
     * Set only by initCurrentArea; both stay null when no source has a name. The name is appended
     * to the header address and the id marks the highlighted area button.
     */
    private String bigcityAreaId;
    private String bigcityAreaName;

    /**
     * Order matters: initCurrentArea fills the area fields that updateHeader reads, and initViews
     * must run before any method touches the header views.
     */
    public SelectCityDistrictHeadView(Activity activity, UxSelectCityDistrictActivity cityActivity, RegionLocationController.LocationCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.cityActivity = cityActivity;
        this.application = (ZhiyueApplication) this.activity.getApplication();
        model = this.application.getZhiyueModel();
        initCurrentArea();
        initViews();
    }

    private RelativeLayout permissionRemindLayout;
    private TextView permissionRemindButton;
    private LinearLayout currentCityDistrictLayout;

    private LinearLayout currentDistrictContainer;
    private TextView currentCityDistrictText;
    private LinearLayout lbsHistoryLayout;
    private TextView currentLocationTitle;
    private TextView currentLocationAddress;
    private TextView addressHistoryTitle;
    private LinearLayout addressHistoryLayout;
    private LinearLayout addressHistoryContainer;

    private CityDistrictAdapter bigcityAreaView;
    private CityDistrictAdapter cityHistoryView;

    private void initViews() {
        LayoutInflater flater = activity.getLayoutInflater();
        headerView = flater.inflate(R.layout.ux_select_city_district_list_header, null);
        searchLayout = (LinearLayout) headerView.findViewById(R.id.uscd_ll_search);
        permissionRemindLayout = ((RelativeLayout) headerView.findViewById(R.id.scdlh_rl_permission_remind));
        permissionRemindButton = ((TextView) headerView.findViewById(R.id.scdlh_tv_permission_remind_btn));
        currentCityDistrictLayout = ((LinearLayout) headerView.findViewById(R.id.scdlh_ll_current_city_district));
        currentCityDistrictText = ((TextView) headerView.findViewById(R.id.scdlh_tv_current_city_district));
        currentDistrictContainer = ((LinearLayout) headerView.findViewById(R.id.scdlh_ll_current_district_container));
        lbsHistoryLayout = ((LinearLayout) headerView.findViewById(R.id.scdlh_ll_lbs_history));

        currentLocationTitle = ((TextView) headerView.findViewById(R.id.scdlh_tv_cl_title));
        currentLocationAddress = ((TextView) headerView.findViewById(R.id.scdlh_tv_cl_address));
        addressHistoryTitle = ((TextView) headerView.findViewById(R.id.scdlh_tv_address_history));
        addressHistoryLayout = ((LinearLayout) headerView.findViewById(R.id.scdlh_ll_address_history));
        addressHistoryContainer = ((LinearLayout) headerView.findViewById(R.id.scdlh_ll_address_historys));

        // The reminder button asks for fine location the first time and opens the app settings
        // after that; the hint button asks for the whole location permission set.
        permissionRemindButton.setOnClickListener(v -> onLbsButtonClick(v));
        headerView.findViewById(R.id.scdlh_ll_lbs_hint_btn).setOnClickListener(
                v -> onLbsHintButtonClick(v));
    }

    private void onLbsButtonClick(View v) {
        // LocationManager2 records whether an LBS request was made; once one was, the user is sent
        // to the app's settings page instead of being asked again.
        final boolean notReq = !LocationManager2.getInstance().hasRequested(
                "LBS");
        if (notReq) {
            requestLbsPermission();
        } else {
            PermissionHelper.openAppSettings(activity);
        }
    }

    private void onLbsHintButtonClick(View v) {
        requestLocationPermission(false);
    }

    /**
     * Static, so it is shared by every instance. It is set back to false when the request is
     * granted or denied, so while one request is open, later calls return at once.
     */
    private static boolean requestingLbsPermission = false;

    private synchronized void requestLbsPermission() {
        if (requestingLbsPermission) {
            return;
        }
        requestingLbsPermission = true;
        Logger.info(TAG, "Request LBS permission");

        // The callback hears of the request before the dialog opens; the result then hides or
        // shows the reminder and reports a grant or denial to the callback.
        callback.onRequestPermission();
        DialogWithBgActivity.startPermissionDlg(activity, Manifest.permission.ACCESS_FINE_LOCATION, "请求定位权限", "授权手机定位权限，可快速选择您所在的城市",
                new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean directly) {
                        requestingLbsPermission = false;
                        permissionRemindLayout.setVisibility(View.GONE);
                        callback.onPermissionGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean directly) {
                        requestingLbsPermission = false;
                        permissionRemindLayout.setVisibility(View.VISIBLE);
                        callback.onPermissionDenied();
                    }
                });
    }

    public void updateHeader(final AppListAndRegionMeta meta) {
        if (meta == null) {
            return;
        }
        // The cast means updateHeader requires the activity to be a UxSelectCityDistrictActivity.
        final UxSelectCityDistrictActivity act = (UxSelectCityDistrictActivity) activity;
        boolean showLbsHistory = false;
        final View lbsHintLayout = headerView.findViewById(R.id.scdlh_ll_lbs_hint);
        // Picks what the location row shows: the located city first, else a recommended city, else
        // at most the hint. Only the first two set showLbsHistory, which makes the row visible at
        // the end.
        if (meta.getLbsCity() != null) {
            if (lbsHintLayout != null) {
                lbsHintLayout.setVisibility(View.GONE);
            }
            showLbsHistory = true;
            currentLocationTitle.setVisibility(View.VISIBLE);
            currentLocationTitle.setText("当前定位");
            currentLocationAddress.setText(meta.getLbsCity().getCityName());
            View.OnClickListener l = v -> {
                act.setCityHistory("" + meta.getLbsCity().getAppId(), meta.getLbsCity().getCityName());
                act.tryChangeApp("" + meta.getLbsCity().getAppId(), "", false);
            };
            currentLocationAddress.setOnClickListener(l);
            // With no current app id the located city is selected at once, as if tapped: it is
            // recorded and the app switch starts.
            if (StringUtils.isBlank(act.currAppId)) {
                l.onClick(currentLocationAddress);
            }
        } else if (meta.getRecommendCity() != null) {
            // The recommended city is shown only when there is no hint view or location is on;
            // with location off the hint is shown instead.
            if (lbsHintLayout == null || LocationManager2.isLocationEnabled(activity)) {
                showLbsHistory = true;
                currentLocationTitle.setVisibility(View.VISIBLE);
                currentLocationTitle.setText("推荐城市");
                currentLocationAddress.setText(meta.getRecommendCity().getCityName());
                currentLocationAddress.setOnClickListener(v -> {
                    act.setCityHistory("" + meta.getRecommendCity().getAppId(),
                            meta.getRecommendCity().getCityName());
                    act.tryChangeApp("" + meta.getRecommendCity().getAppId(), "", false);
                });
            } else {
                lbsHintLayout.setVisibility(View.VISIBLE);
            }
        } else if (lbsHintLayout != null && !LocationManager2.isLocationEnabled(activity)) {
            lbsHintLayout.setVisibility(View.VISIBLE);
        }
        // Joins city and area with a space: city "X" and area "Y" give "X Y", a blank city gives "
        // Y", and two blanks hide the text and its icon.
        String address = "";
        if (StringUtils.isNotBlank(meta.getCityName())) {
            address += meta.getCityName();
        }
        if (StringUtils.isNotBlank(bigcityAreaName)) {
            address += (SPACE + bigcityAreaName);
        }
        if (StringUtils.isNotBlank(address)) {
            currentCityDistrictText.setText(address);
            currentCityDistrictText.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.scdlh_tv_current_city_icon).setVisibility(View.VISIBLE);
        } else {
            currentCityDistrictText.setVisibility(View.GONE);
            headerView.findViewById(R.id.scdlh_tv_current_city_icon).setVisibility(View.GONE);
        }
        if (meta.getBigcityAreaBvo() != null) {
            currentDistrictContainer.setVisibility(View.VISIBLE);
            // A tapped area's id is parsed to int and posted with its name on the EventBus as a
            // CityItemHolder, then the activity closes; an id that is not a number throws from
            // parseInt inside the click.
            OnCityClickListener currDistrictListener = (i, cityItem) -> {
                CityMetaBeanDataItem bigArea = new CityMetaBeanDataItem();
                bigArea.setAreaId(Integer.parseInt(cityItem.getId()));
                bigArea.setName(cityItem.getName());
                EventBus.getDefault().post(new CityItemHolder(i, bigArea, 1));
                activity.finish();
            };
            // A new adapter is made on each update; when the list is not empty setItems clears the
            // container first, so earlier buttons are replaced. The current area id marks the
            // highlighted button.
            bigcityAreaView = new CityDistrictAdapter(activity, currDistrictListener, currentDistrictContainer, true);
            bigcityAreaView.setItems(toCityItems(meta.getBigcityAreaBvo()), bigcityAreaId);
        } else {
            currentDistrictContainer.setVisibility(View.GONE);
        }

        List<CityItem> cityHistory = loadCityHistory();
        if (cityHistory != null && cityHistory.size() > 0) {
            addressHistoryTitle.setVisibility(View.VISIBLE);
            addressHistoryLayout.setVisibility(View.VISIBLE);
            cityHistoryView = new CityDistrictAdapter(activity, (i, cityItem) -> {
                act.setCityHistory("" + cityItem.getId(), cityItem.getName());
                act.tryChangeApp(cityItem.getId(), "", false);
            }, addressHistoryContainer, false);
            // Reversed, then cut to the first three; e.g. a history of a, b, c, d, e shows e, d,
            // c. No id is highlighted in this row.
            Collections.reverse(cityHistory);
            if (cityHistory.size() > 3) {
                cityHistory = cityHistory.subList(0, 3);
            }
            cityHistoryView.setItems(cityHistory, "");
        } else {
            addressHistoryTitle.setVisibility(View.GONE);
            addressHistoryLayout.setVisibility(View.GONE);
        }
        if (showLbsHistory) {
            lbsHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            lbsHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any error, a failed cast included, is logged and becomes null, which updateHeader treats as
     * no history.
     */
    private List<CityItem> loadCityHistory() {
        try {
            final UxSelectCityDistrictActivity act = (UxSelectCityDistrictActivity) activity;
            return act.getCityHistory();
        } catch (Exception e) {
            Logger.error(TAG, "getCityHistory error ", e);
        }
        return null;
    }

    /**
     * Area ids become strings so they can be compared with bigcityAreaId; a null or empty source
     * gives an empty list.
     */
    private List<CityItem> toCityItems(List<AppListAndRegionMeta.BigcityAreaBvo> source) {
        List<CityItem> cityItems = new ArrayList<CityItem>();
        if (source != null && source.size() > 0) {
            for (AppListAndRegionMeta.BigcityAreaBvo bigcityAreaBvo : source) {
                CityItem cityItem = new CityItem();
                cityItem.setId(bigcityAreaBvo.getAreaId() + "");
                cityItem.setName(bigcityAreaBvo.getName());
                cityItems.add(cityItem);
            }
        }
        return cityItems;
    }

    /**
     * Takes the first source with a non-blank name: the user's big-city area, then the geo area
     * (both id and name needed), then the main area. The first and last sources check only the
     * name, so the id may be blank. After an exception the fields keep their earlier values.
     */
    private void initCurrentArea() {
        try {
            User user = model.getUser();
            AppStartup.MainArea mainArea = model.getMainArea();
            String currId = null;
            String currName = null;
            if (user != null && StringUtils.isNotBlank(user.getBigcityAreaName())) {
                currId = user.getBigcityAreaId();
                currName = user.getBigcityAreaName();
            } else if (StringUtils.isNotBlank(model.getGeoAreaId())
                    && StringUtils.isNotBlank(model.getGeoAreaName())) {
                currId = model.getGeoAreaId();
                currName = model.getGeoAreaName();
            } else if (mainArea != null && StringUtils.isNotBlank(mainArea.getAreaName())) {
                currId = mainArea.getAreaId();
                currName = mainArea.getAreaName();
            }
            bigcityAreaId = currId;
            bigcityAreaName = currName;
        } catch (Exception e) {
            Logger.error(TAG, "initCurrId error ", e);
        }
    }

    /**
     * Only hides the reminder when coarse location is granted; it never shows it.
     */
    public void checkCoarseLocationPermission() {
        if (PermissionUtils.hasPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionRemindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With fine location granted the reminder hides and the callback hears a grant; otherwise
     * showPermissionRemind starts a request and shows the reminder.
     */
    public void checkLocationPermission() {
        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionRemindLayout.setVisibility(View.GONE);
            callback.onPermissionGranted();
        } else {
            showPermissionRemind();
        }
    }

    public void showPermissionRemind() {
        // Goes through the shared guard, so a request already open is not repeated; the reminder
        // is shown either way.
        requestLbsPermission();
        permissionRemindLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for PermissionHelper.LOCATION_PERMISSIONS with no in-flight guard, so each call opens a
     * request; isForeground goes to the dialog unchanged.
     */
    public void requestLocationPermission(boolean isForeground) {
        callback.onRequestPermission();
        DialogWithBgActivity.showPermissionReq(activity, PermissionHelper.LOCATION_PERMISSIONS,
                new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean directly) {
                            permissionRemindLayout.setVisibility(View.GONE);
                            callback.onPermissionGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean directly) {
                            permissionRemindLayout.setVisibility(View.VISIBLE);
                            callback.onPermissionDenied();
                    }
                }, isForeground);
    }

    /**
     * One button's data: the history row holds app ids, the area grid holds area ids, both as
     * strings.
     */
    public static class CityItem {
        private String id;
        private String name;

        /**
         * Equal when both id and name match; any other type falls back to Object.equals, which is
         * identity.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof CityItem) {
                CityItem item = (CityItem) o;
                return id.equals(item.id) && name.equals(item.name);
            } else {
                return super.equals(o);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same steps as the located-city click in updateHeader: record the history, then ask the
     * activity to switch to the city's app id. The meta must hold a located city.
     */
    public static void selectLbsCity(UxSelectCityDistrictActivity act, AppListAndRegionMeta meta, View v) {
        act.setCityHistory("" + meta.getLbsCity().getAppId(), meta.getLbsCity().getCityName());
        act.tryChangeApp("" + meta.getLbsCity().getAppId(), "", false);
    }

    /**
     * Same as selectLbsCity, for the recommended city; the meta must hold one.
     */
    public static void selectRecommendCity(UxSelectCityDistrictActivity act, AppListAndRegionMeta meta, View v) {
        act.setCityHistory("" + meta.getRecommendCity().getAppId(),
                meta.getRecommendCity().getCityName());
        act.tryChangeApp("" + meta.getRecommendCity().getAppId(), "", false);
    }

    /**
     * postion is the item's index in the list given to setItems.
     */
    static interface OnCityClickListener {
        void onItemSelected(int postion, CityItem cityItem);
    }

    /**
     * Not an Android adapter: it adds one TextView per item straight into its container, as
     * fixed-size buttons in one row or, in district mode, as a four-column grid.
     */
    public class CityDistrictAdapter {

        private Activity activity;
        private OnCityClickListener listener;
        private List<CityItem> items;
        private final LayoutInflater inflater;
        /**
         * Id of the highlighted item; a blank id highlights nothing.
         */
        private String selectedId = "";
        private boolean districtMode; // 区布局
        private ViewGroup container;

        public CityDistrictAdapter(Activity activity, OnCityClickListener listener, ViewGroup container, boolean districtMode) {
            this.activity = activity;
            this.listener = listener;
            this.districtMode = districtMode;
            this.container = container;
            this.inflater = LayoutInflater.from(activity);
        }

        /**
         * A null list keeps the previous items and selected id but still rebuilds. Items need
         * non-null names, since both builders read them.
         */
        public void setItems(List<CityItem> items, String selectedId) {
            if (items != null) {
                this.items = items;
                this.selectedId = selectedId;
            }
            if (districtMode) {
                buildDistrictButtons();
            } else {
                buildCityButtons();
            }
        }

        /**
         * 添加城市按钮
         */
        private void buildCityButtons() {
            try {

                if (items == null || items.size() == 0) {
                    return;
                }

                container.removeAllViews();

                // Each button is 84 by 45 dp; names longer than three characters drop to 12 dp
                // text.
                int width = DensityUtils.dp2px(
                        activity,
                        84);
                int height = DensityUtils.dp2px(activity, 45);

                for (int i = 0; i < items.size(); i++) {
                    final CityItem city = items.get(i);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    TextView textView = new TextView(activity);
                    textView.setText(city.getName());
                    if (city.getName().length() > 3)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    else
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    container.addView(textView, lp);

                    // The matching id is drawn bold in the highlight colour. A click stores a new
                    // selectedId without redrawing, so the highlight moves only on the next
                    // setItems.
                    if (StringUtils.isNotBlank(selectedId)
                            && selectedId.equals(city.getId())) {
                        textView.setTextColor(Color.parseColor("#D66948"));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTextColor(Color.parseColor("#333333"));
                    }

                    textView.setBackgroundResource(R.drawable.bg_ux_select_city_header_button);

                    final int position = i;
                    textView.setOnClickListener(v -> onItemClick(position, city, v));
                }
            } catch (Exception e) {
                Logger.error(TAG, "CityDistrictAdapter initCityView error ", e);
            }
        }

        /**
         * The listener runs before selectedId changes.
         */
        private void onItemClick(int position, CityItem city, View v) {
            if (listener != null) {
                listener.onItemSelected(position, city);
            }
            selectedId = city.getId();
        }

        private void buildDistrictButtons() {
            try {
                if (items == null || items.size() == 0) {
                    return;
                }

                container.removeAllViews();
                // Separators between area buttons are 1 by 16 dp.
                LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(activity, 1),
                        DensityUtils.dp2px(activity, 16));
                int padding = DensityUtils.dp2px(activity, 6);
                // Four columns share the screen width less 59 dp; e.g. 1080 px at 3 px per dp
                // gives (1080 - 168 - 9) / 4 = 225 px, the remainder dropped by integer division.
                int width = (DensityUtils
                        .getScreenWidth(activity, false)
                        - DensityUtils.dp2px(activity, 56) - DensityUtils
                        .dp2px(activity, 3)) / 4;

                View newRowview = null;
                for (int i = 0; i < items.size(); i++) {
                    final CityItem city = items.get(i);

                    // A new row is inflated at index 0 and every multiple of four; the following
                    // items of that row go into the same inner layout.
                    if (i == 0 || i % 4 == 0) {
                        newRowview = inflater.inflate(R.layout.ux_select_city_header_btn_item, null);
                    }

                    LinearLayout cityLayout = (LinearLayout) newRowview.findViewById(R.id.uschdbi_ll_city_btns);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    TextView textView = new TextView(activity);
                    textView.setText(city.getName());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    cityLayout.addView(textView, lp);

                    if (StringUtils.isNotBlank(selectedId)
                            && selectedId.equals(city.getId())) {
                        textView.setTextColor(Color.parseColor("#D66948"));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                    textView.setPadding(padding, 0, padding, 0);

                    // A separator follows each button except the last of a row (index 3, 7, …) and
                    // the last item.
                    if ((i + 1) % 4 > 0 && i < items.size() - 1) {
                        LinearLayout.LayoutParams splitLp2 = new LinearLayout.LayoutParams(splitLp);
                        splitLp2.gravity = Gravity.CENTER;
                        TextView splitView = new TextView(activity);
                        splitView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        cityLayout.addView(splitView, splitLp2);
                    }

                    // The last, partial row is narrowed to n buttons, n - 1 separators and 10 dp;
                    // e.g. 6 items give n = 2, so width * 2 + 1 dp + 10 dp. Full rows keep their
                    // inflated width.
                    if (i == items.size() - 1 && (i + 1) % 4 > 0) {
                        cityLayout.getLayoutParams().width = width * ((i + 1) % 4)
                                + (((i + 1) % 4 - 1) * DensityUtils.dp2px(activity, 1)) + DensityUtils.dp2px(activity, 10);
                    }

                    final int position = i;
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemSelected(position, city);
                            }
                            selectedId = city.getId();
                        }

                    });
                    // The row is attached after its first button is in place; later buttons reach
                    // it through cityLayout.
                    if (i == 0 || i % 4 == 0) {
                        container.addView(newRowview);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "CityDistrictAdapter initDistrictView error ", e);
            }
        }

    }

    /**
     * Returns the same view created in the constructor each time.
     */
    public View getHeaderView() {
        return headerView;
    }

    public void release() {
    }
}
