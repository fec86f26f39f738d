/*
 * Runs the list, tabs, header stats, bottom button and video playback of a corporate home page.
 * The main tab (0 jobs, 1 services, 2 tickets, 3 activities, 4 collection) and, under tab 4, the
 * sub tab (0 posts, 1 shops, 2 rim items) decide both the counters written into the header and the
 * loader that refreshContent starts. Each loader runs an AsyncQuery: its query step fetches a
 * page, and its handle step wraps the items into MixFeedItemBvo rows, gives them to the adapter,
 * then either arms load-more or shows a no-data footer. Scrolling keeps a sticky copy of the
 * header's tabs in sync with the header, pauses videos that are less than half shown and, once the
 * list is idle, starts one that is more than half shown. Un-collect dialogs for posts, shops and
 * rim items reload the current tab after a successful call.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.LocalServiceResultBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.GpsCoordinate;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketCreateActivity;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;
import com.dormevio.zhiyue.android.view.ayncio.ActionMessageTask;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AccountApiTask;
import com.dormevio.zhiyue.android.view.ayncio.SpLikeApiTask;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.live.model.TitleHolder;

/**
 * 企业主页内容列表的加载与交互控制
 */
public class CorporateHomeController {

    private static final String TAG = "CorporateHomeLoadController";

    /**
     * Shared application model; every loader, the owner check and the un-collect calls go through
     * it.
     */
    private final ZhiyueModel model;
    /**
     * The exposure and posts views live inside the header layout, and refreshContent rewrites
     * their labels, icons and numbers for whichever tab is selected.
     */
    private final TextView exposureLabel;
    private final ImageView exposureImage;
    private final ImageView exposureIcon;
    private final TextView exposureNum;
    private final RelativeLayout exposureLayout;
    private final TextView postsLabel;
    private final ImageView postsIcon;
    private final TextView postsNum;
    /**
     * Read again from the header root on every scroll event, so it follows any change in the
     * header's laid-out height.
     */
    private int headerHeight = 0;
    private Activity activity;
    /**
     * Height of the collection sub-tab row: 42dp while tab 4 is selected, 0 otherwise. It is added
     * to tabHeight when deciding whether the sticky tabs should appear.
     */
    private int secondTabHeight;

    private View rootView = null;
    private final String corporateId;
    private VoCorporateProfile corporateProfile = null;
    /**
     * True when the model says the shown corporate id is the current user. This picks owner texts,
     * the bottom button and whether a no-data footer is added.
     */
    private boolean isOwner;
    private FrameLayout bottomButtonLayout;
    private RelativeLayout connectionLayout;
    private LinearLayout telephoneLayout, callMsgLayout;
    private TextView bottomButton;

    private TextView corporateNameView;
    /**
     * Set only when the host activity is a FrameActivityBase; the no-data footer views used by
     * every loader come from it.
     */
    private FrameActivityBase frameActivity;
    /**
     * Pixel height of the main tab row, taken from a dimension resource in the constructor.
     */
    private int tabHeight;
    /**
     * Starting tab requested by the host; -1 means none was set. refreshContent maps it to a main
     * tab when called with refreshTab false.
     */
    private int initialTab = -1;

    private LoadMoreListView listView;

    private List<MixFeedItemBvo> postItems;
    /**
     * One paging cursor shared by collected posts, services and tickets. Being static, it also
     * survives across controller instances. Each of those loaders resets it to 0 for new data and
     * writes the next value only while its own tab is still selected.
     */
    private static long nextCursor = 0;

    private List<MixFeedItemBvo> serviceItems;

    private List<MixFeedItemBvo> ticketItems;

    private final View headerRoot;
    private final CorporateHomeHeaderView headerController;
    /**
     * Adapter receives the header controller, so the header is drawn as part of the list rows
     * rather than as a separate view.
     */
    private final ProfileFeedAdapter adapter;

    /**
     * Created lazily on the first tap on the exposure area and reused for later taps.
     */
    private Dialog exposureDialog;

    private LinearLayout topTabsLayout;
    private LocationManager2 locationManager;

    private CardMetaBuilder cardMetaBuilder; // 用户收藏帖子
    /**
     * Uses the same 0–4 index as the main tabs; updateBottomButton and the bottom button's click
     * handler read it.
     */
    private int bottomButtonState = 0; // 发布的类型

    // Video相关
    private static int scrollDirectionDown; // 向下滚动
    /**
     * Starts equal to scrollDirectionDown, which makes autoPlayVideo search from the top of the
     * visible rows.
     */
    private int scrollDirection = scrollDirectionDown; // 滚动的方向
    /**
     * Snapshot of the list's latest onScroll values; the video pause and auto-play loops read
     * visibleItemCount from it.
     */
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    private float scrollOffset = 0; // 本次滑动的偏移量
    /**
     * When false, pauseVisibleVideos releases every video and autoPlayVideo returns at once.
     */
    private boolean videoPlayEnabled = true;

    private NormalListTagView topTagView;
    /**
     * Main tab in effect. Both the header tags and the sticky top tags write it, and
     * refreshContent and load-more read it to choose a loader.
     */
    private int selectedTab = 0; // 顶部Tab
    private NormalListSecondLevelTagView topSecondTagView;
    /**
     * Collection sub tab: 0 posts, 1 shops, 2 rim items. It is only read while selectedTab is 4.
     */
    private int selectedSubTab = 0; // 顶部次级Tab

    /**
     * Coordinates as strings, filled in by the location callbacks and passed to the local service
     * query. They stay null until a location arrives.
     */
    private String longitude;
    private String latitude;

    // 上一页收藏店铺数据
    private OrderItemMetas lastOrderPage = null;

    /**
     * The constructor needs rootView to contain the list, bottom button, connection and top tab
     * views, and the header layout to contain the exposure and posts views. A missing id would
     * leave these fields null. It only wires views and listeners; list content is loaded when
     * refreshContent is called or the list is pulled.
     */
    public CorporateHomeController(Activity activity, View rootView, String corporateId, VoCorporateProfile corporateProfile) {
        this.corporateProfile = corporateProfile;
        this.model = ZhiyueApplication.getApplication().getZhiyueModel();
        // Decided once here. The refresh rule, name text, adapter and bottom button below all
        // depend on it.
        this.isOwner = model.isMe(corporateId);
        this.activity = activity;
        if (activity instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) activity;
        }
        this.rootView = rootView;
        bottomButtonLayout = (FrameLayout) rootView.findViewById(R.id.ch_fl_bottom_button);
        connectionLayout = (RelativeLayout) rootView.findViewById(R.id.lin_connection);
        telephoneLayout = (LinearLayout) rootView.findViewById(R.id.ch_ll_telephone);
        callMsgLayout = (LinearLayout) rootView.findViewById(R.id.ch_ll_call_msg);
        bottomButton = (TextView) rootView.findViewById(R.id.corporate_tv_bottom_button);
        listView = (LoadMoreListView) rootView.findViewById(R.id.corporate_home_list);

        topTabsLayout = (LinearLayout) rootView.findViewById(R.id.ch_ll_top_tabs);
        topTagView = (NormalListTagView) rootView.findViewById(R.id.ch_nltv_top_multi);
        topSecondTagView = (NormalListSecondLevelTagView) rootView.findViewById(R.id.ch_nlsltv_top_tag2);

        this.corporateId = corporateId;
        // The header view is built from the profile passed in, before its child views are looked
        // up just below.
        headerController = new CorporateHomeHeaderView(activity, corporateProfile);

        headerRoot = headerController.getHeaderView();
        exposureLabel = (TextView) headerRoot.findViewById(R.id.tv_exposure);
        exposureImage = (ImageView) headerRoot.findViewById(R.id.img_exposure);
        exposureIcon = (ImageView) headerRoot.findViewById(R.id.iv_icon_exposure);
        exposureNum = (TextView) headerRoot.findViewById(R.id.tv_exposure_num);
        exposureLayout = (RelativeLayout) headerRoot.findViewById(R.id.rela_exposure);
        postsLabel = (TextView) headerRoot.findViewById(R.id.tv_posts);
        postsIcon = (ImageView) headerRoot.findViewById(R.id.img_posts_icon);
        postsNum = (TextView) headerRoot.findViewById(R.id.tv_posts_num);

        // Main tab height in pixels, used with secondTabHeight as the scroll offset at which the
        // sticky tabs take over.
        tabHeight = activity.getResources().getDimensionPixelSize(R.dimen.mommy_favorite_category_height);

