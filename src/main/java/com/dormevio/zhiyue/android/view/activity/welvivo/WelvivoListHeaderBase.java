/*
 * Builds the tab strip shown above a job list and decides whether a tapped tab may become the
 * active one. bindTabs fills the tag items from the HomeBvo tabs, or from three fallback tabs, and
 * routes later taps through onTabSelected. A tab whose sort is "lbs" is accepted only when the
 * coarse location permission is held and the resume fragment already has a location. A missing
 * permission opens a confirm dialog whose confirm button starts the LocationPermissionRequester
 * flow. The constructor sets activity, resumeFragment, title, application and model, then calls
 * the subclass's initViews, which must create headerView and tagView before bindTabs is used.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import permission.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoJobResumeFragment;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import location.LocationPermissionRequester;

/**
 * 职聘列表的抽象头部
 */
public abstract class WelvivoListHeaderBase {

    // 当前选中的tab
    public int selectedIndex = 1;
    public String selectedTitle = "";

    public Activity activity;

    public ZhiyueModel model;
    public String title = "";
    public String sortKey = "";

    public ArrayList<HorizontalScrollNormalListTagView.TagItem> tabs = new ArrayList<>();

    public OnTabSelectedListener tabSelectedListener;
    public WelvivoJobResumeFragment resumeFragment;

    public View headerView;

    public HorizontalScrollNormalListTagView tagView;
    public ViewGroup container;

    public ZhiyueApplication application;

    /**
     * Subclass field initializers have not run yet when initViews is called here, so initViews can
     * rely only on the fields this constructor has already assigned.
     */
    public WelvivoListHeaderBase(Activity activity, String title, WelvivoJobResumeFragment resumeFragment) {
        this.activity = activity;
        this.resumeFragment = resumeFragment;
        this.title = title;
        this.application = (ZhiyueApplication) activity.getApplication();
        model = application.getZhiyueModel();
        if (headerView == null) {
            initViews();
        }
    }

    public abstract void initViews();

    public interface OnTabSelectedListener {
        void onSelected(HorizontalScrollNormalListTagView tagView, int position, String title, int itemWidth);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Moves the selection only when the tab is allowed, then passes the tag view, index, title and
     * current horizontal scroll offset to the listener. Note that the listener's itemWidth
     * argument receives that scroll offset.
     */
    private void onTabSelected(int position, String title) {
        // 区分是否是地理位置
        if ("lbs".equals(this.tagView.getTagSort(position))) {
            if (!checkLocationPermission()) {
                // Resets the tag view to the last accepted index, so the highlight stays on the
                // tab that is still in effect while the permission dialog is shown.
                tagView.setSelect(selectedIndex);
                return;
            }
            // The permission is held but no location has arrived from the resume fragment yet, so
            // the tap is refused with a toast.
            if (StringUtils.isBlank(resumeFragment.getLbs())) {
                tagView.setSelect(selectedIndex);
                ToastUtils2.show(activity, "位置信息获取中");
                return;
            }
        }
        selectedIndex = position;
        selectedTitle = title;
        if (tabSelectedListener != null) {
            tabSelectedListener.onSelected(tagView, position, title, tagView.getHorizontalScrollX());
        }
    }

    // 定位权限请求结果的回调入口
    public static void requestLocationUpdate(WelvivoListHeaderBase header, List list, boolean granted) {
        header.onLocationRequested(list, granted);
    }

    /**
     * Starts locating through the resume fragment; the list and granted arguments are not read
     * here.
     */
    private void onLocationRequested(List list, boolean granted) {
        resumeFragment.startLocation();
    }


    private void onEnableLocationClick(View view) {
        Logger.info("WelvivoMainListHeaderBase", "是");
        Logger.warn("WelvivoMainListHeaderBase", "Request LBS not has Permission", new Exception());
        // The listener is given this header so the permission result can reach this instance.
        LocationPermissionRequester.request(activity, null, new LocationPermissionListener(this));
    }

    public static void onLocationCancelClick(View view) {
        Logger.info("WelvivoMainListHeaderBase", "否");
    }

    /**
     * Besides returning false when the coarse location permission is missing, this opens the
     * explanation dialog as a side effect.
     */
    public boolean checkLocationPermission() {
        boolean hasPermission = PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission == false) {
            showLocationPermissionDialog();
            return false;
        }
        return true;
    }

    public final void showLocationPermissionDialog() {
        // 弹窗
        String content = "是用您的位置服务，为您精准推荐附近更近更好的职位";
        String confirmBtn = "立即开启";
        String cancelBtn = "取消";

        DialogUtils.showConfirmDialog(activity, LayoutInflater.from(activity),
                "提示", content,
                confirmBtn, cancelBtn, false,
                v -> onEnableLocationClick(v), v -> onLocationCancelClick(v));
    }

    /**
     * The tab list is cleared first so binding again does not duplicate tabs. With no server tabs,
     * three fixed tabs are used and index 1 ("ding") is selected. Otherwise the tab whose index
     * equals getDefaultTab is selected; for example, with 4 tabs and a default of 2, selectedIndex
     * becomes 2. If the default is out of range, selectedIndex, selectedTitle and sortKey keep
     * their earlier values.
     */
    public void bindTabs(HomeBvo homeBvo) {
        tabs.clear();

        List<HomeBvo.Tab> Tabs = homeBvo.getTabs();
        // 数据无效
        if (Tabs == null || Tabs.size() == 0) {
            tabs.add(new HorizontalScrollNormalListTagView.TagItem(0, "最新", "new"));
            tabs.add(new HorizontalScrollNormalListTagView.TagItem(1, "推荐", "ding"));
            tabs.add(new HorizontalScrollNormalListTagView.TagItem(2, "附近", "lbs"));
            selectedIndex = 1;
            selectedTitle = "推荐";
            sortKey = "ding";
        } else {
            int tab_length = Tabs.size();
            int _defaultTab = homeBvo.getDefaultTab();
            for (int i = 0; i < tab_length; i++) {
                HomeBvo.Tab welvivoTab = Tabs.get(i);
                String title = welvivoTab.getTitle();
                String sort = welvivoTab.getSort();
                if (_defaultTab == i) {
                    selectedIndex = i;
                    selectedTitle = title;
                    sortKey = sort;
                }
                tabs.add(new HorizontalScrollNormalListTagView.TagItem(i, title, sort));
            }
        }

        // 标签
        tagView.setVisibility(View.VISIBLE);
        tagView.setTextSize(15);
        tagView.setHeight(DensityUtils.dp2px(activity, 42.0F));
        tagView.setShowScrollHaveMore(false);
        tagView.setTags(tabs, selectedIndex);
        // Registered last, after setTags, so taps are handled only once the tags and their initial
        // selection are in place.
        tagView.setCallback((position, title) -> onTabSelected(position, title));
    }

    /**
     * Restores a saved index and scroll offset. selectedTitle is not updated and the listener is
     * not notified.
     */
    public void selectTab(int tab, int scrollX) {
        selectedIndex = tab;
        tagView.setSelect(tab);
        tagView.setHorizontalScrollX(scrollX);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the tag view's horizontal scroll offset, not an index; it pairs with the scrollX
     * argument of selectTab.
     */
    public int getTagSelected() {
        return tagView.getHorizontalScrollX();
    }

    public String getSortKey() {
        return sortKey;
    }


    public View getHeaderView() {
        return headerView;
    }
}