        headerController.setProfile(corporateProfile);

        // The sticky method is called after postSticky method
        // eventBus detects if the subscriber exists,if exists, it will dispatch
        // the event. otherwise, it will cache, until the subscriber
        // registered,it will be send.
        EventBus.getDefault().removeStickyEvent(TitleHolder.class);// 先清理一下
        // A sticky event is kept by the bus for subscribers that register later. Removing the old
        // TitleHolder first means a later subscriber only gets this page's title, or gets none
        // when the profile or its corporate is missing.
        if (corporateProfile != null && corporateProfile.getCorporate() != null) {
            // A blank great-comment page title is posted as an empty string.
            EventBus.getDefault().postSticky(new TitleHolder(TextUtils.isEmpty(corporateProfile.getCorporate().getGreatCommentPage()) ? "" : corporateProfile.getCorporate().getGreatCommentPage()));
        }

        this.adapter = new ProfileFeedAdapter(activity, new ArrayList<MixFeedItemBvo>(), headerController, corporateProfile, isOwner);
        listView.setAdapter(adapter);

        // Row actions from the adapter: un-collect a post, rim item or shop through a confirm
        // dialog, or reload the current tab for a service action.
        adapter.setListener(new ProfileFeedAdapter.ItemActionListener() {
            @Override
            public void onPostAction(Article article, Context context, View view) {
                // 点击“取消收藏”
                showCancelCollectDialog(article, context, view);
            }
            @Override
            public void onRimAction(SpItem spItem, Context context, View view) {
                // 点击“取消收藏”
                showCancelRimLikeDialog(spItem, context, view);
            }
            // 点击“取消收藏”
            @Override
            public void onShopAction(OrderItemMeta meta,Context context, View view) {
                showCancelShopLikeDialog(meta,context, view);
            }

            @Override
            public void onServiceAction(View v) {
                // Passing true for both arguments keeps the current tab and reloads it from its
                // first page.
                refreshContent(true, true);
            }
        });

        // 非主人且资料缺失或已被封禁时，禁止下拉刷新
        if (!isOwner && (corporateProfile == null
                || corporateProfile.getCorporate() == null
                || corporateProfile.getCorporate().getOwnerInfo() == null
                || corporateProfile.getCorporate().getOwnerInfo().getCodeBlackList())) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            showNoData("");
        } else {
            // A pull while no refresh is in progress reloads both the current tab and the profile.
            // Otherwise it only ends any pending load-more state.
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (!isRefreshing()) {
                        refreshContent(true, true);
                        // The reloaded profile updates the header; for the owner it is also stored
                        // in the user manager.
                        loadCorporateProfile(corporateId);
                    } else {
                        refreshList();
                    }
                }
            });
        }

        // 更新企业名称
        if (corporateProfile != null && corporateProfile.getCorporate() != null
                && !TextUtils.isEmpty(corporateProfile.getCorporate().getName())) {

            // The name view is only looked up when the profile has a non-blank name, so it stays
            // null otherwise.
            corporateNameView = (TextView) headerController.getHeaderView().findViewById(R.id.ch_tv_corporate_name);

            // The owner always sees the real name. A visitor sees the banned text when the owner
            // is blacklisted, and the real name otherwise.
            if (isOwner) {
                corporateNameView.setText(corporateProfile.getCorporate().getName());
            } else if ((corporateProfile.getCorporate().getOwnerInfo() != null
                    && corporateProfile.getCorporate().getOwnerInfo().getCodeBlackList() == true)) {
                corporateNameView.setText("该用户已被封禁");
            } else {
                corporateNameView.setText(corporateProfile.getCorporate().getName());
            }
        }

        // 设置滚动监听
        setupScrollListener();

        // 点击 Tag 事件监听
        setupTagListeners();
        setupTagViews();
        // Sets the sub-tab row's visibility and height for the starting tab before any scroll
        // happens.
        updateSecondTagHeight();

        // 更新底部发布职位和发布优惠券或关注按钮
        updateBottomButton();
        setupBottomButtonClick();

        // Location is requested at once, so coordinates may already be there when the services tab
        // queries by distance.
        startLocation();

    }

    /**
     * Sets the text before switching the list into its no-data state, so the state shows the given
     * text, which is often empty.
     */
    public void showNoData(String noData) {
        listView.setNoDataText(noData);
        listView.setNoData();
    }

    /**
     * 设置Tab和顶部Tab的可见性。
     * 1.当View为隐藏，需要显示时，设置selectedTab，并根据该selectedTab项更新头部UI
     * 2.当View为显示，需要隐藏时，更新头部UI，设置selectedTab和selectedSubTab
     * <p>
     * 备注：selectedTab指当前用户选择的tab
     *
     * @param visible
     */
    private void setTabBarVisibility(int visible) {
        // Acts only on an actual change. Showing the sticky tabs copies the header's current
        // selection into them. Hiding them copies the sticky selection back into the header. This
        // way each scroll event can call it without flicker or loops.
        if (visible == View.VISIBLE && topTagView.getVisibility() == View.GONE) {
            topTagView.setVisibility(visible);
            selectedTab = headerController.getSelectedTag();
            selectedSubTab = headerController.getSecondSelectedTag();
            topTagView.setSelect(selectedTab);
            // Must run after selectedTab is copied from the header, because it reads selectedTab
            // to show or hide the sub-tab row.
            updateSecondTagHeight();
            topSecondTagView.setSelect(selectedSubTab);
        } else if (visible == View.GONE && topTagView.getVisibility() == View.VISIBLE) {
            topTagView.setVisibility(visible);
            topSecondTagView.setVisibility(visible);
            headerController.selectTag(selectedTab);
            headerController.selectSecondTag(selectedSubTab);
        }
    }

    public void startLocation() {
        try {
            // Uses the LocationManager2 instance, obtained once and kept for onDestroy to stop.
            if (locationManager == null) {
                locationManager = LocationManager2.getInstance();
            }
            locationManager.setCallback(new LocationManager2.LocationCallback() {
                @Override
                public void onLocationResult(String value) {
                    // The string result is parsed by GpsCoordinate into separate longitude and
                    // latitude strings.
                    GpsCoordinate coordinate = new GpsCoordinate(value);
                    longitude = coordinate.longitude;
                    latitude = coordinate.latitude;
                    Logger.debug(TAG, "startLocation location_lon: " + longitude);
                    Logger.debug(TAG, "startLocation location_lat: " + latitude);
                }
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Logger.debug(TAG, "startLocation onLocationChanged-AMap");
                    // A null AMap result leaves the previous coordinates in place.
                    if (aMapLocation != null) {
                        longitude = Double.toString(aMapLocation.getLongitude());
                        latitude = Double.toString(aMapLocation.getLatitude());
                        Logger.debug(TAG, "startLocation location_lon: " + longitude);
                        Logger.debug(TAG, "startLocation location_lat: " + latitude);
                    }
                }
            });
            // Any exception from setup or start is logged and swallowed, so a location failure
            // never stops the page from building.
            locationManager.start(activity);
        } catch (Exception e) {
            Logger.error(TAG, "startLocation error ", e);
        }
    }

    // ---------------------------------------------------  Top Tabs --------------------------------------------------------------------------
    // 根据 selectTag 更新高度和显示 selectSecondTag
    private void updateSecondTagHeight() {
        // Index 4 is the collection tab, the only one with sub tabs. For example, at a density of
        // 3 the row takes 126 pixels, and that amount is added to the sticky-tab threshold.
        if (selectedTab == 4) { // "收藏"选项
            topSecondTagView.setVisibility(View.VISIBLE);
            secondTabHeight = DensityUtils.dp2px(activity, 42);
        } else {
            topSecondTagView.setVisibility(View.GONE);
            secondTabHeight = 0;
        }
    }


    /**
     * 更新Tab和顶部Tab的可见性
     *
     * @param view             AbsListView
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    private void updateTabVisibility(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Header height is read on every scroll event, since it can change after the profile is
        // reloaded.
        headerHeight = headerRoot.getHeight();
        // 头部之后的第一项在顶部
        if (firstVisibleItem == 1) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                int top = firstView.getTop();
                if (top < 0) {
                    // 顶部Tab显示条件
                    if (-top >= (headerHeight - (tabHeight + secondTabHeight))) {
                        setTabBarVisibility(View.VISIBLE);
                    } else {
                        setTabBarVisibility(View.GONE);
                    }
                } else {
                    setTabBarVisibility(View.GONE);
                }
            }
        }
        // 头部在顶部
        else if (firstVisibleItem == 0) {
            setTabBarVisibility(View.GONE);
        } else {
            setTabBarVisibility(View.VISIBLE);
        }
    }


    /**
     * 暂停可见区域不足一半的视频；关闭视频播放时释放所有视频。
     * 在ListView的OnScrollListener中调用此方法
     *
     * @param view
     */
    public void pauseVisibleVideos(final AbsListView view) {
        //清理
        if (!videoPlayEnabled) {
            // With playback disabled, every video is released before the loop below runs.
            Jzvd.releaseAllVideos();
        }

        // Only the rows currently on screen are checked. Rows with no item_video_player view are
        // skipped.
        for (int i = 0; i < visibleItemCount; i++) {
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.item_video_player) == null) {
                continue;
            }
            CustomVideoView videoPlayer = view.getChildAt(i).findViewById(R.id.item_video_player);

            Rect rect = new Rect();
            // getLocalVisibleRect fills rect with the part of the player that is on screen and
            // returns false when none of it is.
            boolean isVisible = videoPlayer.getLocalVisibleRect(rect);

            // Pauses a player when less than half of its height is visible. Example: height 400
            // and a visible rect of 150 gives 200 > 150, so it pauses; 250 visible would keep it
            // playing.
            if ((videoPlayer.getHeight() * 1.0 / 2.0) * 1.0 > rect.bottom - rect.top && isVisible) {
                videoPlayer.pausePlayback();
            }
        }
    }

    /**
     * 自动播放视频
     * Content中的视频只能本函数自动播放
     *
     * @param view
     */
    public void autoPlayVideo(final AbsListView view) {
        // 关闭视频播放时不自动播放
        if (!videoPlayEnabled) {
            return;
        }

        // 没有可见项
        if (visibleItemCount == 0) {
            return;
        }

        // 不是wifi不自动播放
        if (!ZhiyueApplication.getApplication().getNetworkStatus().isWifi()) {
            return;
        }

        if (view == null) {
            return;
        }

        // 用户如果设置不自动播
        if (!model.getSystemManagers().isVideoAutoPlay()) {
            return;
        }

        // Scrolling down searches from the top visible row, and otherwise from the bottom. Either
        // way only the first player more than half visible is started, so at most one video starts
        // per call.
        if (scrollDirection == scrollDirectionDown) {
            // 自上而下第一个可见视频
            for (int i = 0; i < visibleItemCount; i++) {
                if (view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.item_video_player) == null) {
                    continue;
                }
                CustomVideoView videoPlayer = view.getChildAt(i).findViewById(R.id.item_video_player);

                Rect rect = new Rect();
                boolean isVisible = videoPlayer.getLocalVisibleRect(rect);

                // 判断可视区域
                if ((videoPlayer.getHeight() * 1.0 / 2.0) * 1.0 < rect.bottom - rect.top && isVisible) {
                    videoPlayer.startPlayback();
                    break;
                }
            }
        } else {
            for (int i = visibleItemCount - 1; i >= 0; i--) {
                if (view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.item_video_player) == null) {
                    continue;
                }
                CustomVideoView videoPlayer = view.getChildAt(i).findViewById(R.id.item_video_player);

                Rect rect = new Rect();
                boolean isVisible = videoPlayer.getLocalVisibleRect(rect);

                if ((videoPlayer.getHeight() * 1.0 / 2.0) * 1.0 < rect.bottom - rect.top && isVisible) {
                    videoPlayer.startPlayback();
                    break;
                }
            }
        }
    }

    // ------------------- 顶部Tab切换方法 -----------------------------------
    private void setupTagViews() {
        // 主Tab
        topTagView.setTextSize(15);
        topTagView.setItemWidthIsAverage(false);
        topTagView.setHeight(DensityUtils.dp2px(activity, 42));
        topTagView.setTags(headerController.tagItems, 0);
        topTagView.setCallback(new NormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int position, String clazzCode) {
                // Picking a sticky main tab sets the tab, the button state, the sub-tab row, the
                // header's selection and the button. It then reloads from the first page.
                selectedTab = position;
                bottomButtonState = position;
                updateSecondTagHeight();
                headerController.selectTag(selectedTab);
                updateBottomButton();
                // 切换顶部Tab时，清空内容列表
                refreshContent(true, true);
            }
        });

        // 次级Tab
        topSecondTagView.setTags(headerController.secondTagItems, 0);
        topSecondTagView.setCallback(new NormalListSecondLevelTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int position, String clazzCode) {
                // The main tab is selected again in the header before the sub tab, so the header's
                // sub-tab row belongs to the collection tab when the sub tab is set.
                selectedSubTab = position;
                headerController.selectTag(selectedTab);
                headerController.selectSecondTag(selectedSubTab);
                refreshContent(true, true);
            }
        });
    }

    // ------------------- Tabs数据加载 -----------------------------------
    // 收藏封装为帖子
    private void loadCollectPosts(final boolean newData) {

        // A first-page load empties the adapter at once, so stale rows from another tab do not
        // stay visible while the query runs.
        if (newData) {
            clearList();
        }

        new AsyncQuery<ClipItemPage>() {
            @Override
            public void query(AsyncQuery<ClipItemPage>.QueryResult q) throws Exception {
                if (newData) {
                    // Resetting the shared cursor inside the query step keeps the reset and the
                    // request that uses it together.
                    nextCursor = 0;
                }
                // The query passes the cursor as a string and takes the article count of the page
                // as the result count. A null page counts as 0.
                ClipItemPage result = model.getMyLiked(String.valueOf(nextCursor), "1", "1013");
                q.result = result;
                q.count = result == null ? 0 : result.getArticles().size();
                // The cursor is only advanced while collection > posts is still selected, so a
                // late reply cannot move the cursor of a tab the user has switched to.
                if (selectedTab == 4 && selectedSubTab == 0) {
                    nextCursor = (result != null ? NumberUtils.parseLong(result.getNext()) : 0);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<ClipItemPage>() {
            @Override
            public void handle(Exception error, ClipItemPage result, int count) {
                try {
                    completeLoading();
                    // Only touches footers when the list has any, asking it to drop the view that
                    // the activity's collection no-data factory returns.
                    if (listView.getListView().getFooterViewsCount() > 0) {
                        listView.getListView().removeFooterView(frameActivity.getCollectionNoDataView("-"));
                    }
                    // Rows are built only for a page with at least one article. An empty or failed
                    // page changes the list only for the owner, who gets the no-data footer.
                    if (error == null && result != null && result.getArticles() != null && result.getArticles().size() > 0) {
                        CardLink cardLink = new CardLink("my_liked_clip_id"); // 封装我的帖子对象
                        if (cardMetaBuilder == null) {
                            cardMetaBuilder = ZhiyueApplication.getApplication().getZhiyueModel().getCardMetaBuilder();
                        }
                        // Articles are built under a fixed clip id and then turned into card atoms
                        // placed at the head of cardLink.
                        ArrayList<Article> articleList = cardMetaBuilder.buildClipAndArticles(result, "my_liked_clip_id", MyLikedManager.getNeedSummary(), null).getArticles();
                        if (articleList != null) {
                            // A blank or non-numeric next value parses as 0, which ends paging.
                            if (selectedTab == 4 && selectedSubTab == 0) {
                                nextCursor = NumberUtils.parseLong(result.getNext());
                            }
                            cardLink.setNext(String.valueOf(NumberUtils.parseLong(result.getNext())));
                            cardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(null, articleList));
                        }

                        // A first page replaces postItems; a later page appends to it. Example: a
                        // first page of 10 cards gives 10 rows, and the next page of 10 gives 20.
                        // The whole list is then handed to the adapter.
                        if (newData) {
                            if (postItems != null) {
                                postItems.clear();
                            }
                            // buildCardItems returns null for an empty cardLink, so postItems can
                            // become null here.
                            postItems = buildCardItems(cardLink);
                        } else {
                            if (postItems == null) {
                                postItems = new ArrayList<>();
                            }
                            postItems.addAll(buildCardItems(cardLink));
                        }
                        setListItems(postItems);

                        boolean hasItems = cardLink.atomSize() > 0;
                        // A next value above 0 arms load-more; 0 makes setHasMore mark the end of
                        // the list.
                        boolean hasMore = NumberUtils.parseLong(cardLink.getNext()) > 0;

                        if (!hasItems) {
                            showNoData("");
                        } else {
                            setHasMore(hasMore);
                        }
                    } else if (isOwner) {// 自己主页没有收藏帖子
                        showNoData("");
                        listView.getListView().addFooterView(frameActivity.getCollectionNoDataView("您还没有收藏帖子哦~"));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadCollectPost handle error : ", e);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();

    }



    // 我的收藏周边
    private void loadCollectShops(final boolean newData) {

        // Describes the liked-rim-items list as a MainMeta with refresh on and post and search
        // off.
        MainMeta listMeta = new MainMeta();
        listMeta.setTitle(activity.getString(R.string.spcat_liked_title));
        listMeta.setDataType(IReLoadableMainActivity.DataType.MYLIKE_FEED);
        listMeta.setAppId(ZhiyueApplication.getApplication().getAppId());
        listMeta.setCategory(null);
        listMeta.setSubType(ClipMeta.SubType.SP.ordinal());
        listMeta.setPostEnabled(false);
        listMeta.setRefreshEnabled(true);
        listMeta.setSearchEnabled(false);

        // The rows shown afterwards are exactly what the liked manager returns.
        if (newData) {
            clearList();
        }

        new AsyncQuery<SpItemList>() {

            @Override
            public void query(AsyncQuery<SpItemList>.QueryResult q) throws Exception {

                // A first page fetches fresh from the liked manager. A later page asks the manager
                // to load more, then takes its whole accumulated list as the result.
                if (newData) {
                    SpItemList result = model.getSpManagers().getSpLikedManager().getNewRemote();
                    q.result = result;
                    q.count = result == null ? 0 : result.size();
                } else {
                    q.count = model.getSpManagers().getSpLikedManager().getMore();
                    q.result = model.getSpManagers().getSpLikedManager().getList();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<SpItemList>() {

            @Override
            public void handle(Exception error, SpItemList result, int count) {
                try {
                    completeLoading();
                    if (listView.getListView().getFooterViewsCount() > 0) {
                        listView.getListView().removeFooterView(frameActivity.getCollectionNoDataView("-"));
                    }

                    // Every item in the result becomes a rim row, and the adapter gets the full
                    // list. For a later page that list is the manager's accumulated one, so
                    // earlier rows are replaced rather than duplicated.
                    if (error == null && result != null && result.getItems().size() > 0) {
                        List<MixFeedItemBvo> listLocal = new ArrayList<>();
                        Logger.debug("收藏的周边：", "" + result.getItems().size());
                        for (int i = 0; i < result.getItems().size(); i++) {
                            SpItem spItem = result.getItems().get(i);
                            MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo();
                            mixFeedItemBvo.setSpItem(spItem);
                            mixFeedItemBvo.setType("rim");
                            listLocal.add(mixFeedItemBvo);
                        }
                        setListItems(listLocal);

                        // hasItems is already true here, because the enclosing check needs at
                        // least one item.
                        boolean hasItems = result.getItems().size() > 0;
                        // Paging ends when next parses to 0 or less.
                        boolean hasMore = NumberUtils.parseLong(result.getNext()) > 0;
                        Logger.debug("周边result.getNext():", "" + result.getNext());
                        Logger.debug("周边NumberUtils.parseLong(result.getNext()):", "" + NumberUtils.parseLong(result.getNext()));
                        Logger.debug("周边collPosthaveNext:", "" + hasMore);

                        if (!hasItems) {
                            showNoData("");
                        } else {
                            setHasMore(hasMore);
                        }
                    } else if (isOwner) {
                        showNoData("");
                        listView.getListView().addFooterView(frameActivity.getCollectionNoDataView("您还没有收藏周边哦~"));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadCollectShop handle error : ", e);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }


    // 我的收藏店铺
    private void loadLikedOrders(final boolean newData, final int pageSize) {
        if (newData) {
            clearList();
        }
        new AsyncQuery<OrderItemMetas>() {
            @Override
            public void query(AsyncQuery<OrderItemMetas>.QueryResult q) throws Exception {
                if (newData) {
                    OrderItemMetas result = model.getOrderManagers().getOrderLikeManager().loadNew(String.valueOf(pageSize));
                    q.result = result;
                    q.count = result == null ? 0 : result.size();
                } else {
                    // For a later page, q.count is what loadMore returns, and the result is the
                    // manager's full data.
                    q.count = model.getOrderManagers().getOrderLikeManager().loadMore(lastOrderPage, String.valueOf(pageSize));
                    q.result = model.getOrderManagers().getOrderLikeManager().getData();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<OrderItemMetas>() {

            @Override
            public void handle(Exception error, OrderItemMetas result, int count) {
                try {
                    completeLoading();
                    if (listView.getListView().getFooterViewsCount() > 0) {
                        listView.getListView().removeFooterView(frameActivity.getCollectionNoDataView("-"));
                    }

                    if (error == null && result != null && result.getItems().size() > 0) {
                        List<MixFeedItemBvo> listLocal = new ArrayList<>();
                        for (int i = 0; i < result.getItems().size(); i++) {
                            OrderItemMeta orderItemMeta = result.getItems().get(i);
                            MixFeedItemBvo mixFeedItemBvo =new MixFeedItemBvo();
                            mixFeedItemBvo.setOrderItemMeta(orderItemMeta);
                            mixFeedItemBvo.setType("shop");
                            listLocal.add(mixFeedItemBvo);
                        }
                        // The adapter gets only this result's items. With a later page, that is
                        // whatever getData holds after loadMore.
                        setListItems(listLocal);
                        // Kept so the next load-more can pass it back to the order like manager.
                        lastOrderPage = result;
                        boolean hasItems = result.getItems().size() > 0;
                        boolean hasMore = NumberUtils.parseLong(result.getNext()) > 0;
                        Logger.debug("店铺result.getNext():", "" + result.getNext());
                        Logger.debug("店铺NumberUtils.parseLong(result.getNext()):", "" + NumberUtils.parseLong(result.getNext()));
                        Logger.debug("店铺collPosthaveNext:", "" + hasMore);

                        if (!hasItems) {
                            showNoData("");
                        } else {
                            setHasMore(hasMore);
                        }
                    } else if (isOwner) {
                        showNoData("");
                        listView.getListView().addFooterView(frameActivity.getCollectionNoDataView("您还没有收藏店铺哦~"));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadCollectShop handle error : ", e);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * The lbs string is "longitude,latitude" from getLastLocation, or empty when that gives null.
     * Example: longitude 116.4 and latitude 39.9 give "116.4,39.9".
     */
    private void loadCorporateProfile(String id) {
        Location location = getLastLocation(activity);
        String lbs;
        if (location != null) {
            lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
            Logger.debug(TAG, "loadCorporateProfile GPS_PROVIDER  lbs: " + lbs);
        } else {
            lbs = "";
        }
        new CorporateProfileLoader(model, id, lbs).setCallback(new CorporateProfileLoader.Callback() {
            @Override
            public void onLoaded(Exception error, VoCorporateProfile profile) {
                // A failed load changes nothing. A loaded one refreshes the header, and the
                // owner's copy in the user manager, then redraws the list so the header row shows
                // the new profile.
                if (error == null && profile != null) {
                    if (isOwner) {
                        model.getUserManager().setCorporateProfile(profile);
                    }
                    headerController.setProfile(profile);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeginLoad() {
            }
        }).execute();
    }

    // 我的服务
    private void loadLocalServices(final boolean newData, final int pageSize) {

        if (newData) {
            clearList();
        }

        new AsyncQuery<ServiceList.DataBean>() {
            @Override
            public void query(AsyncQuery<ServiceList.DataBean>.QueryResult q) throws Exception {
                if (newData) {
                    nextCursor = 0;
                }

                ServiceList serviceList = model.getMyServiceList(corporateId, 1, String.valueOf(nextCursor), String.valueOf(pageSize), latitude, longitude);
                // getData is read without a null check on serviceList, and a null data bean counts
                // as 0 rows.
                ServiceList.DataBean result = serviceList.getData();
                q.result = result;
                q.count = result == null ? 0 : result.getArticles().size();
                // The cursor is only advanced while the services tab is selected. getNext is
                // numeric here, with no string parsing.
                if (selectedTab == 1) {
                    nextCursor = (result != null ? result.getNext() : 0);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<ServiceList.DataBean>() {
            @Override
            public void handle(Exception error, ServiceList.DataBean result, int count) {
                try {
                    completeLoading();
                    if (listView.getListView().getFooterViewsCount() > 0) {
                        listView.getListView().removeFooterView(frameActivity.getCollectionNoDataView("-"));
                    }
                    if (error == null && result != null && result.getArticles() != null && result.getArticles().size() > 0) {

                        // Same replace-or-append rule as the posts tab. buildServiceItems returns
                        // null for an empty page, but this branch only runs with at least one
                        // article.
                        if (newData) {
                            if (serviceItems != null) {
                                serviceItems.clear();
                            }
                            serviceItems = buildServiceItems(result);
                        } else {
                            if (serviceItems == null) {
                                serviceItems = new ArrayList<>();
                            }
                            serviceItems.addAll(buildServiceItems(result));
                        }
                        setListItems(serviceItems);

                        boolean hasItems = (result.getArticles() != null && result.getArticles().size() > 0);
                        boolean hasMore = result.getNext() > 0;
                        if (!hasItems) {
                            showNoData("");
                        } else {
                            setHasMore(hasMore);
                        }

                    } else {

                        showNoData("");

                        if (isOwner) {
                            listView.getListView().addFooterView(frameActivity.getServiceNoDataView("您还没有发布本地服务哦~"));
                        } else {
                            listView.getListView().addFooterView(frameActivity.getServiceNoDataView("暂无本地服务"));
                        }
                    }

                } catch (Exception e) {
                    Logger.error(TAG, "loadCollectPost handle error : ", e);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    private void loadTickets(final boolean newData) {
        if (newData) {
            clearList();
        }
        new AsyncQuery<MyTicketList>() {
            @Override
            public void query(AsyncQuery<MyTicketList>.QueryResult q) throws Exception {
                if (newData) {
                    nextCursor = 0;
                }
                // Tickets are fetched 20 at a time from the shared cursor for this corporate id. A
                // page with no items list counts as 0.
                MyTicketList result = model.corporateTicketsList(nextCursor, 20, corporateId);
                q.result = result;
                q.count = (result == null || result.getItems() == null) ? 0 : result.getItems().size();
                // The cursor is only advanced while the tickets tab is selected, using the numeric
                // next value.
                if (selectedTab == 2) {
                    nextCursor = result != null ? result.getLongNext() : 0;
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<MyTicketList>() {
            @Override
            public void handle(Exception error, MyTicketList result, int count) {
                try {
                    completeLoading();
                    if (listView.getListView().getFooterViewsCount() > 0) {
                        listView.getListView().removeFooterView(frameActivity.getTicketNoDataView("-"));
                    }
                    if (error == null && result != null && result.getItems() != null && result.getItems().size() > 0) {//有数据

                        if (newData) {
                            if (ticketItems != null) {
                                ticketItems.clear();
                            }
                            ticketItems = buildTicketItems(result);
                        } else {
                            if (ticketItems == null) {
                                ticketItems = new ArrayList<>();
                            }
                            ticketItems.addAll(buildTicketItems(result));
                        }
                        setListItems(ticketItems);

                        boolean hasItems = (result.getItems() != null && result.getItems().size() > 0);
                        boolean hasMore = result.getLongNext() > 0;
                        if (!hasItems) {
                            showNoData("");
                        } else {
                            setHasMore(hasMore);
                        }
                    } else {
                        // The empty-state footer is added only for a first-page load. An empty
                        // later page leaves the rows already shown alone.
                        if(newData&&(result == null || result.getItems() == null || result.getItems().size() <= 0)) {
                            showNoData("");
                            if (isOwner) {
                                listView.getListView().addFooterView(frameActivity.getTicketNoDataView("快速添加优惠券提升营业额"));
                            } else {
                                listView.getListView().addFooterView(frameActivity
                                        .getTicketNoDataView("暂未发布优惠券", "点击右上角关注好物随时抢", null, null));
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadTicketList handle error : ", e);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * newData picks a fresh first page or a load-more. clear, checked only for fresh loads, first
     * empties the activities manager inside the query step. refreshContent passes its own newData
     * as clear.
     */
    private void loadUserActivities(final String uid, final boolean newData, final boolean clear, final int pageSize) {
        if (newData) {
            clearList();
        }
        new AsyncQuery<ItemTypeMetas>() {
            @Override
            public void query(AsyncQuery<ItemTypeMetas>.QueryResult q) throws Exception {
                if (newData) {
                    if (clear) {
                        clearUserActivities();
                    }
                    ItemTypeMetas result = model.getUserActivitysManager().loadUserActivitiesNew(uid, "postNoOfferJobs", pageSize);
                    q.result = result;
                    q.count = result == null ? 0 : result.size();
                } else {
                    // For a later page the manager appends, and the result becomes its whole
                    // stored list for this uid and type. The adapter then gets every activity
                    // loaded so far.
                    q.count = model.getUserActivitysManager().loadUserActivitiesMore(uid, "postNoOfferJobs", pageSize);
                    q.result = model.getUserActivitysManager().getActivities(uid, "postNoOfferJobs");
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<ItemTypeMetas>() {
            @Override
            public void handle(Exception error, ItemTypeMetas result, int count) {
                completeLoading();
                if (listView.getListView().getFooterViewsCount() > 0) {
                    listView.getListView().removeFooterView(frameActivity.getArticleNoDataView("-"));
                }
                // There is no try block here, unlike the other loaders, so an exception in this
                // handler is not caught by it.
                if (error == null && result != null && result.getItems() != null && result.getItems().size() > 0) {
                    boolean hasItems = (result.getItems() != null && result.getItems().size() > 0);
                    boolean hasMore = result.getLongNext() > 0;
                    setListItems(result.getItems());
                    if (!hasItems) {
                        showNoData("");
                    } else {
                        setHasMore(hasMore);
                    }
                } else {
                    // no-data is shown only for a first page, but the footer below is added after
                    // any failed or empty result, first page or not.
                    if (newData) {
                        showNoData("");
                    }

                    if (isOwner) {
                        listView.getListView().addFooterView(frameActivity.getArticleNoDataView("发布动态提升曝光度"));
                    } else {
                        listView.getListView().addFooterView(frameActivity
                                .getArticleNoDataView("暂未发布动态", "点击右上角关注新动态随时看", null, null));
                    }
                }
            }

            @Override
            public void onBegin() {
                // This loader alone switches the list into its loading-more state when the query
                // begins.
                listView.setLoadingMore();
            }
        }).execute();
    }

    private void loadWelvivoJobs() {
        // Jobs always start from an empty list, since this loader has no newData flag.
        clearList();
        new AsyncQuery<CommonResponseWrapper<List<JobBvo>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<JobBvo>>>.QueryResult q) throws Exception {

                try {
                    // One request fetches the jobs. An exception is stored in q.error, so handle
                    // sees it as the error argument instead of a thrown failure.
                    CommonResponseWrapper<List<JobBvo>> response = model.welvivoJobPosts(corporateId, "0");
                    q.result = response;
                } catch (Exception e) {
                    q.error = e;
                    Logger.error(TAG, "getList error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<JobBvo>>>() {
            @Override
            public void handle(Exception error, CommonResponseWrapper<List<JobBvo>> result, int count) {
                completeLoading();
                if (listView.getListView().getFooterViewsCount() > 0) {
                    listView.getListView().removeFooterView(frameActivity.getWelvivoNoDataView("-"));
                }

                //有数据
                if (error == null && result != null && result.getData() != null && result.getData().size() > 0) {
                    List<JobBvo> jobs = result.getData();
                    boolean hasItems = (jobs != null && jobs.size() > 0);
                    if (jobs != null) {
                        List<MixFeedItemBvo> listLocal = new ArrayList<>();
                        for (JobBvo bvo : jobs) {
                            // 标记从公司主页进入
                            bvo.setEntry("corporateHome");

                            MixFeedItemBvo mixFeedItemBvo =new MixFeedItemBvo();
                            mixFeedItemBvo.setType("job");
                            mixFeedItemBvo.setJob(bvo);
                            listLocal.add(mixFeedItemBvo);
                        }
                        setListItems(listLocal);
                    }

                    if (!hasItems) {
                        showNoData("");
                    } else {
                        // The whole job list comes in one response, so load-more is switched off.
                        setHasMore(false);
                    }
                } else {//服务器数据为空
                    showNoData("");
                    if (isOwner) {
                        listView.getListView().addFooterView(frameActivity.getWelvivoNoDataView("添加职位帮你快速招人"));
                    } else {
                        listView.getListView().addFooterView(frameActivity
                                .getWelvivoNoDataView("暂无职位", "点击右上角关注最新职位随时看", null, null));
                    }
                }
            }

            @Override
            public void onBegin() {
            }

        }).execute();
    }


    // ---------------------------------------- 不同Tab View构造  -----------------------------------------------

    /**
     * 构造服务数据
     *
     * @param serviceList
     * @return
     */
    private List<MixFeedItemBvo> buildServiceItems(ServiceList.DataBean serviceList) {
        // Returns null, not an empty list, for a null or empty page. Callers only call it after
        // checking that the page has articles.
        if (serviceList == null || serviceList.getArticles() == null || serviceList.getArticles().size() == 0) {
            return null;
        }
        List<MixFeedItemBvo> items = new ArrayList<>();

        for (LocalServiceResultBean localServiceResultBean : serviceList.getArticles()) {

            MixFeedItemBvo serviceItem =new MixFeedItemBvo();
            serviceItem.setService(localServiceResultBean);
            serviceItem.setType("service");

            items.add(serviceItem);
        }

        return items;
    }

    /**
     * 构造优惠券数据
     *
     * @param ticketList
     * @return
     */
    private List<MixFeedItemBvo> buildTicketItems(MyTicketList ticketList) {
        // Same null-on-empty rule as buildServiceItems; each ticket becomes one "ticket" row.
        if (ticketList == null || ticketList.getItems() == null || ticketList.getItems().size() == 0) {
            return null;
        }
        List<MixFeedItemBvo> items = new ArrayList<>();
        for (MyTicket ticket : ticketList.getItems()) {
            MixFeedItemBvo ticketItem = new MixFeedItemBvo();
            ticketItem.setTicket(ticket);
            ticketItem.setType("ticket");
            items.add(ticketItem);
        }

        return items;
    }


    /**
     * 构造收藏的帖子
     *
     * @param cardLink
     * @return
     */
    private List<MixFeedItemBvo> buildCardItems(CardLink cardLink) {
        // Returns null for a null or empty cardLink. Each atom, in order, becomes one "post" row.
        if (cardLink == null || cardLink.atomSize() == 0) {
            return null;
        }
        List<MixFeedItemBvo> items = new ArrayList<>();
        for (int i = 0; i < cardLink.atomSize(); i++) {
            CardMetaAtom cardMetaAtom = cardLink.getAtom(i);
            MixFeedItemBvo mixFeedItemBvo= new MixFeedItemBvo();
            mixFeedItemBvo.setAtom(cardMetaAtom);
            mixFeedItemBvo.setType("post");
            items.add(mixFeedItemBvo);
        }

        return items;
    }

    // ------------------------  ShowDialog 取消“收藏” -------------------------------------------------
    private void showCancelCollectDialog(Article article, final Context context, final View view) {
        // Confirming runs CollectToggleListener, which sends the delete request and reloads the
        // current tab on success. Cancelling does nothing, since the negative listener is null.
        DialogUtils.showConfirmDialog(context, LayoutInflater.from(context), "是否取消收藏", article.getTitle(),
                "确定", "取消", true, new CollectToggleListener(CorporateHomeController.this, article, context), null);
    }

    private void showCancelShopLikeDialog(OrderItemMeta meta, final Context context, final View view) {
        DialogUtils.showDeleteConfirmDialog(activity, LayoutInflater.from(context), activity.getString(R.string.shop_liked_delete), activity.getString(R.string.shop_liked_delete_confirm),
                new DialogUtils.DialogClickListener() {

                    @Override
                    public void onClick(View btnView) {
                        final ZhiyueApplication app = (ZhiyueApplication) (activity.getApplicationContext());
                        // The shop is removed by its item id. onBegin makes the row view
                        // unclickable, and only a failure makes it clickable again, because a
                        // success rebuilds the list.
                        new AccountApiTask(app.getZhiyueModel()).removeShopLike(meta.getItemId(),
                                new ActionMessageTask.Callback() {
                                    @Override
                                    public void handle(Exception error, ActionMessage actionMessage) {
                                        // Success needs no error, a message, and a code of 0.
                                        // Anything else shows the error or a resource failure
                                        // text.
                                        if (error == null && actionMessage != null && actionMessage.getCode() == 0) {
                                            refreshContent(true, true);
                                            ToastUtils2.showToast(context, "已取消收藏");
                                        } else {
                                            view.setClickable(true);
                                            if (error != null) {
                                                ToastUtils2.showError(activity, error);
                                            } else {
                                                ToastUtils2.showToastRes(activity,
                                                        R.string.shop_undo_like_failed);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onBegin() {
                                        view.setClickable(false);
                                    }
                                });
                    }
                });

    }

    private void showCancelRimLikeDialog(final SpItem spItem, final Context context, final View view) {
        DialogUtils.showConfirmDialog(context,
                LayoutInflater.from(context), "是否取消收藏", spItem.getName(),
                "确定", "取消", true, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        class MyMsgCallBack implements ActionMessageTask.Callback {

                            @Override
                            public void handle(Exception error, ActionMessage message) {
                                // Success here only needs no error and a non-null message; no code
                                // is checked. The toast shows before the reload starts.
                                if (error == null && message != null) {
                                    // 刷新界面
                                    ToastUtils2.showToast(context, "已取消收藏");
                                    refreshContent(true, true);
                                } else {
                                    if (error != null) {
                                        // An error adds its message after the failure text,
                                        // separated by a colon.
                                        ToastUtils2.showToast(context,
                                                context.getString(R.string.shop_undo_like_failed)
                                                        + ":" + error.getMessage()
                                        );
                                    } else {
                                        ToastUtils2.showToastRes(context,
                                                R.string.shop_undo_like_failed);
                                    }
                                }
                            }

                            @Override
                            public void onBegin() {

                            }
                        }

                        SpLikeApiTask userLikedSpDealsApiTask = new SpLikeApiTask(model);

                        if (spItem == null) {
                            return;
                        }
                        // Passes null as the first argument and the item to remove as the second.
                        userLikedSpDealsApiTask.removeSpLike(null, spItem, new MyMsgCallBack());
                    }
                }, null);
    }

    // ---------------- 加载底部按钮UI-------------------------------------------

    /**
     * 点击Tab刷新页面
     *
     * @param newData
     */
    public void refreshContent(boolean newData, boolean refreshTab) {

        // With refreshTab false the starting tab comes from initialTab. -1 and 1 both give jobs
        // (0), 2 gives activities (3), 0 gives tickets (2) and 3 gives services (1). The header,
        // bottom button and click handler then follow that tab. Any other value keeps the current
        // tab.
        if (!refreshTab) {
            if (initialTab == -1) {
                selectedTab = 0;
                bottomButtonState = 0;
            } else if (initialTab == 1) {
                selectedTab = 0;
                bottomButtonState = 0;
            } else if (initialTab == 2) {
                selectedTab = 3;
                bottomButtonState = 3;
            } else if (initialTab == 0) {
                selectedTab = 2;
                bottomButtonState = 2;
            } else if (initialTab == 3) {
                selectedTab = 1;
                bottomButtonState = 1;
            }

            headerController.selectTag(selectedTab);//更新headerViewUI
            updateBottomButton();
            setupBottomButtonClick();
        }

        // posts count is made visible first, because the collection branches below hide it again.
        postsNum.setVisibility(View.VISIBLE);
        // Each branch sets the header counters for its tab, then starts that tab's first-page
        // load. For the jobs tab the load starts first, and the counters are set while it runs.
        if (selectedTab == 0) { // 发布职位
            loadWelvivoJobs();
            // The owner's exposure area turns into a job counter and stops responding to clicks.
            // Visitors keep the exposure area as it was.
            if (isOwner) {
                exposureLabel.setText("职位数量");
                exposureImage.setVisibility(View.GONE);
                exposureIcon.setBackgroundResource(R.drawable.icon_job_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    // Stat values are written as text. A missing profile or stat shows 0.
                    exposureNum.setText("" + corporateProfile.getStat().getJobs());
                } else {
                    exposureNum.setText("0");
                }

                exposureLayout.setClickable(false);
            }
            postsLabel.setText("职位数量");
            postsIcon.setBackgroundResource(R.drawable.icon_job_num);
            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsNum.setText("" + corporateProfile.getStat().getJobs());
            } else {
                postsNum.setText("0");
            }

        } else if (selectedTab == 1) { // 发布服务
            if (isOwner) {
                exposureLabel.setText("服务数量");
                exposureImage.setVisibility(View.GONE);
                exposureIcon.setBackgroundResource(R.drawable.icon_service_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureNum.setText("" + corporateProfile.getStat().getLocalServiceCnt());
                } else {
                    exposureNum.setText("0");
                }
                exposureLayout.setClickable(false);
            }
            postsLabel.setText("服务数量");
            postsIcon.setBackgroundResource(R.drawable.icon_service_num);
            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsNum.setText("" + corporateProfile.getStat().getLocalServiceCnt());
            } else {
                postsNum.setText("0");
            }

            loadLocalServices(true, 20);
        } else if (selectedTab == 2) { // 发布优惠券
            if (isOwner) {
                exposureLabel.setText("优惠券数量");
                exposureImage.setVisibility(View.GONE);
                exposureIcon.setBackgroundResource(R.drawable.icon_ticket_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureNum.setText("" + corporateProfile.getStat().getTickets());
                } else {
                    exposureNum.setText("0");
                }

                exposureLayout.setClickable(false);
            }
            postsLabel.setText("优惠券数量");
            postsIcon.setBackgroundResource(R.drawable.icon_ticket_num);
            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsNum.setText("" + corporateProfile.getStat().getTickets());
            } else {
                postsNum.setText("0");
            }
            loadTickets(true);
        } else if (selectedTab == 3) { // 发布动态
            if (isOwner) {
                exposureLabel.setText("动态曝光度");
                exposureImage.setVisibility(View.VISIBLE);
                exposureIcon.setBackgroundResource(R.drawable.icon_exposure);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureNum.setText("" + corporateProfile.getStat().getExposes());
                } else {
                    exposureNum.setText("0");
                }

                // Only on the activities tab is the owner's exposure area clickable. The tap opens
                // a dialog that explains exposure.
                exposureLayout.setClickable(true);
                exposureLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (exposureDialog == null) {
                            // The dialog is created once, but its content view is inflated again
                            // on every tap, so its button always dismisses the current dialog.
                            exposureDialog = new Dialog(activity, R.style.dialog);
                        }
                        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_exporse_meaning, null);
                        popupView.findViewById(R.id.bt_knew).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                exposureDialog.dismiss();
                            }
                        });

                        if (popupView.getBackground() != null) {
                            // A background on the inflated view is made fully transparent, so only
                            // the dialog style's frame shows.
                            popupView.getBackground().setAlpha(0);
                        }
                        exposureDialog.setContentView(popupView);
                        exposureDialog.setCanceledOnTouchOutside(true);
                        exposureDialog.show();
                    }
                });
            }

            postsLabel.setText("动态数量");
            postsIcon.setBackgroundResource(R.drawable.icon_posts);

            // The activity count adds the owner's post count and subject count, skipping blank
            // values. Example: posts "12" and subject "3" give 15.
            int postNum = 0;
            if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null
                    && corporateProfile.getCorporate().getOwnerInfo().getExtInfo() != null) {
                if (StringUtils.isNotBlank(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getPosts())) {
                    postNum = postNum +Integer.parseInt(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getPosts());
                }
                if (StringUtils.isNotBlank(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getSubject())) {
                    postNum = postNum + Integer.parseInt(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getSubject());
                }
            }
            postsNum.setText("" + postNum);

            // newData is passed as the clear flag, so a refreshContent with newData true also
            // empties the stored activities.
            loadUserActivities(corporateId, true, newData, 20);

        } else if (selectedTab == 4 && selectedSubTab == 0) { // 收藏 > 帖子
            // Every collection sub tab shows the owner's like count in the exposure area, hides
            // the posts counter and switches off the exposure click.
            exposureLayout.setClickable(false);
            postsNum.setVisibility(View.GONE);

            if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                exposureNum.setText("" + corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes());
            } else {
                exposureNum.setText("0");
            }

            exposureLabel.setText("收藏数量");
            exposureImage.setVisibility(View.GONE);
            exposureIcon.setBackgroundResource(R.drawable.icon_collect_num);

            loadCollectPosts(true);


        } else if (selectedTab == 4 && selectedSubTab == 1) { // 收藏 > 店铺
            exposureLayout.setClickable(false);
            postsNum.setVisibility(View.GONE);

            if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                exposureNum.setText("" + corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes());
            } else {
                exposureNum.setText("0");
            }

            exposureLabel.setText("收藏数量");
            exposureImage.setVisibility(View.GONE);
            exposureIcon.setBackgroundResource(R.drawable.icon_collect_num);

            loadLikedOrders(true, 20);

        } else if (selectedTab == 4 && selectedSubTab == 2) { // 收藏 > 周边
            exposureLayout.setClickable(false);
            postsNum.setVisibility(View.GONE);

            if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                exposureNum.setText("" + corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes());
            } else {
                exposureNum.setText("0");
            }

            // 和 “收藏>帖子” 一致
            exposureLabel.setText("收藏数量");
            exposureImage.setVisibility(View.GONE);
            exposureIcon.setBackgroundResource(R.drawable.icon_collect_num);

            loadCollectShops(true);
        }

    }

    /**
     * Without more pages, the end-of-list state is set only when the adapter has rows. With more
     * pages, a load-more listener is installed that calls the loader of the current tab with
     * newData false.
     */
    public void setHasMore(boolean hasMore) {
        if (!hasMore) {
            if (adapter != null && adapter.getCount() > 0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new LoadMoreListView.LoadMoreListener() {

                @Override
                public boolean onLoadMore() {
                    // A pull in progress or a load-more already running refuses the request by
                    // returning false, so two pages are never fetched at once.
                    if (isRefreshing() || canLoadMore()) {
                        return false;
                    }
                    if (selectedTab == 0) {
                        loadWelvivoJobs();
                    } else if (selectedTab == 1) {
                        loadLocalServices(false, 20);
                    } else if (selectedTab == 2) {
                        loadTickets(false);
                    } else if (selectedTab == 3) {
                        loadUserActivities(corporateId, false, false, 20);
                    } else if (selectedTab == 4 && selectedSubTab == 0) {
                        loadCollectPosts(false);
                    } else if (selectedTab == 4 && selectedSubTab == 1) {
                        loadLikedOrders(false, 20);
                    } else if (selectedTab == 4 && selectedSubTab == 2) {
                        loadCollectShops(false);
                    }
                    // Returning true reports that a load was started.
                    return true;
                }
            });
        }
    }

    static Location getLastLocation(Activity activity) {
        return null;
    }

    private void updateBottomButton() {
        // Owner: jobs and tickets show a publish button with their own text; services, activities
        // and collection hide the button layout. Visitors never see the button. They get the
        // connection layout, wired to the call and phone views by the header.
        if (isOwner) {
            if (bottomButtonState == 0) { // 发布职位
                bottomButtonLayout.setVisibility(View.VISIBLE);
                bottomButton.setText("发布新职位");
                bottomButton.setVisibility(View.VISIBLE);
            } else if (bottomButtonState == 1) { // 发布服务
                bottomButtonLayout.setVisibility(View.GONE);
            } else if (bottomButtonState == 2) { // 发布优惠券
                bottomButtonLayout.setVisibility(View.VISIBLE);
                bottomButton.setText("发放优惠券");
                bottomButton.setVisibility(View.VISIBLE);
            } else if (bottomButtonState == 3) { // 发布动态
                bottomButtonLayout.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);

            } else if (bottomButtonState == 4) { // 收藏
                bottomButtonLayout.setVisibility(View.GONE);
            }
        } else { // 他人
            bottomButton.setVisibility(View.GONE);
            connectionLayout.setVisibility(View.VISIBLE);
            headerController.bindActionLayouts(callMsgLayout, telephoneLayout);
        }
    }

    /**
     * 清空动态
     */
    public void clearUserActivities() {
        model.getUserActivitysManager().clear();
    }

    // ------------------- 列表操作 -----------------------------------
    public void clearList() {
        // Only empties the adapter. The per-tab lists such as postItems keep their contents until
        // the next first page replaces them.
        adapter.clearItems();
    }

    // ------------------- 根据属性操作视图 -----------------------------------
    public void setVideoPlayEnabled(boolean videoPlayEnabled) {
        this.videoPlayEnabled = videoPlayEnabled;
    }

    public void setListItems(List<MixFeedItemBvo> items) {
        adapter.setItems(items);
    }

    public void setInitialTab(int type) {
        this.initialTab = type;
    }

    // 加载更多进行中时结束加载状态
    private void completeLoading() {
        // Ends the load-more state only if one is running, so calling it after a first-page load
        // does nothing to the footer.
        if (canLoadMore()) {
            listView.onLoadMoreComplete();
        }
    }

    private void refreshList() {
        completeLoading();
    }

    private boolean isRefreshing() {
        return listView.isPullRefreshing();
    }

    private boolean canLoadMore() {
        return listView.isLoadingMore();
    }

    public LoadMoreListView getListView() {
        return listView;
    }

    // ------------------- 初始化操作 -----------------------------------
    private void setupBottomButtonClick() {

        // Taps act only in states 0 and 2. State 0 reports the event and opens job posting for a
        // result; state 2 opens ticket creation with the current profile. Other states are
        // ignored.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomButtonState == 0) { // 发布职位
                    reportEntry();
                    PostaJobActivity.startForResult(activity, 10088, 2);
                } else if (bottomButtonState == 2) { // 发布优惠券
                    TicketCreateActivity.startActivityForResult(activity, 1099, 2, corporateProfile);
                }
            }
        });
    }

    public void setupTagListeners() {

        // The header has two listeners: one for main tags, one for collection sub tags. Both
        // update the controller's state and reload only when the selection actually changes.
        headerController.setListeners(
                new CorporateHomeHeaderView.OnTagSelectListener() {
                    // 切换不同的顶点Tag
                    @Override
                    public void onTagSelected(int position, String clazzCode) {
                        // Each position maps to the same bottomButtonState index.
                        if (position == 0) { // 职位
                            bottomButtonState = 0;
                        } else if (position == 1) { // 服务
                            bottomButtonState = 1;
                        } else if (position == 2) { // 优惠券
                            bottomButtonState = 2;
                        } else if (position == 3) { // 动态
                            bottomButtonState = 3;
                        } else if (position == 4) { // 收藏
                            bottomButtonState = 4;
                        }
                        // The bottom button is updated even when the same tab is picked again. The
                        // list is only reloaded for a different tab.
                        updateBottomButton();

                        if (selectedTab != position) {
                            selectedTab = position;
                            // 切换顶部Tab时，清空内容列表
                            refreshContent(true, true);
                        }
                    }
                }, new CorporateHomeHeaderView.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(int position, String clazzCode) {
                        // 收藏下的次级Tab
                        if (selectedSubTab != position) {
                            selectedSubTab = position;
                            // The sticky sub-tab bar is moved along so it matches the header when
                            // it appears.
                            topSecondTagView.setSelect(position);
                            refreshContent(true, true);
                        }
                    }
                }
        );
    }

    public void setupScrollListener() {
        // Scroll listener
        listView.setOnScrollListener(new LoadMoreListView.ScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stores the scroll values before the pause and tab checks, since
                // pauseVisibleVideos loops over visibleItemCount.
                CorporateHomeController.this.firstVisibleItem = firstVisibleItem;
                CorporateHomeController.this.visibleItemCount = visibleItemCount;
                CorporateHomeController.this.totalItemCount = totalItemCount;

                // 暂停视频播放
                pauseVisibleVideos(view);

                // 更新Tab
                updateTabVisibility(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Glide image requests stop while the finger drags or the list flings and resume
                // once it is idle. Auto-play is only tried when idle, so videos do not start
                // mid-scroll.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 恢复加载图片
                        Glide.with(activity).resumeRequests();
                        // 恢复自动播放视频
                        autoPlayVideo(absListView);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // 暂停加载图片
                        Glide.with(activity).pauseRequests();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        // 暂停加载图片
                        Glide.with(activity).pauseRequests();
                        break;
                }
            }
        });
    }

    public void onPause() {
    }

    public void dismissPopup() {
        if (headerController != null) {
            headerController.dismissPopup();
        }
    }

    private void reportEntry() {
        // The third label says whether the current user has a non-blank corp name; the other event
        // fields are fixed.
        String thirdLabel = EventReporter.ActionCodes.NO_CORP_NAME;
        if (model.getUser() != null && model.getUser().getCorp() != null && StringUtils.isNotBlank(model.getUser().getCorp().getName())) {
            thirdLabel = EventReporter.ActionCodes.HAS_CORP_NAME;
        }
        new EventReporter().report(EventReporter.ActionPageType.CORPORATE_HOME, "",
                EventReporter.ActionLabels.POST_JOB,
                thirdLabel,
                "",
                EventReporter.ActionTarget.POST_JOB_PAGE,
                EventReporter.ActionSource.BOTTOM_BUTTON,
                ""
        );
    }


    // 取消收藏帖子，成功后刷新界面
    private class CollectToggleListener implements DialogUtils.DialogClickListener {
        /**
         * Holds the controller, article and context for the task and callback below. isCancel
         * picks the delete or add favourite call.
         */
        private final CorporateHomeController controller;
        private final Article article;
        private final Context context;
        private boolean isCancel;

        // 取消收藏
        public CollectToggleListener(CorporateHomeController controller, Article article, Context context) {
            this.controller = controller;
            this.article = article;
            this.context = context;
            // Set true here, so the dialog's confirm sends a delete favourite request.
            isCancel = true;
        }

        @Override
        public void onClick(View view) {
            // The task and its callback both receive this listener so they can read the article,
            // context and isCancel flag.
            new CollectToggleTask(this)
                    .setCallback(new CollectToggleCallback(this))
                    .execute();
        }
    }

    private class CollectToggleTask extends AsyncQuery<LikeResult> {

        private final CollectToggleListener listener;

        public CollectToggleTask(CollectToggleListener listener) {
            this.listener = listener;
        }

        @Override
        public void query(AsyncQuery<LikeResult>.QueryResult q) throws Exception {
            Context ctx = listener.context;
            ZhiyueApplication myapp = (ZhiyueApplication) ctx.getApplicationContext();
            String articleId = listener.article.getItemId();
            // The API name comes from isCancel, and the article's item id says which post to
            // toggle.
            String toggleApi = listener.isCancel ? "deleteFav" : "addFav";
            q.result = myapp.getZhiyueModel().toggleCollect(toggleApi, articleId);
        }
    }

    private class CollectToggleCallback implements AsyncQuery.QueryCallback<LikeResult> {

        private final CollectToggleListener listener;

        public CollectToggleCallback(CollectToggleListener listener) {
            this.listener = listener;
        }

        @Override
        public void handle(Exception error, LikeResult result, int count) {
            // A thrown error or no result shows a generic failure. A non-zero code shows the
            // cancel or add failure text. Only code 0 with isCancel reloads the current tab.
            if (error != null || result == null) {
                ToastUtils2.showToast(listener.context, "获取数据失败");
                return;
            }
            if (result.getCode() != 0) {
                if (listener.isCancel) {
                    ToastUtils2.showToast(listener.context, "取消收藏失败");
                } else {
                    ToastUtils2.showToast(listener.context, "收藏失败");
                }
            } else {
                if (listener.isCancel) {
                    ToastUtils2.showToast(listener.context, "已取消收藏");
                    listener.controller.refreshContent(true, true);
                } else {
                    ToastUtils2.showToast(listener.context, "收藏成功");
                }
            }
        }

        @Override
        public void onBegin() {
        }
    }

    // ---- the screen's lifecycle and keyboard (CorporateHomeActivity)

    /** Pull-to-refresh is off while the comment keyboard shows. */
    public void setPullEnabled(boolean enabled) {
        // Passes the flag straight to the list, which turns pulling on or off.
        listView.setPullToRefreshEnabled(enabled);
    }

    /** The screen closes: the header's popup goes and the videos stop. */
    public void onFinish() {
        dismissPopup();
        // Videos are released as well as the popup being dismissed, so none keeps playing after
        // the screen closes.
        Jzvd.releaseAllVideos();
    }

    /** The screen is destroyed: location updates stop and the videos are released. */
    public void onDestroy() {
        if (locationManager != null) {
            // locationManager is only non-null after startLocation obtained it. Stopping it ends
            // the callbacks that write longitude and latitude.
            locationManager.stop();
        }
        Jzvd.releaseAllVideos();
    }
}
