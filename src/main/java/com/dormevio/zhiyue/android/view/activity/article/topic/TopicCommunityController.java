package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommunityInfo;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.controller.ListItemHolder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.article.BodyListRequestParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.AppDataCache;
import com.dormevio.zhiyue.android.utils.ArticleBodyPreloader;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.video.FeedLoader;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.BannerPagerAdapter;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import profile.ActionCallback;
import profile.IntentExtras;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppContext;
import app.json.ActivityController;
import app.json.VideoPreloadManager;
import app.live.model.FeedItemHolder;
import app.live.model.FeedTabState;
import app.live.model.NamedCount;
import app.live.model.StringPair;
import app.live.model.SubtitleHolder;

import com.imagepicker.utils.DisplayUtils;
import feedlist.FeedListPreprocessor;
import image.ImageLoader;
import badge.CardLinkRecorder;
import tracking.EventLogger;

public class TopicCommunityController extends ActivityController implements FeedItemBinder.ItemClickListener,
        FeedItemBinder.ItemClickWithMetaListener, FeedLoader {
    /**
     * The clip whose content this page shows; taken from the init arguments or from setPageTag, it
     * is part of every cache key, every report context and the message-callback registration with
     * AppCountsManager.
     */
    public String clipId = "";
    /**
     * Sent with every list request, woven into the cache key and passed with the post-button click
     * commit.
     */
    public String subId = "";
    public String topicName;
    /**
     * Sort of the selected top tab, the value the server list is requested by. Async list
     * callbacks compare their captured sort with it to drop replies that arrive after a tab
     * switch, and the list cache key includes it.
     */
    public String sortKey = "";
    /**
     * Paging cursor for the next list request: "0" asks for the first page, and applyListResult
     * stores the server's next value, where "-1" means there are no more pages.
     */
    public String nextCursor = "0";
    /**
     * A second cursor sent with each list request; reset to "0" together with nextCursor and
     * replaced from each response's help-next value.
     */
    public String helpNextCursor = "0";
    /**
     * The inform value from the last list response, echoed back in the next request; cleared by a
     * head refresh and by loadCache.
     */
    public String informText = "";
    /**
     * Number of items asked for per list request.
     */
    public int pageSize = 20;
    /**
     * Height of the top bar in pixels (45 dp, set in initViews); updateHeaderOnScroll subtracts it
     * from the head's height to decide when the pinned second-tab bar appears.
     */
    public int topBarHeight;
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public long oneWeekMillis = 604800000L;

    /**
     * Scroll direction values written by onTouchScroll and read by playVideoOnScroll and the video
     * preloader; SCROLL_DOWN means the finger moved up, so later items come into view.
     */
    public static int SCROLL_DOWN = 0;
    public static int SCROLL_UP = 1;
    /**
     * The polling task handed to scheduler in initViews; onDestroy drops the reference after
     * shutting the scheduler down.
     */
    public Runnable refreshTask;

    /**
     * Banner height as a share of its width: on a 1080 px screen at density 3 the width is 1080 −
     * 2 × 48 = 984 px and the height (int)(984 × 0.312) = 307 px.
     */
    public float imageRatio = 0.312F;

    /**
     * Passed in by the constructor; when true, the float link card is lifted 25 dp from the bottom
     * when it is created.
     */
    public boolean isBottomFloat = false;

    /**
     * Last values from the list's onScroll callback; the video pause and autoplay loops walk
     * visibleItemCount children, and the preloader is given firstVisibleItem.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalItemCount = 0;
    public int scrollDirection = SCROLL_DOWN;
    public float touchStartY = 0.0F;
    /**
     * Set only while the tab named "周边" is selected, by updateHeaderOnScroll; loadHomeData reads
     * it to bring the pinned bar back after a non-refresh head load.
     */
    public boolean tabBarSticky = false;//吸顶
    /**
     * When false, every scroll releases all videos and playVideoOnScroll starts none.
     */
    public boolean isVideoAutoPlay = true;//自动播放视频
    /**
     * Static maps from top-tab index to name and between sort and index, shared by every instance
     * of this class; the static block fills defaults and setupTabs clears and refills all three
     * from a clip's own tabs.
     */
    public static final Map<Integer, String> tabNames = new HashMap<>();
    public static final Map<String, Integer> sortToIndex;
    public static final Map<Integer, String> indexToSort;
    /**
     * Index of the selected top tab; tab-change and stay reports use it as the position before it
     * moves.
     */
    public int tabIndex;
    /**
     * Number of top tabs, also used as a key in tabStates.
     */
    public int tabCount;
    /**
     * Per-tab load state: key i maps to 1 once tab i has loaded, and key tabCount (one past the
     * last tab index, so never a tab's own key) maps to the selected index handed to the tab view.
     */
    public Map<Integer, Integer> tabStates;
    public DisplayMetrics displayMetrics;
    public Resources resources;
    public float density;
    /**
     * Created on first use by showPostPopup and reused afterwards.
     */
    public TopicPostPopup topicPostPopup;
    public AppDataCache cacheStore;
    public UserSettings userSettings = null;

    /**
     * Time of the last recommended-topics refresh; bindRecommendSubs skips a call made within 1000
     * ms of it.
     */
    public long lastHeadUpdateTime;
    // The "commitClips" receivers of the banner and the head's cards: each replaces its previous one and all go at
    // onDestroy.
    public BroadcastReceiver bannerExposureReceiver;
    public BroadcastReceiver allTopicExposureReceiver;
    public BroadcastReceiver subjectExposureReceiver;

    public String selectedTabName = "";//当前选中的tab

    /**
     * Binder state shared by all list rows: created on the first bind with the UX style on, and
     * its sort updated to sortKey on every bind.
     */
    public FeedItemBinder.FeedHold feedHold;
    /**
     * Name of the selected top tab, used as channel and sub_from_id in reports and as the stay
     * report's from id.
     */
    public String tagName;
    /**
     * True when sortKey equals the sort at index 1; copied onto each bound feed item.
     */
    public boolean isDingTab;

    /**
     * Index of the selected second-level tab, -1 before one is chosen; bindSecondTabs takes a
     * server default only while it is negative, and both tab callbacks ignore a tap on the index
     * already selected.
     */
    public int selectedSecondTab = -1;
    public String listKey;//当前选中的二级tab的listkey
    public String tinyFromId;//当前选中的二级tab的名字

    /**
     * The pinned bar holding twoLevelTopTab, shown by setBottomTabVisible once the head's own
     * second tabs (twoLevelTab) have scrolled away; normalTabView holds the top-level tabs.
     */
    public RelativeLayout topTabLayout;
    public HorizontalScrollWidthListTagView normalTabView;
    public HorizontalScrollWidthListTagView twoLevelTopTab;
    public HorizontalScrollWidthListTagView twoLevelTab;

    /**
     * Divider shown and hidden together with topTabLayout.
     */
    public View twoLevelLine;

    static {
        // Defaults used until setupTabs replaces them with a clip's tabs; indexToSort and
        // sortToIndex are inverses of each other here, and setupTabs keeps them so.
        tabNames.put(0, "最新");
        tabNames.put(1, "推荐");
        tabNames.put(2, "最火");

        sortToIndex = new HashMap<>();
        sortToIndex.put("new", 0);
        sortToIndex.put("ding", 1);
        sortToIndex.put("hot", 2);

        indexToSort = new HashMap<>();
        indexToSort.put(0, "new");
        indexToSort.put(1, "ding");
        indexToSort.put(2, "hot");
    }

    public ZhiyueModel zhiyueModel;

    /**
     * Read by the scheduler's thread in pollNewMessages and written on the main thread, hence
     * volatile.
     */
    public volatile boolean isResumed = true;
    /**
     * Exposure reports return early while it is true; trackPageView clears it and onPause sets it.
     */
    public boolean isPaused = false;
    public String userId;

    /**
     * Set at the end of initViews and returned by isReady.
     */
    public boolean ready;
    /**
     * True until the first trackPageView, which skips loadHomeData; every later page view reloads
     * the head without resetting cursors.
     */
    public boolean firstLoad = true;

    /**
     * Rebuilt by each bindHeadlines, which destroys the previous one first; started and stopped
     * with page visibility and with the ding head.
     */
    public BannerPagerAdapter<MixFeedItemBvo> bannerAdapter = null;
    /**
     * Flat list of video items in display order, recreated when mergeVideoItems starts from an
     * empty base; loadItems returns it and may return null before the first video load.
     */
    public List<MixFeedItemBvo> videoItems;//小视频列表中的条目

    public User currentUser;
    public FrameActivityBase frameActivity;
    public ListController<MixFeedItemBvo> listController;
    /**
     * Bitmaps recycled and cleared by releaseViews on every pause.
     */
    public List<Bitmap> bitmapCache = new ArrayList<>();


    public LoadMoreListView listView;
    public LinearLayout topicHeadLayout;
    public View headView;
    public View mutualHelpView;
    public MyRecyclerTopicAdapter topicAdapter;
    /**
     * Grid adapter for recommended topics, created by the first bindRecommendSubs and refilled by
     * applyTopBean.
     */
    public MyUXRecyclerTopicAdapter adapterUx;
    public LinearLayout topicListView;
    public LinearLayout stateViewSuccess;
    public LinearLayout stateViewEmpty;
    public LinearLayout stateViewFail;
    public LinearLayout headerRight;
    public ImageView topicSpinner;
    public ImageView tipView2;
    public LinearLayout replayLayout;
    public TextView replayTipView;
    public ImageButton tipView;

    public TopicTopBean topicTopBean;

    public String picKey = "key_pic";
    //轮询新消息
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Callback from the last fetchNext; the list callback calls its success() after a load-more in
     * the "video" sort.
     */
    public FeedLoader.LoadCallback adapterListener;


    /**
     * Created by the first fillFloatLink and only rebound by later ones.
     */
    public FloatFixView floatFixView;

    public AppCountsManager appCountsManager;

    /**
     * Id and show time of the last painted community notice, -99 before any; loadCommunityNotice
     * skips repainting the same id within 3000 ms.
     */
    public long lastCommunityId = -99L;
    public long lastCommunityShowTime;

    /**
     * Opens the subject post screen for this clip, passing 111, the value onActivityResult answers
     * with a list refresh on RESULT_OK. The old sticky FeedTabState is removed before the new one
     * is posted, so only the new one stays sticky.
     */
    public final void openPostSubject() {
        SubjectPostActivity.start(getActivity(), null, null, clipId, true, 111, false);
        EventBus.getDefault().removeStickyEvent(FeedTabState.class);
        EventBus.getDefault().postSticky(new FeedTabState(1, 5, -1, clipId, ""));
    }

    /**
     * Shows the post menu below the header's post button: a popup as wide as the screen, 162 dp
     * tall and offset 2 dp, with the page dimmed to 0.7 alpha until it is dismissed. A second tap
     * while it is showing does nothing; any exception is logged, not thrown.
     */
    public void showPostPopup() {
        try {
            PopupWindow popupWindow = topicPostPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            if (topicPostPopup == null) {
                topicPostPopup = new TopicPostPopup(getActivity());
            }
            topicPostPopup.setOnMenuClickListener((view, _pos) -> onPostMenuClick(view, _pos));
            topicPostPopup.setAnimationStyle(R.style.topicPostPopupAnimator);
            // The dismiss listener restores the 1.0 alpha that setBackgroundAlpha lowers to 0.7 a
            // few lines below.
            topicPostPopup.setOnDismissListener(() -> onPostPopupDismiss());
            int[] wh = DisplayUtils.getScreenSize(getActivity());
            int popupWidth = wh[0];
            topicPostPopup.setWidth(popupWidth);
            topicPostPopup.setHeight(DensityUtils.dp2px(activity, 162.0F));
            topicPostPopup.setBackgroundAlpha(activity, 0.7F);
            topicPostPopup.showAsDropDown(headerRight, 0, DensityUtils.dp2px(getActivity(), 2.0F), Gravity.BOTTOM);
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "popClipboardUrl error ", exception);
        }
    }

    private void onPostPopupDismiss() {
        topicPostPopup.setBackgroundAlpha(activity, 1.0F);
    }

    /**
     * Handles a post-menu choice: position 0 opens the ordinary post screen, position 1 builds a
     * help draft tied to this clip and opens the help publisher for the clip's topic id, and any
     * other position only reports. Both the popup report and the menu report go out for every
     * position, the menu report with type "1" for position 0 and "2" otherwise.
     */
    private void onPostMenuClick(View v, int pos) {
        TougaoDraft d;
        reportPopup("CLICK_CARD", "SHQ_R_1625837760626","","post_botton", pos == 0 ? "post_moments" : "post_help");
        if (pos == 0) {
            EventBus.getDefault().postSticky(new StringPair("TopicCommunity",clipId));
            openPostSubject();
        } else if (pos == 1) {
            // topicTopBean must be loaded here; a null one throws on dereference, the catch only
            // logs it, and no help screen opens.
            try {
                d = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null);
                d.setFromClipId(clipId);

                EventBus.getDefault().postSticky(new StringPair("TopicCommunity",clipId));
                new UserClickCommiter(ZhiyueApplication.getInstance()).commit("helpbt","1","20001",topicTopBean.getClipTopicId()+"",null);


                PublishActivityFactory.startHelpPublish(getActivity(), d, topicTopBean.getClipTopicId()+"", topicTopBean.getIsVideoHelpClip(),18113);
                // The same sticky swap as openPostSubject, keyed by the clip topic id instead of
                // clipId.
                EventBus.getDefault().removeStickyEvent(FeedTabState.class);
                EventBus.getDefault().postSticky(new FeedTabState(1, 5, -1, topicTopBean.getClipTopicId()+"", ""));
            } catch (Exception exception) {
                Logger.error("TopicCommunityController", "postPopupWindow onBenClick error ", exception);
            }
        }

        reportPostArticleMenu(pos + "", pos == 0 ? "1" : "2");
    }

    /**
     * Opens the ranking screen for the clip's topic id rather than clipId; fillHelpHead wires it
     * only when that id is positive.
     */
    private void onRankingClick(View v) {
        MutualRankingActivity.start(activity, topicTopBean.getClipTopicId() + "");
    }

    /**
     * Logs a search-bar click with the topic id as from_id, then opens the search screen scoped to
     * that id; a JSON error only skips the log.
     */
    private void onSearchBarClick(View v) {
        try {
            JSONObject context = new JSONObject();
            context.putOpt("page", "SEARCH_PAGE");
            context.putOpt("from_id", topicTopBean.getClipTopicId());
            JSONObject entities = new JSONObject();
            JSONObject widgetInfo = new JSONObject();
            widgetInfo.putOpt("widget_type", "BAR");
            widgetInfo.putOpt("widget_name", "tv_dml_search_in");
            entities.putOpt("widget_info", widgetInfo);
            EventLogger.reportAction("CLICK_WIDGET", context, entities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SquareSearchActivity.start(activity, topicTopBean.getClipTopicId() + "", "");
    }

    private void onHelpReplyClick(View v) {
        HelpWaitMeReplyActivity.start(getActivity(), clipId);
    }

    /**
     * Both the avatar and the name of a ranked helper open that user's page with the same
     * callback, whose clip id bindRankUser set.
     */
    private void onRankNameClick(VoUserMe _voUserMe, ActionCallback _callback, View v) {
        IntentExtras.open(activity, _voUserMe.getUserId(), false, _callback);
    }

    private void onRankUserClick(VoUserMe _voUserMe, ActionCallback _callback, View v) {
        IntentExtras.open(activity, _voUserMe.getUserId(), false, _callback);
    }

    /**
     * Anonymous users go to login first, with 18111; others open the warm-user page with 18112,
     * whose RESULT_OK makes onActivityResult switch the help button to its answering form. A null
     * user is treated as signed in.
     */
    private void onWarmUserClick(View v) {
        if (zhiyueModel.getUser() != null && zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), 18111);
            return;
        }
        WhatICanDoActivity.startForWarmUserResult(getActivity(), 18112, "");
    }

    /**
     * Opens the full topic list and records the click four ways: a sticky FeedTabState, an action
     * event, a topic-card event and a popup-card event.
     */
    private void onAllTopicClick(View v) {
        TopicRankingActivity.start(getActivity(), clipId, tagName);
        EventBus.getDefault().removeStickyEvent(FeedTabState.class);
        EventBus.getDefault().postSticky(new FeedTabState(2, 4, -1, clipId, ""));
        reportActionEvent(clipId, EventReporter.ActionCodes.ALL_TOPIC, EventReporter.ActionTarget.TOPIC_LIST);
        reportTopicCard("alltopic", "1");
        reportPopupCard("CLICK_CARD", "SHQ_R_1626334536139","topic", "check_more");
    }

    /**
     * Only reports the tapped card's title; the card's own navigation is not handled here.
     */
    private void onTopicCardClick(int _pos, TopicListBean _listBean) {
        reportPopupCard("CLICK_CARD", "SHQ_R_1626334536139","topic", _listBean.getTitle());
    }

    /**
     * Callback of twoLevelTab, the second tabs inside the head. It mirrors the choice onto the
     * pinned copy, takes listKey from the head's tabs (bindSecondTabs gives both views the same
     * list, so either yields the same sort), jumps to the top, hides the pinned bar and reloads
     * the list from the first page.
     */
    private void onTopTabSelected(int _pos, String _txt) {
        if (selectedSecondTab == _pos) {
            return;
        }

        twoLevelTopTab.setSelect(_pos);
        selectedSecondTab = _pos;
        tinyFromId = _txt;
        listKey = twoLevelTab.getSortAt(_pos);
        listView.setSelection(0);
        listView.setLoadingData();

        setBottomTabVisible(View.GONE);
        loadTopicList(true);

        reportWidget("CLICK_WIDGET", "SHQ_R_1626180807541", tagName, _txt, "TOP_CHANNEL");
    }

    /**
     * Callback of the pinned twoLevelTopTab, the mirror of onTopTabSelected: it selects the same
     * index in the head's tabs and reloads the same way.
     */
    private void onSecondTabSelected(int _pos, String _txt) {
        if (selectedSecondTab == _pos) {
            return;
        }
        twoLevelTab.setSelect(_pos);
        selectedSecondTab = _pos;
        tinyFromId = _txt;
        listKey = twoLevelTopTab.getSortAt(_pos);
        listView.setSelection(0);
        listView.setLoadingData();

        setBottomTabVisible(View.GONE);
        loadTopicList(true);

        reportWidget("CLICK_WIDGET", "SHQ_R_1626180807541", tagName, _txt, "TOP_CHANNEL");
    }

    /**
     * Switches the top tab: the previous tab's stay is reported and the timer restarted only when
     * the index actually changes, then sort, name and index move to the new tab before the header
     * is swapped and onTabChanged reloads the list.
     */
    private void onTabSelected(int _tab, String txt) {
        selectedTabName = txt;
        // The pinned second-tab bar and the current second-tab key belong to the old tab, so both
        // are cleared.
        topTabLayout.setVisibility(View.GONE);
        listKey = "";
        if (tabIndex != _tab) {
            reportDuration(tagName, tabIndex + "");
            tabEnterTime = System.currentTimeMillis();
        }
        sortKey = indexToSort.get(_tab);
        tagName = txt;
        tabIndex = _tab;

        // Replaces the sticky SubtitleHolder so subscribers see the new sort.
        EventBus.getDefault().removeStickyEvent(SubtitleHolder.class);
        EventBus.getDefault().postSticky(new SubtitleHolder(sortKey));

        // Ends the list's loading state before the header swap and the reload.
        listController.finishLoading();

        refreshHeadVisibility();
        onTabChanged(_tab);

        reportCommunityTab(txt, _tab+"");
        reportWidget("CLICK_WIDGET", "SHQ_R_1625837967417", "", txt, "TOP_CHANNEL");
    }

    private void onSearchClick(View v) {
        SquareSearchActivity.start(activity, topicTopBean.getClipTopicId() + "", "");
        reportWidget("CLICK_WIDGET", "SHQ_R_1626260306110", "", "search", "BAR");
    }

    /**
     * The popup with its help option appears only when the clip has a positive topic id; otherwise
     * the post screen opens directly. The click is committed and reported either way.
     */
    private void onPostClick(View v) {
        if (topicTopBean != null && topicTopBean.getClipTopicId() > 0) {
            showPostPopup();
        } else {
            openPostSubject();
        }
        new UserClickCommiter(ZhiyueApplication.getInstance()).commitClick("20003",subId);
        reportSimpleEvent("postArticle", "1", clipId);
        reportWidget("CLICK_WIDGET", "SHQ_R_1626251019369","", "post_button", "BUTTON");
    }

    /**
     * Hides the reply tip, opens the message centre and clears the new-message flag for this user
     * and clip.
     */
    private void onMessageCenterClick(View v) {
        replayLayout.setVisibility(View.GONE);
        VipMessageCenterActivity.startForResult(getActivity(), FixNavActivity.REQUEST_GO_VIP_MESSAGE_CENTER);
        zhiyueModel.getAppCountsManager().clearNewMsgFlag(zhiyueModel.getUserId(), clipId);
    }

    /**
     * AppCountsManager's callback may arrive off the main thread, so the tip is shown through
     * runOnUiThread; a finishing activity shows nothing.
     */
    private void onMessageTip(final String type) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showMessageTip(type));
        }
    }

    /**
     * Only types "11" to "14" change the text (see setReplayText); any other type shows the layout
     * with whatever text it last held.
     */
    private void showMessageTip(String type) {
        if (replayLayout != null) {
            replayLayout.setVisibility(View.VISIBLE);
        }
        setReplayText(replayTipView, type);
    }

    // 记录列表的滑动方向
    private boolean onTouchScroll(MotionEvent event) {
        // An upward finger move (y below the down point) counts as SCROLL_DOWN and any other move
        // as SCROLL_UP; returning false leaves the event to the list.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < touchStartY) {
                    scrollDirection = SCROLL_DOWN;
                } else {
                    scrollDirection = SCROLL_UP;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchStartY = 0;
                break;
        }

        return false;
    }

    /**
     * Runs on the scheduler's thread every 30 s.
     */
    private void pollNewMessages() {
        if (isResumed) {//防止不在当前页面继续轮询消息
            ZhiyueApplication.getInstance().checkNewMessages();
        }
    }


    /**
     * Static handler whose presence marks the upload timer as running; the first exposure or drag
     * that finds it null creates it on the main thread and posts reportRunnable, and
     * ReportCommitTask sets it back to null when it stops. It is shared by all instances.
     */
    public static Handler reportHandler;

    private static int REPORT_MSEC = 8000; // 上报时间频率 (8s)

    /**
     * Empty upload ticks allowed before the timer stops: with the count at 0, ticks at 0 s and 8 s
     * that find nothing raise it to 2, and the tick at 16 s stops the timer. Only a restart resets
     * the count, so empty ticks add up over a timer's whole life.
     */
    private static int MAX_RETRY = 2;

    /**
     * Guards the shared commit list between the main thread and the upload timer thread.
     */
    private static final Object COMMIT_LOCK = new Object();

    /**
     * -1 until the upload timer first starts, then the count of empty ticks from 0.
     */
    public int reportRetryCount = -1;

    /**
     * Created by the first upload that has records without prepared JSON.
     */
    public Gson gson;

    /**
     * Like the other report* methods that build an EventInfoBean, this fills a source section (and
     * sometimes a data section), sets t to "900038", serializes with Gson and passes the JSON to
     * EventReporter.commit with "10023"; the first argument is a type code, here "2". This one
     * records a top-tab view with its channel and position.
     */
    public final void reportCommunityTab(String channel, String pos) {
        EiSourceBean s = new EiSourceBean();

        EventInfoBean ei = new EventInfoBean();
        ei.setT("900038");
        s.setChannel(channel);
        s.setCe("communitytab");
        s.setPos(pos);
        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit("2","10023", gson.toJson(ei));
    }

    /**
     * Records which post-menu entry was chosen, with this clip id, under type "1".
     */
    public final void reportPostArticleMenu(String pos, String type) {
        EiSourceBean s = new EiSourceBean();

        EventInfoBean ei = new EventInfoBean();
        ei.setT("900038");
        s.setCe("postArticleMenu");
        s.setPos(pos);
        s.setType(type);
        s.setClipId(clipId);
        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit("1","10023", gson.toJson(ei));
    }

    /**
     * Records a content click for the selected tab: the image and video flags are "1" when the
     * item has commit image ids or commit videos and "0" otherwise, and dsExt is looked up by the
     * item's id.
     */
    public final void reportContentClick(MixFeedItemBvo _feedItem) {
        EiSourceBean s = new EiSourceBean();

        EventInfoBean ei = new EventInfoBean();
        EiDataBean d = new EiDataBean();

        ei.setT("900038");
        s.setCe("content");
        s.setChannel(tagName);
        s.setType(_feedItem.getType());

        ei.setS(s);
        d.setClipId(clipId);
        d.setItemId(_feedItem.getItemId());

        String img;
        List<String> commitImageIds = _feedItem.getCommitImageIds();
        String video;
        if (commitImageIds == null || commitImageIds.size() <= 0) {
            img = "0";
        } else {
            img = "1";
        }
        List<String> commitVideos = _feedItem.getCommitVideos();
        if (commitVideos == null || commitVideos.size() <= 0) {
            video = "0";
        } else {
            video = "1";
        }
        d.setImage(img);
        d.setVideo(video);

        d.setDsExt(_feedItem.getDsExt(d.getItemId()));

        ei.setD(d);

        Gson gson = new Gson();
        new EventReporter().commit("1","10023", gson.toJson(ei));
    }

    /**
     * Start of the current tab stay, reset by trackPageView and by a change of tab; reportStay and
     * reportDuration measure from it.
     */
    public long tabEnterTime = 0L;

    /**
     * Sends the stay event, then a duration event under type "4" with the elapsed time. Example:
     * entering at 10,000 ms and pausing at 25,500 ms gives dura "15500". Errors are logged.
     */
    public void reportDuration(String tagName, String pos) {
        try {
            reportStay(tagName);
            Logger.debug("TopicCommunityController", "onShowDuraCommit tagName：" + tagName);
            EiSourceBean s = new EiSourceBean();
            s.setPage("clipHome");
            s.setPos(pos);
            s.setChannel(tagName);

            EventInfoBean ei = new EventInfoBean();
            ei.setT("900038");
            ei.setS(s);

            EiDataBean d = new EiDataBean();
            d.setDura((System.currentTimeMillis() - tabEnterTime) + "");
            d.setClipId(clipId);
            ei.setD(d);
            Gson gson = new Gson();
            new EventReporter().commit("4","10023", gson.toJson(ei));
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "onShowDuraCommit error ", exception);
        }
    }

    /**
     * Reports the recommended-topic exposure at most once per id list for this clip and user. The
     * once-key is checked before the pause flag and marked only after it, so an exposure skipped
     * while paused can still be sent by a later "commitClips" broadcast.
     */
    public final void reportSubjectExposure(String pos, String idList, String titleList) {
        String onceKey = EventReporter.OnceKeys.SUBJECT + clipId + "_" + zhiyueModel.getUserId();
        if (EventReporter.isReported(onceKey, idList)) {
            return;
        }
        if (isPaused) {
            return;
        }
        EventReporter.markReported(onceKey, idList);
        EiSourceBean s = new EiSourceBean();
        EventInfoBean ei = new EventInfoBean();
        ei.setT("900038");
        s.setCe("SUBJECT");
        s.setPos(pos);
        s.setTopicid(idList);
        s.setTopic(titleList);
        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit("2","10023", gson.toJson(ei));
    }

    /**
     * Every banner click is sent; unlike the exposure below there is no once-key.
     */
    public final void reportBannerClick(String pos, String bannerId) {
        EiSourceBean s = new EiSourceBean();

        EventInfoBean ei = new EventInfoBean();
        ei.setT("900038");
        s.setCe("banner");
        s.setPos(pos);
        s.setBannerid(bannerId);
        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit("1","10023", gson.toJson(ei));
    }

    /**
     * Same once-per-key and pause rules as reportSubjectExposure, keyed by banner id.
     */
    public final void reportBannerExposure(String pos, String bannerId) {
        String onceKey = EventReporter.OnceKeys.BANNER + clipId + "_" + zhiyueModel.getUserId();
        if (EventReporter.isReported(onceKey, bannerId)) {
            return;
        }
        if (isPaused) {
            return;
        }
        EventReporter.markReported(onceKey, bannerId);
        EiSourceBean s = new EiSourceBean();
        EventInfoBean ei = new EventInfoBean();
        ei.setT("900038");
        s.setCe("banner");
        s.setPos(pos);
        s.setBannerid(bannerId);
        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit("2","10023", gson.toJson(ei));
    }

    /**
     * The data section with the clip id is attached only when clipId is non-empty; the type
     * argument is passed through as the commit type.
     */
    public final void reportSimpleEvent(String action, String type, String clipId) {
        EiSourceBean s = new EiSourceBean();

        EventInfoBean ei = new EventInfoBean();
        EiDataBean d = new EiDataBean();

        ei.setT("900038");
        s.setCe(action);

        if (StringUtils.isNotEmpty(clipId)) {
            d.setClipId(clipId);
            ei.setD(d);
        }

        ei.setS(s);
        Gson gson = new Gson();
        new EventReporter().commit(type,"10023", gson.toJson(ei));
    }

    /**
     * A topic-card event without a clip id.
     */
    public final void reportTopicCard(String action, String type) {
        reportSimpleEvent(action, type, "");
    }

    /**
     * Sends an action event through EventReporter under the topic-community label with the default
     * mode and empty extras.
     */
    public final void reportActionEvent(String clipId, String action, String target) {
        new EventReporter().reportAction(EventReporter.ActionLabels.TOPIC_COMMUNITY, action, clipId, target,
                EventReporter.ActionModes.DEFAULT, "", "");
    }

    /**
     * Builds cache keys from clip, sub id, suffix, app version and flavor, so a new version reads
     * none of an older one's entries. Example: clipId "12", empty subId, suffix "home", version
     * "V" and flavor "F" give "TopicCommunityController_data_CacheKey_12__home_V_F"; a null
     * context leaves version and flavor empty.
     */
    public final String buildCacheKey(String suffix) {
        AppContext context = ZhiyueApplication.getInstance().getContext();
        String version = context == null ? "" : context.getCuttVersion();
        String channel = context != null ? context.getFlavor() : "";
        return "TopicCommunityController_data_CacheKey" + "_" + clipId + "_" + subId + "_" + suffix + "_" + version + "_" + channel;
    }

    /**
     * Synchronized on the controller together with the other cache accessors; a null bean is not
     * stored and errors are logged.
     */
    public synchronized void putTopCache(TopicTopBean item) {
        try {
            Logger.debug("TopicCommunityController", "putTopicTopBean");
            if (item == null) {
                return;
            }
            String key2 = buildCacheKey("home");
            cacheStore.put(key2, item);
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "putTopicTopBean error ", exception);
        }
    }

    /**
     * Returns null on a miss or when the stored value cannot be read as a TopicTopBean, since the
     * cast failure is caught.
     */
    public synchronized TopicTopBean loadTopCache() {
        try {
            Logger.debug("TopicCommunityController", "getTopicTopBean");
            String key2 = buildCacheKey("home");
            return (TopicTopBean) cacheStore.get(key2);
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "getTopicTopBean error ", exception);
            return null;
        }
    }

    /**
     * The key carries the sortKey and listKey in force at call time, so a result must be stored
     * before either changes; loadTopicList's callback does so right after its stale-sort check.
     */
    public synchronized void putListCache(TopicListMainBean item) {
        try {
            Logger.debug("TopicCommunityController", "putTopicListMainBean");
            if (item == null) {
                return;
            }
            String key2 = buildCacheKey("list_" + sortKey + "_" + listKey);
            cacheStore.put(key2, item);
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "putTopicListMainBean error ", exception);
        }
    }

    /**
     * Reads the list cached for the current sortKey and listKey; null on a miss or an error.
     */
    public synchronized TopicListMainBean loadTopicListCache() {
        try {
            Logger.debug("TopicCommunityController", "getTopicListMainBean");
            String key2 = buildCacheKey("list_" + sortKey + "_" + listKey);
            return (TopicListMainBean) cacheStore.get(key2);
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "getTopicListMainBean error ", exception);
            return null;
        }
    }

    /**
     * Sets the reply-tip text for types "11" through "14" and leaves the view untouched for any
     * other type.
     */
    public final void setReplayText(TextView rv, String type) {
        if ("11".equals(type)) {
            rv.setText("有人赞了你的话题动态");
        } else if ("12".equals(type)) {
            rv.setText("有人评论了你的话题动态");
        } else if ("13".equals(type)) {
            rv.setText("有人赞了你的评论");
        } else if ("14".equals(type)) {
            rv.setText("有人回复了你的评论");
        }
    }

    /**
     * Logs a widget event with this clip as from_id on the page "LIFT_CIRCLE_PAGE"; sub_from_id is
     * added only when fromId is non-empty. JSON or logger failures are logged and swallowed.
     */
    public void reportWidget(String action, String eventId, String fromId, String widgetName, String widgetType) {
        try {
            JSONObject context = new JSONObject();
            context.putOpt("from_id", clipId);
            if (StringUtils.isNotEmpty(fromId)) {
                context.putOpt("sub_from_id", fromId);
            }
            context.putOpt("page", "LIFT_CIRCLE_PAGE");

            JSONObject entities = new JSONObject();
            JSONObject widgetInfo = new JSONObject();
            widgetInfo.putOpt("widget_type", widgetType);
            widgetInfo.putOpt("widget_name", widgetName);
            entities.putOpt("widget_info", widgetInfo);

            EventLogger.reportEvent(eventId, action, context, entities);
        } catch (Exception e) {
            Logger.error("TopicCommunityController", "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * The same with the selected tab's name as sub_from_id.
     */
    public void reportWidgetInTab(String action, String eventId, String widgetName, String widgetType) {
        reportWidget(action, eventId, tagName, widgetName, widgetType);
    }

    /**
     * The same with an empty event id.
     */
    public void reportWidgetSimple(String action, String widgetName, String widgetType) {
        reportWidgetInTab(action, "", widgetName, widgetType);
    }

    /**
     * Logs a popup event, built like reportWidget but with popup name and option in place of
     * widget type and name.
     */
    public void reportPopup(String action, String eventId, String fromId, String popupName, String popupOption) {
        try {
            JSONObject context = new JSONObject();
            context.putOpt("from_id", clipId);
            if (StringUtils.isNotEmpty(fromId)) {
                context.putOpt("sub_from_id", fromId);
            }
            context.putOpt("page", "LIFT_CIRCLE_PAGE");

            JSONObject entities = new JSONObject();
            JSONObject popupInfo = new JSONObject();
            popupInfo.putOpt("popup_name", popupName);
            popupInfo.putOpt("popup_option", popupOption);
            entities.putOpt("popup_info", popupInfo);

            EventLogger.reportEvent(eventId, action, context, entities);
        } catch (Exception e) {
            Logger.error("TopicCommunityController", "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * A popup event with the selected tab's name as sub_from_id.
     */
    public void reportPopupCard(String action, String eventId, String popupName, String popupOption) {
        reportPopup(action, eventId, tagName, popupName, popupOption);
    }

    /**
     * Logs a STAY event whose duration_msec is the time since tabEnterTime, with the given tab
     * name as sub_from_id.
     */
    public void reportStay(String fromId) {
        try {
            Logger.debug("TopicCommunityController", "stayOnReport tagName：" + fromId);
            JSONObject context = new JSONObject();
            context.putOpt("from_id", clipId);
            context.putOpt("page", "LIFT_CIRCLE_PAGE");
            context.putOpt("sub_from_id", fromId);

            context.putOpt("duration_msec", (System.currentTimeMillis() - tabEnterTime));

            EventLogger.reportEvent("SHQ_R_1626251982110", "STAY", context, null);
        } catch (Exception e) {
            Logger.error("TopicCommunityController", "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * Gathers article-body request parameters from every item of a list result through
     * ArticleBodyPreloader.collect and hands them to preload as one batch; an empty or missing
     * result, or nothing collected, sends nothing. Errors are logged.
     */
    public final void loadFeedBodies(TopicListMainBean _result) {
        try {
            if (_result == null || _result.getItems() == null || _result.getItems().size() == 0) {
                return;
            }
            List<BodyListRequestParam> list = new ArrayList<>();
            for (int i = 0; i < _result.getItems().size(); i++) {
                MixFeedItemBvo item = _result.getItems().get(i);
                ArticleBodyPreloader.getInstance().collect(item, list);
            }
            if (list.size() > 0) {
                ArticleBodyPreloader.getInstance().preload(list);
            }
        } catch (Exception exception) {
            Logger.error("TopicCommunityController", "setArticleBodeyListCach error ", exception);
        }

    }

    /**
     * Packs video items two per row for the video tab. Rows are new MixFeedItemBvo objects whose
     * videoFeedItemBvo holds the pair; each item gets its flat position, the "littleVideo" type
     * and this controller as vli, and joins videoItems. items is changed in place when its first
     * entry tops up a half-filled last row. Example: three rows holding positions 0–4 and four new
     * items: the first becomes position 5 in row three, the other three positions 6, 7 and 8 in
     * two new rows.
     */
    public List<MixFeedItemBvo> mergeVideoItems(List<MixFeedItemBvo> base, List<MixFeedItemBvo> items) {
        if (base == null) {
            base = new ArrayList<>();
        }
        if (items == null || items.size() == 0) {
            return base;
        }
        // A row's items sit at row × 2 plus slot, counted from the rows present before the top-up;
        // onPositionChanged reverses this with position / 2 + 1.
        int startIndex = base.size() * 2;
        if (base.size() > 0) {
            MixFeedItemBvo last = base.get(base.size() - 1);
            if (last.videoFeedItemBvo.size() == 1) {
                MixFeedItemBvo item = items.get(0);
                item.position = last.videoFeedItemBvo.get(0).position + 1;
                item.setType("littleVideo");
                item.vli = this;
                last.videoFeedItemBvo.add(item);
                items.remove(0);
                videoItems.add(item);
            }
        } else {
            // An empty base starts a new flat list, so videoItems holds only the items of the
            // current list.
            videoItems = new ArrayList<>();
        }
        int pageCount = 0;
        // Rows needed, rounding up: 5 items give 5 / 2 + 1 = 3 rows, the last holding one item.
        if (items.size() % 2 == 0) {
            pageCount = items.size() / 2;
        } else {
            pageCount = items.size() / 2 + 1;
        }
        MixFeedItemBvo item;
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                MixFeedItemBvo feedItem = new MixFeedItemBvo();
                feedItem.setType("littleVideo");
                feedItem.videoFeedItemBvo = new ArrayList<>();
                base.add(feedItem);
                if (items.size() > i * 2) {
                    item = items.get(i * 2);
                    item.position = startIndex + i * 2;
                    item.vli = this;
                    item.setType("littleVideo");
                    feedItem.videoFeedItemBvo.add(item);
                    videoItems.add(item);
                }
                if (items.size() > i * 2 + 1) {
                    item = items.get(i * 2 + 1);
                    item.position = startIndex + i * 2 + 1;
                    item.vli = this;
                    item.setType("littleVideo");
                    feedItem.videoFeedItemBvo.add(item);
                    videoItems.add(item);
                }
            }
        }

        return base;
    }

    /**
     * Sends the all-topics exposure once per clip and user.
     */
    public final void reportAllTopicExposure() {
        String onceKey = EventReporter.OnceKeys.ALL_TOPIC + clipId + "_" + zhiyueModel.getUserId();
        if (EventReporter.isReported(onceKey, "alltopic")) {
            return;
        }
        EventReporter.markReported(onceKey, "alltopic");
        reportTopicCard("alltopic", "2");
    }

    /**
     * The "help" sort shows the helper-ranking head; every other sort shows the topic head.
     */
    public final void refreshTopHead() {
        if ("help".equals(sortKey)) {
            fillHelpHead();
        } else {
            fillTopicHead();
        }
    }

    /**
     * Binds the floating link card from the clip info of a list result; a missing result, clip or
     * FixLink leaves it as it is, and a null id or type is sent as "". The card view is created
     * and attached once, then only rebound.
     */
    public final void fillFloatLink(TopicListMainBean _result) {
        if (_result == null) {
            return;
        }

        ClipInfo clipInfo = _result.getClip();
        if (clipInfo == null) {
            return;
        }

        String fixImgUrl = clipInfo.getFixImage();
        FixLink fixLink = clipInfo.getFixLink();
        if (fixLink == null) {
            return;
        }

        String linkId = fixLink.getId();
        if (TextUtils.isEmpty(linkId)) {
            linkId = "";
        }

        String linkType = fixLink.getType();
        if (TextUtils.isEmpty(linkType)) {
            linkType = "";
        }

        if (floatFixView == null) {
            floatFixView = new FloatFixView(activity);
            floatFixView.setClipId(clipId);
            floatFixView.attachToParentAt(view, 190, true);

            floatFixView.bindCard(fixImgUrl, linkType, linkId);
            if(isBottomFloat){
                floatFixView.setBottomDistance(DensityUtils.dp2px(activity, 25.0F));
            }
        } else {
            floatFixView.bindCard(fixImgUrl, linkType, linkId);
        }
    }

    /**
     * Shows the head for the current sort when it has been inflated, otherwise builds it through
     * refreshTopHead. initViews inflates headView, so the last branch is reached only before that.
     */
    public final void refreshHeadVisibility() {
        if ("help".equals(sortKey) && mutualHelpView != null) {
            listController.setHeaderView(mutualHelpView);
        } else if (headView != null) {
            listController.setHeaderView(headView);
        } else {
            refreshTopHead();
        }
    }

    /**
     * isBottomFloat is kept for the float card that fillFloatLink creates later.
     */
    public TopicCommunityController(Activity activity, View view,boolean isBottomFloat) {
        super(activity, view);
        this.isBottomFloat=isBottomFloat;
    }


    @Override
    public boolean initView(Bundle savedInstanceState, Object args) {
        super.initView(savedInstanceState, args);

        if (activity instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) activity;
        }
        cacheStore = AppDataCache.getInstance(ZhiyueApplication.getInstance().getApplicationContext());
        if (args != null) {
            List<Object> list = (List<Object>) args;
            clipId = (String) list.get(0);
            topicName = (String) list.get(1);
            sortKey = (String) list.get(2);
        }
        if (TextUtils.isEmpty(sortKey)) {
            sortKey = indexToSort.get(1);
        }

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        zhiyueModel.setRequestNum(0);
        appCountsManager = zhiyueModel.getAppCountsManager();
        if (zhiyueModel != null) {
            userId = zhiyueModel.getUserId();
        }

        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        tabStates = new HashMap<>();

        resources = getResources2();
        displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;

        // From here until onDestroy the event bus can deliver events to onEventMainThread.
        EventBus.getDefault().register(this);
        currentUser = zhiyueModel.getUser();

        return initViews(this.view);
    }

    /**
     * A handler with no message handling, used for delayed posts of the state views; it binds to
     * the Looper of the thread that constructs the controller.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Finds and sets up the views in an order that matters: setupTabs must fill the tab maps and
     * sortKey before initTopTabs reads them, headView must exist before initTabStyle styles its
     * twoLevelTab, and the ListController needs listView and headView. It ends by starting the
     * 30-second poll and painting the cache, and returns ready, which is true by then.
     */
    public final boolean initViews(View view) {
        headerRight = (LinearLayout) findView(R.id.ll_header_right_0);
        topicSpinner = (ImageView) findView(R.id.atm_iv_tag_shade);
        tipView = (ImageButton) findView(R.id.btn_header_left);
        replayLayout = (LinearLayout) view.findViewById(R.id.lin_atm_replay);
        replayTipView = (TextView) view.findViewById(R.id.tv_atm_replay_ux);
        tipView2 = (ImageView) view.findViewById(R.id.take_photo_guide);

        topBarHeight = DensityUtils.dp2px(activity, 45.0F);
        twoLevelLine = findView(R.id.two_level_top_tab_line);
        twoLevelLine.setVisibility(View.GONE);
        twoLevelTopTab = (HorizontalScrollWidthListTagView) findView(R.id.two_level_top_tab);
        topTabLayout= (RelativeLayout) findView(R.id.two_level_top_tab_layout);
        twoLevelTopTab.setItemLayout(R.layout.layout_two_level_tab_item);
        topTabLayout.setVisibility(View.GONE);

        if (replayLayout != null) {
            replayLayout.setOnClickListener(v -> onMessageCenterClick(v));
        }
        // Registers this clip's new-message callback; onDestroy releases it through
        // destory(clipId).
        zhiyueModel.getAppCountsManager().addCallback(clipId, type -> onMessageTip(type));
        zhiyueModel.getAppCountsManager().initPop(clipId);

        List<ClipMeta.Tab> tabs = getTabs();
        setupTabs(tabs);
        initTopTabs(view);

        headerRight.setVisibility(View.VISIBLE);
        headerRight.setOnClickListener(v -> onPostClick(v));
        reportWidget("VIEW_WIDGET", "SHQ_R_1626250874969","", "post_button", "BUTTON");

        topicSpinner.setOnClickListener(v -> onSearchClick(v));
        reportWidget("VIEW_WIDGET", "SHQ_R_1626260197290","", "search", "BAR");

        listView = (LoadMoreListView) findView(R.id.lmlv_atm);
        topicListView = (LinearLayout) findView(R.id.ll_dml_success_result_msg);
        stateViewEmpty = (LinearLayout) findView(R.id.ll_dml_faild_result_msg);
        stateViewSuccess = (LinearLayout) findView(R.id.ll_success_result_msg);
        stateViewFail = (LinearLayout) findView(R.id.ll_faild_result_msg);

        headView = View.inflate(getActivity(), R.layout.topic_community_head, null);
        twoLevelTab = (HorizontalScrollWidthListTagView) headView.findViewById(R.id.two_level_tab);
        initTabStyle(view);
        mutualHelpView = View.inflate(getActivity(), R.layout.topic_main_head_mutual_help, null);

        final FeedItemBinder.ExtraListener feedItemBinderListener = new FeedItemBinder.ExtraListener() {
        };

        // Pull-to-refresh marks the clip, and in the sort at index 0 also the new tab, as read,
        // then reloads head and list from the first page; load-more asks for the next page only.
        ListController.FeedLoadCallback callback = new ListController.FeedLoadCallback() {
            @Override
            public void onRefresh(boolean isPull) {
                CardLinkRecorder.markClipRead(activity, clipId);
                if (Objects.equals(indexToSort.get(0), sortKey)) {
                    CardLinkRecorder.markNewTabRead(activity, clipId);
                }
                scheduleRefresh(true);
            }

            @Override
            public void onLoadMore(List<Object> cache) {
                scheduleRefresh(false);
            }
        };

        listController = new ListController<MixFeedItemBvo>(getActivity(), listView, headView, new FeedItemCallback<MixFeedItemBvo>() {
            @Override
            public void bind(View view, MixFeedItemBvo _feed, CommonListController.FeedPosition feedPosition) {
                if (_feed == null) {
                    return;
                }

                if (_feed.getType().equals("subjectArticle")) {
                    _feed.getSubject().setClipId(clipId);
                    _feed.getSubject().setSort(sortKey);
                }
                _feed.setShowComment(true);
                _feed.setCommitArticle(true);

                if (feedHold == null) {
                    feedHold = new FeedItemBinder.FeedHold();
                    feedHold.setUxStyle(true);
                }
                feedHold.setSort(sortKey);
                _feed.isFromDing = isDingTab;
                _feed.setPostion(feedPosition == null ? 0 : feedPosition.getPosition());
                _feed.setFrom("hot");
                _feed.setChannel(tagName);
                _feed.setChannelTwo(tinyFromId);
                _feed.setFromClipId(clipId);
                // Items painted by loadCache carry the cache flag, so a cached first screen sends
                // no exposures until server data replaces it.
                if (!_feed.isCacheData()) {
                    collectCommit(_feed);
                    reportItemShow(_feed);
                }
                if (_feed.getSubject() != null) {
                    ArticleBvo articleBvo = _feed.getSubject().getArticleBvo();
                    if (articleBvo != null && articleBvo.getCreator() != null) {
                        String userId = articleBvo.getCreator().getUserId();
                        String follow = userFollowStates.get(userId);
                        if (StringUtils.isNotEmpty(follow)) {
                            // userFollowStates holds strings made by String.valueOf of an int, so
                            // parseInt reads them back.
                            articleBvo.getCreator().setFollowing(Integer.parseInt(follow));
                        }
                    }
                }
                FeedItemBinder binder = new FeedItemBinder(activity);
                binder.bindClickListeners(view, TopicCommunityController.this, TopicCommunityController.this)
                      .bindExtraListener(view,feedItemBinderListener)
                      .bindFeed(view,_feed,feedPosition, feedHold);
            }
        }, callback) {
            @Override
            public int getItemLayoutId(MixFeedItemBvo _feed) {
                // A null item gets the invalid-item layout; any other is flagged for the UX layout
                // before its layout id is chosen.
                if (_feed != null) {
                    _feed.setUxAbtest(true);
                    return FeedItemBinder.getLayoutId(_feed, true);
                }
                return R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createItemHolder(View view, final int position) {
                FeedItemBinder binder = new FeedItemBinder(activity);
                return binder.createHolder(view, position);

            }

        };

        listView.setOnScrollListener(new LoadMoreListView.ScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItemS, int visibleItemCountS, int totalItemCountS) {
                // Stored for the video loops and the preloader, which use them in
                // onScrollStateChanged and on later scrolls.
                firstVisibleItem = firstVisibleItemS;
                visibleItemCount = visibleItemCountS;
                totalItemCount = totalItemCountS;

                pauseVisibleVideos(absListView);
                updateHeaderOnScroll(absListView, firstVisibleItemS);
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // A finger drag starts the upload timer if none is running and pauses Glide's
                    // image requests while the list moves.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        try {
                            if (reportHandler == null) {
                                reportHandler = new Handler();
                                reportHandler.post(reportRunnable);
                                reportRetryCount = 0;
                            }
                        } catch (Exception e) {
                            Logger.debug("TopicCommunityController", "onScrollStateChanged error " + e);
                        }
                        Glide.with(activity).pauseRequests();
                        break;
                    // When scrolling stops, the most visible video may start and preloading
                    // follows the last direction and first visible row.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        playVideoOnScroll(absListView);
                        VideoPreloadManager.cacheOnScroll(scrollDirection, sparseTitles, firstVisibleItem);
                        break;
                }
            }
        });

        listView.setOnTouchEventListener(this::onTouchScroll);

        ready = true;

        // The first poll runs 30 s after start and each later one 30 s after the previous one
        // finished.
        refreshTask = () -> pollNewMessages();
        scheduler.scheduleWithFixedDelay(refreshTask, 30000L, 30000L, TimeUnit.MILLISECONDS);
        loadCache();

        return ready;
    }

    /**
     * Paints cached head and list together or not at all. Cached items are flagged so binding
     * reports no exposures, and the cursors and inform text are reset afterwards so the next
     * request starts at the first page rather than after the cached one. The sort passed is "", so
     * no video grouping is applied to a cached list.
     */
    public void loadCache() {
        Logger.debug("TopicCommunityController", "loadCache 111");
        try {
            TopicTopBean tb = loadTopCache();
            TopicListMainBean bs = loadTopicListCache();
            if (tb != null && bs != null) {
                tb.setCacheData(true);
                Logger.debug("TopicCommunityController", "loadCache 222");

                if (bs.getItems() != null) {
                    for (MixFeedItemBvo item : bs.getItems()) {
                        item.setCacheData(true);
                    }
                }
                applyListResult(bs, true, "");
                applyTopBean(tb);
                nextCursor = "0";
                helpNextCursor = "0";
                informText = "";
            }
        } catch (Exception e) {
            Logger.error("TopicCommunityController", "loadCache error ", e);
        }
    }

    /**
     * Runs when the page is shown: restarts the stay timer, clears the pause flag, refreshes the
     * user id and subscription state, reloads the head on every visit after the first (keeping
     * cursors), restarts banner scrolling and redraws the list.
     */
    @Override
    public void trackPageView(Object args, boolean isNewCreated) {
        tabEnterTime = System.currentTimeMillis();
        isPaused = false;

        if (zhiyueModel != null) {

            String userIdNew = zhiyueModel.getUserId();
            if (!TextUtils.equals(userIdNew, userId)) {
                userId = userIdNew;
            }

            isResumed = true;
            if (StringUtils.isNotEmpty(clipId)) {
                checkSubscribeStatus(clipId, topicName);
            }

        }

        if (!firstLoad) {//第一次进入进来为true，不加载数据
            loadHomeData(false);
        }


        if (bannerAdapter != null) {
            bannerAdapter.startAutoScroll();
        }
        if (listController != null) {
            listController.notifyDataChanged();
        }
        firstLoad = false;
    }

    /**
     * Marks the page hidden so polling and exposures stop, frees cached bitmaps, stops the banner,
     * releases every playing video and reports the stay in the current tab.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        isPaused = true;

        releaseViews();


        if (bannerAdapter != null) {
            bannerAdapter.stopAutoScroll();
        }
        Jzvd.releaseAllVideos();

        reportDuration(tagName, tabIndex + "");

    }

    /**
     * Tears down in order: the clip's message callback, the pending delayed list load, polling
     * (the scheduler cannot be restarted after shutdownNow), the banner, the topic adapter's
     * pending messages, the three "commitClips" receivers and the event-bus registration.
     */
    @Override
    public void onDestroy() {
        AppCountsManager manager = appCountsManager;
        if (manager != null) {
            manager.destory(clipId);
        }
        View header = headerRight;
        if (header != null) {
            header.removeCallbacks(scrollRunnable);
        }

        isResumed = false;
        refreshTask = null;
        // 停止轮询新消息
        scheduler.shutdownNow();
        if (bannerAdapter != null) {
            bannerAdapter.destroy();
        }

        if (topicAdapter != null){
            topicAdapter.handler.removeCallbacksAndMessages(null);
        }

        ZhiyueApplication.getInstance().unregisterLocalReceiver(bannerExposureReceiver);
        ZhiyueApplication.getInstance().unregisterLocalReceiver(allTopicExposureReceiver);
        ZhiyueApplication.getInstance().unregisterLocalReceiver(subjectExposureReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On stop the list refreshes unless a load or refresh is already under way.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!(listController.isLoading()
              || listController.isRefreshing()
        )) {
            listController.refresh();
        }
    }

    /**
     * Handles results from screens this page opened: login-for-post reopens the post screen, 111
     * and 7 refresh on RESULT_OK, 107 refreshes for any result, and 18112 with RESULT_OK turns the
     * help button into its answering form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("TopicCommunityController", "进入onActivityResult");
        if (requestCode == FixNavActivity.REQUEST_LOGIN_FOR_POST_SUBJECT) {
            // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK.
            if (resultCode == 1) {
                openPostSubject();
            }

        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            listController.refresh();
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            listController.refresh();
        } else if (requestCode == 107) {
            listController.refresh();
            Logger.debug("TopicCommunityController", "刷新了");
        } else if (requestCode == 18112 && resultCode == Activity.RESULT_OK) { // 热心人跳转过来
            updateHelpButton(true);
        }
    }

    /**
     * 话题列表中的点击上报
     */
    public final void reportItemClick(MixFeedItemBvo _feedItem) {
        try {
            // ctype and impid, the latter read from the item's dsExt, go into the entities only
            // when non-empty.
            String dsExt = _feedItem.getDsExt("");
            JSONObject context = new JSONObject();
            context.putOpt("from_id", clipId);
            context.putOpt("sub_from_id", tagName);
            context.putOpt("tiny_from_id", tinyFromId);
            context.putOpt("page", "LIFT_CIRCLE_PAGE");

            JSONObject entities = new JSONObject();
            JSONObject idObj = new JSONObject();
            idObj.putOpt("type", _feedItem.getReportEntitiesIdType());
            idObj.putOpt("id", _feedItem.getItemId());
            entities.putOpt("id", idObj);
            String ctype = _feedItem.getReportCtype();
            String impId = MixFeedItemBvo.getReportImpId(dsExt);
            if (StringUtils.isNotEmpty(ctype)) {
                entities.putOpt("ctype", ctype);
            }
            if (StringUtils.isNotEmpty(impId)) {
                entities.putOpt("impid", impId);
            }
            EventLogger.reportEvent("SHQ_R_1626437830465", "CLICK", context, entities);

        } catch (Exception e) {
            Logger.error("TopicCommunityController", "onItemClickReport ReportUtils.report error ", e);
        }
    }

    /**
     * 话题列表中的曝光上报
     */
    public final void reportItemShow(MixFeedItemBvo _feedItem) {
        try {
            String endpoint;
            String itemId;
            String ctype;
            String impid;
            String pageIndex;
            String pos;
            String posY="-1";
            // The first exposure starts the upload timer, as in collectCommit and the drag
            // handler.
            if (reportHandler == null) {
                reportHandler = new Handler();
                reportHandler.post(reportRunnable);
                reportRetryCount = 0;
            }
            endpoint = _feedItem.getReportEntitiesIdType();
            itemId = _feedItem.getItemId();
            pageIndex = _feedItem.getCommitPageIndex() + "";
            // Positions are reported one-based: an item at position 0 is sent as "1".
            pos = _feedItem.getPostion() + 1 + "";
            impid = MixFeedItemBvo.getReportImpId(_feedItem.getDsExt(""));
            ctype = _feedItem.getReportCtype();

            // A multi-article or multi-subject card is reported once per inner article, all with
            // the card's page index and position; subjects without an article are skipped.
            if ("multiArticle".equals(_feedItem.getType()) && _feedItem.getMultiArticle() != null) {
                for (VoArticleDetail item : _feedItem.getMultiArticle().getArticles()) {
                    String impid1 = MixFeedItemBvo.getReportImpId(item.getDsExt());
                    // The key names the event, clip, tab, article id and card position; it is
                    // given to ReportedData, and addToCommit drops a record either list already
                    // contains.
                    String key = "RVIEW_SHQ_R_1626437578151" + "_" + clipId + "_" + tagName + "_" + item.getItemId() + "_" + _feedItem.getPostion();
                    JSONObject viewCache = buildViewJson(endpoint, item.getItemId(), pageIndex, pos, posY, impid1, ctype, key);
                    addReport(viewCache, key);
                }
            } else if ("multiSubject".equals(_feedItem.getType()) && _feedItem.getMultiSubject() != null) {
                for (TopicListBean item : _feedItem.getMultiSubject().getSubjects()) {
                    if (item.getArticleBvo() != null) {
                        String impid1 = MixFeedItemBvo.getReportImpId(item.getArticleBvo().getDsExt());
                        String key = "RVIEW_SHQ_R_1626437578151" + "_" + clipId + "_" + tagName + "_" + item.getArticleBvo().getItemId() + "_" + _feedItem.getPostion();
                        JSONObject viewCache = buildViewJson(endpoint, item.getArticleBvo().getItemId(), pageIndex, pos, posY, impid1, ctype, key);
                        addReport(viewCache, key);
                    }
                }
            } else {
                String key = "RVIEW_SHQ_R_1626437578151" + "_" + clipId + "_" + tagName + "_" + _feedItem.getItemId() + "_" + _feedItem.getPostion();
                JSONObject viewCache = buildViewJson(endpoint, itemId, pageIndex, pos, posY, impid, ctype, key);
                addReport(viewCache, key);
            }
        } catch (Exception e) {
            Logger.debug("TopicCommunityController", "onItemShowReport error " + e);
        }
    }

    /**
     * Builds a queued exposure record: an envelope with eid "10024", et "0", the current time,
     * network type and rs "ori", holding an RVIEW event with context (clip, tab, second tab) and
     * entities (id, optional ctype and impid, position). An exception leaves the fields set so far
     * and the record is still returned.
     */
    public final JSONObject buildViewJson(String type, String id, String pageIndex, String pos, String posY,String impid, String ctype, String key) {
        JSONObject deliverViewBean = new JSONObject();
        try {
            JSONObject context = new JSONObject();
            context.putOpt("from_id", clipId);
            context.putOpt("page", "LIFT_CIRCLE_PAGE");
            context.putOpt("sub_from_id", tagName);
            context.putOpt("tiny_from_id", tinyFromId);

            JSONObject entities = new JSONObject();
            JSONObject idObj = new JSONObject();

            idObj.putOpt("type", type);
            idObj.putOpt("id", id);
            entities.putOpt("id", idObj);

            if (StringUtils.isNotEmpty(ctype)) {
                entities.putOpt("ctype", ctype);
            }
            if (StringUtils.isNotEmpty(impid)) {
                entities.putOpt("impid", impid);
            }

            JSONObject posObj = new JSONObject();
            posObj.putOpt("pos", pageIndex);
            posObj.putOpt("pos_x", pos);
            posObj.putOpt("pos_y", posY);
            entities.putOpt("position", posObj);


            JSONObject view = new JSONObject();

            view.putOpt("action", "RVIEW");
            view.putOpt("context", context);
            view.putOpt("entities", entities);
            view.putOpt("event_id", "SHQ_R_1626437578151");

            deliverViewBean.putOpt("eid", "10024");
            deliverViewBean.putOpt("et", "0");
            deliverViewBean.putOpt("ct", String.valueOf(System.currentTimeMillis()));
            deliverViewBean.putOpt("net", String.valueOf(NetworkUtils.getNetworkType(activity)));
            deliverViewBean.putOpt("rs", "ori");
            deliverViewBean.putOpt("ei", view);
        } catch (Exception e) {
            Logger.debug("TopicCommunityController", "onItemShowReport error "+e );
        }
        return deliverViewBean;
    }

    /**
     * Posted once per timer start; the Timer runs the task at once and then every REPORT_MSEC (8
     * s) on its own thread.
     */
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                reportTask = new ReportCommitTask();
                refreshTimer = new Timer();
                refreshTimer.schedule(reportTask, 0L, REPORT_MSEC); // 上报数据频率
            } catch (Exception e) {
                Logger.debug("TopicCommunityController", "e=" + e);
            }
        }
    };

    public Timer refreshTimer;
    public ReportCommitTask reportTask;

    /**
     * One upload tick on the Timer thread. While empty ticks stay under MAX_RETRY it takes
     * COMMIT_LOCK, sends records carrying prepared JSON as one JSON array and the rest as one Gson
     * array, and empties the commit list; an empty list only counts a tick. Past the limit it
     * cancels the timer and clears the static handler so the next exposure starts a new one.
     */
    public class ReportCommitTask extends TimerTask {
        @Override
        public void run() {
            try {
                if (reportRetryCount < MAX_RETRY) {
                    // The lock keeps addToCommit and collectCommit on the main thread from
                    // changing the list while it is read and emptied.
                    synchronized (COMMIT_LOCK) {
                    if (zhiyueModel.getCommitList().size() > 0) {
                        List<ReportedData> datas = new ArrayList<>();
                        JSONArray jsonDatas = new JSONArray();
                        for (ReportedData report : zhiyueModel.getCommitList()) {
                            if (report.getReportJson() != null) {
                                jsonDatas.put(report.getReportJson());
                            } else {
                                datas.add(report);
                            }
                        }
                        if (datas.size() > 0) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            String dataStr = gson.toJson(datas);
                            new EventReporter().upload(dataStr);
                        }
                        if (jsonDatas.length() > 0) {
                            new EventReporter().upload(jsonDatas.toString());
                        }
                        Logger.debug("TopicCommunityController", "成功上报");
                        // The list is emptied inside the lock, so records queued during the upload
                        // wait and land after the clearing, for the next tick.
                        zhiyueModel.cleanCommitList();
                        Logger.debug("TopicCommunityController", "上报集合清空");
                    } else {
                        reportRetryCount++;
                    }
                    }
                } else {
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }

                    if (reportTask != null) {
                        reportTask = null;
                    }
                    // Clearing the static field is what lets the next exposure or drag start a new
                    // timer.
                    reportHandler.removeCallbacksAndMessages(null);
                    reportHandler = null;
                }
            } catch (Exception e) {
                Logger.debug("TopicCommunityController", "ee=" + e);
            }
        }
    }
    /**
     * Wraps prepared exposure JSON under its key and queues it.
     */
    public final void addReport(JSONObject data, String key) {
        ReportedData report = new ReportedData(key);
        report.setReportJson(data);
        addToCommit(report);
    }
    /**
     * Queues a record unless the commit list or the subject log list already contains it; a new
     * record goes into both, under COMMIT_LOCK.
     */
    public final void addToCommit(ReportedData report) {
        synchronized (COMMIT_LOCK) {
        if (zhiyueModel.getCommitList() != null && zhiyueModel.getCommitList().contains(report)) {
            return;
        }
        if (zhiyueModel.getSubjectDsLogList() != null && zhiyueModel.getSubjectDsLogList().contains(report)) {
            return;
        }

        zhiyueModel.getCommitList().add(report);
        zhiyueModel.getSubjectDsLogList().add(report);
        }
    }
    /**
     * Queues an exposure record only for a feed item with a subject that has an article; other
     * items produce nothing. Duplicates are found by item id and posId, the item's position in the
     * list.
     */
    public final void collectCommit(MixFeedItemBvo _feedItem) {
        try {
            if (reportHandler == null) {
                reportHandler = new Handler();
                reportHandler.post(reportRunnable);
                reportRetryCount = 0;
            }

            // Only an item with a subject whose article is present builds and queues a record; eid
            // is set to "10001" and et to "3" for it.
            ReportedData report = new ReportedData();
			/* 使用场景：定义报表的参数详情  */
            EiDataBean d = new EiDataBean();
			/* 使用场景：定义报表的ei详情  */
            EiSourceBean s = new EiSourceBean();
            EventInfoBean ei = new EventInfoBean();
            TopicListBean bean = _feedItem.getSubject();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getSort())) {
                    s.setTab(bean.getSort());
                }

                ArticleBvo article = bean.getArticleBvo();
                if (article != null) {
                    if (!TextUtils.isEmpty(article.getClipId())) {
                        s.setClipId(article.getClipId());
                    }
                    if (!TextUtils.isEmpty(article.getItemId())) {
                        d.setItemId(article.getItemId());
                    }

                    // A video takes precedence: an article with videos gets only the video flag,
                    // one with only images the image flag.
                    if (article.getVideos() != null && article.getVideos().size() > 0) {
                        d.setVideo("1");
                    } else if (article.getImageIds() != null && article.getImageIds().size() > 0) {
                        d.setImg("1");
                    }

                    if (article.getDsExt() != null && !TextUtils.isEmpty(article.getDsExt())) {
                        d.setDsExt(article.getDsExt());
                    }
                    if (!TextUtils.isEmpty(_feedItem.getType())) {
                        d.setItemType(_feedItem.getType());
                    }
                    d.setPosId(_feedItem.getPostion() + "");

                    long ct = System.currentTimeMillis();
                    int net = NetworkUtils.getNetworkType(activity);
                    report.setCt(ct + "");
                    report.setNet(net + "");
                    report.setRs("ori");
                    report.setEid("10001");
                    report.setEt("3");

                    ei.setS(s);
                    ei.setD(d);
                    report.setEi(ei);

                    synchronized (COMMIT_LOCK) {
                    // Calls from bind take this branch every time, since bind sets the commit flag
                    // just before calling.
                    if (_feedItem.isCommitArticle()) {
                        String currentPosId = "";
                        if (report.getEi() != null) {
                            if (report.getEi().getD() != null) {
                                if (report.getEi().getD().getPosId() != null && !TextUtils.isEmpty(report.getEi().getD().getPosId())) {
                                    currentPosId = report.getEi().getD().getPosId();
                                }
                            }
                        }
                        String currentItemId = d.getItemId();
                        // When the sent-log already has entries, only it is searched for the
                        // item at its posId.
                        if (zhiyueModel.getSubjectDsLogList() != null && zhiyueModel.getSubjectDsLogList().size() > 0) {
                            boolean isExist = false;
                            List<ReportedData> commitList = zhiyueModel.getSubjectDsLogList();
                            for (int i = 0; i < commitList.size(); i++) {
                                ReportedData data = commitList.get(i);
                                if (data.getEi() != null) {
                                    if (data.getEi().getD() != null) {
                                        if (data.getEi().getD().getPosId() != null) {
                                            if (currentPosId.equals(data.getEi().getD().getPosId())
                                                    && TextUtils.equals(currentItemId, data.getEi().getD().getItemId())) {
                                                isExist = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isExist) {
                                zhiyueModel.getCommitList().add(report);
                                zhiyueModel.getSubjectDsLogList().add(report);
                            }

                        } else {
                            // With an empty sent log the commit list is searched instead, and each
                            // entry scanned is appended to the log up to and including a match.
                            // Example: a commit list holding A at posId "0" with item x, and a new
                            // record for posId "0" with item x: A is copied to the log, matches,
                            // and the new record is dropped.
                            if (zhiyueModel.getCommitList() != null && zhiyueModel.getCommitList().size() > 0) {
                                boolean isExist = false;
                                List<ReportedData> commitList = zhiyueModel.getCommitList();
                                for (int i = 0; i < commitList.size(); i++) {
                                    ReportedData data = commitList.get(i);
                                    zhiyueModel.getSubjectDsLogList().add(data);
                                    if (data.getEi() != null) {
                                        if (data.getEi().getD() != null) {
                                            if (data.getEi().getD().getPosId() != null) {
                                                if (currentPosId.equals(data.getEi().getD().getPosId())
                                                        && TextUtils.equals(currentItemId, data.getEi().getD().getItemId())) {
                                                    isExist = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!isExist) {
                                    zhiyueModel.getCommitList().add(report);
                                    zhiyueModel.getSubjectDsLogList().add(report);
                                }
                            } else {
                                // When both lists are empty the record is queued at once.
                                zhiyueModel.getCommitList().add(report);
                                zhiyueModel.getSubjectDsLogList().add(report);
                            }
                        }

                    }
                    }
                }

            }
        } catch (Exception e) {
            Logger.debug("TopicCommunityController", "commitData  error " + e);
        }
    }

    /**
     * Replaces the shared tab maps with the clip's tabs and picks the sort: the first tab's,
     * overridden by any tab marked default, the last such winning. Example: tabs ("A", "new", 0)
     * and ("B", "hot", 1) give index 0 → "new", 1 → "hot" and sortKey "hot". This overrides a sort
     * passed in args; null or empty input leaves the defaults and sortKey as they were.
     */
    public final void setupTabs(List<ClipMeta.Tab> _tabs) {
        if (_tabs == null || _tabs.size() == 0) {
            return;
        }

        tabNames.clear();
        sortToIndex.clear();
        indexToSort.clear();
        sortKey = _tabs.get(0).getSort();

        for (int i = 0; i < _tabs.size(); i++) {
            ClipMeta.Tab tab = _tabs.get(i);
            String name = tab.getName();
            String sort = tab.getSort();
            int isDefault = tab.getIsDefault();
            tabNames.put(i, name);
            sortToIndex.put(sort, i);
            indexToSort.put(i, sort);
            if (isDefault == 1) {
                sortKey = sort;
            }
        }
    }

    /**
     * Gives both second-tab views the same 16 sp text and 18 dp spacing, a transparent or white
     * backing, and turns their scrolling off.
     */
    public final void initTabStyle(View view) {
        twoLevelTab.setItemLayout(R.layout.layout_two_level_tab_item);
        twoLevelTab.setTextSize(16);
        twoLevelTab.setSpaceWidth(-1);
        twoLevelTab.setSpaceWidth(DensityUtils.dp2px(activity, 18.0F));
        twoLevelTab.setScrollBack(R.color.transparent);
        twoLevelTab.setCanNotScroll(true);
        twoLevelTopTab.setTextSize(16);
        twoLevelTopTab.setSpaceWidth(-1);
        twoLevelTopTab.setSpaceWidth(DensityUtils.dp2px(activity, 18.0F));
        twoLevelTopTab.setScrollBack(com.kwad.sdk.R.color.white);
        twoLevelTopTab.setCanNotScroll(true);
    }

    /**
     * Requests a page of the list for the current sort and second tab through AsyncQuery. A
     * refresh restarts both cursors at "0"; an append continues from the stored ones. The sort is
     * captured first so the callback can tell whether the tab changed while the request was out.
     */
    public final void loadTopicList(final boolean _refreshOrAppend) {
        final String sort = sortKey;
        if (_refreshOrAppend) {
            nextCursor = "0";
            helpNextCursor = "0";
        }

        new AsyncQuery<TopicListMainBean>() {

            @Override
            public void query(AsyncQuery<TopicListMainBean>.Result queryResult) {
                try {
                    queryResult.data = zhiyueModel.subjectItems(clipId, subId, nextCursor, helpNextCursor, pageSize, informText, sortKey, listKey, "1", "");

                } catch (HttpException e) {
                    queryResult.error = e;
                    e.printStackTrace();
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback() {

            @Override
            public void handle(Exception error, Object returnObj, int id) {
                // Stale replies are dropped: a request made in "hot" that returns after a switch
                // to "new" finds "hot" ≠ "new" and never touches the new tab's list.
                if (sort == null || !sort.equals(sortKey)) {
                    return;
                }
                listController.finishLoading();

                // Any error footer from an earlier failure is removed before the new result is
                // shown.
                if (listView.getListView().getFooterViewsCount() > 0) {
                    listView.getListView().removeFooterView(frameActivity.getErrorView());
                }

                if (error == null && returnObj instanceof TopicListMainBean) {
                    TopicListMainBean result = (TopicListMainBean) returnObj;
                    applyListResult(result, _refreshOrAppend, sort);
                    activity.runOnUiThread(() -> showTipBriefly());
                    if (_refreshOrAppend) {
                        // Only first-page results are cached, so the cache holds the opening
                        // screen of this sort and second tab.
                        putListCache(result);
                    }
                    loadFeedBodies(result);
                } else {
                    // With nothing shown, the failure adds the error footer whose retry button
                    // refreshes the list; with data shown, paging stops.
                    if (listController.getData().size() <= 0) {
                        listView.getListView().addFooterView(frameActivity.getErrorView());
                        frameActivity.getErrorView().findViewById(R.id.bt_dle_action).setOnClickListener(v -> retryLoad(v));
                        listController.showEmpty("");
                    } else {
                        listController.setHasMore(false);
                    }

                    activity.runOnUiThread(() -> showFailState());
                }

                // A video-tab page fetched through fetchNext reports back to its caller whether it
                // succeeded or failed.
                if ("video".equals(sort) && !_refreshOrAppend && adapterListener != null) {
                    adapterListener.success();
                }
            }

            private void retryLoad(View v) {
                listController.refresh();
            }

            // Shows the success state view, or the list message layout when that view was not
            // found, and hides it 3000 ms later.
            private void showTipBriefly() {
                if (stateViewSuccess != null) {
                    stateViewSuccess.setVisibility(View.VISIBLE);
                } else {
                    topicListView.setVisibility(View.VISIBLE);
                }

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stateViewSuccess != null) {
                            stateViewSuccess.setVisibility(View.GONE);
                        } else {
                            topicListView.setVisibility(View.GONE);
                        }
                    }
                }, 3000L);

            }

            // Shows the fail state view, or the empty one when no fail view was found, for 3000
            // ms.
            private void showFailState() {
                if (stateViewFail != null) {
                    stateViewFail.setVisibility(View.VISIBLE);
                } else {
                    stateViewEmpty.setVisibility(View.VISIBLE);
                }
                uiHandler.postDelayed(() -> hideStateView(), 3000L);
            }

            private void hideStateView() {
                if (stateViewFail != null) {
                    stateViewFail.setVisibility(View.GONE);
                } else {
                    stateViewEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * Requests the page head for this clip. A refresh also resets the cursors and inform text for
     * the list load that follows. A result is applied and cached, and on a non-refresh load the
     * pinned second-tab bar returns if the "周边" tab had it pinned; a failure with an empty list
     * puts the empty view in the header.
     */
    public final void loadHomeData(final boolean _refreshOrAppend) {
        if (_refreshOrAppend) {
            nextCursor = "0";
            helpNextCursor = "0";
            informText = "";
        }
        new AsyncQuery<TopicTopBean>() {
            @Override
            public void query(AsyncQuery<TopicTopBean>.Result queryResult) {
                try {
                    queryResult.data = zhiyueModel.subjectHome(clipId);
                } catch (HttpException e) {
                    queryResult.error = e;
                    e.printStackTrace();
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<TopicTopBean>() {


            @Override
            public void handle(Exception error, TopicTopBean returnObj, int id) {
                if (error == null && returnObj != null) {
                    applyTopBean(returnObj);
                    putTopCache(returnObj);
                    if (!_refreshOrAppend && selectedTabName.equals("周边") && tabBarSticky) {
                        setBottomTabVisible(View.VISIBLE);
                    }
                } else {
                    if (listController.getData().size() == 0) {
                        listController.setHeaderView(frameActivity.getEmptyView());
                    }
                }
            }


            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * Applies a head bean from the server or the cache. With a signed-in user it records the
     * clip's update time when the server's is newer than the stored one, then keeps the bean,
     * rebuilds the head for the current sort, rebinds the second tabs and refills the topic
     * adapters.
     */
    public final void applyTopBean(TopicTopBean topBean) {
        ClipInfo clipInfo = topBean.getClip();
        if (clipInfo != null) {
            ZhiyueModel model = zhiyueModel;
            if (model != null) {
                User user = model.getUser();
                if (user != null) {
                    if (appCountsManager.getOldClipUpdateTime(clipInfo.getClipId()) < clipInfo.getUpdateTime()) { // 服务器返回的clip更新时间戳 大于 本地缓存的更新时间戳
                        AppCountsManager manager = appCountsManager;
                        if (manager != null) {
                            manager.updateClipTime(user.getId(), clipId, clipInfo.getUpdateTime() + "");
                        }
                    }
                }
            }
        }

        topicTopBean = topBean;

        refreshTopHead();

        bindSecondTabs();
        if (topicAdapter != null) {
            topicAdapter.setData(topBean.getRecommendSubs());
            topicAdapter.notifyDataSetChanged();
        }
        if (adapterUx != null) {
            adapterUx.setData(topBean.getRecommendSubs());
            adapterUx.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the pinned second-tab bar with its divider; nothing changes while the head's
     * own second tabs are hidden, so the pinned bar never appears for a clip without second tabs.
     */
    public final void setBottomTabVisible(int _visibility) {
        if (twoLevelTab.getVisibility() != View.VISIBLE) {
            return;
        }
        if (_visibility == View.VISIBLE) {
            twoLevelLine.setVisibility(View.VISIBLE);
            topTabLayout.setVisibility(View.VISIBLE);
        } else {
            twoLevelLine.setVisibility(View.GONE);
            topTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a list page. In the sort at index 0 it first records a newer clip creation time for
     * the signed-in user. It stores the cursors, decides hasMore from next ≠ "-1", sets card
     * rounding and padding flags, hands the list to the video preloader, then replaces the list
     * (isClear) or appends to it; the video sort keeps only video items and groups them in pairs.
     * The float link card is rebound last.
     */
    public final void applyListResult(TopicListMainBean result, boolean isClear, String sort) {
        if (StringUtils.equals(sortKey, indexToSort.get(0))) {
            ClipInfo info = result.getClip();
            User user = zhiyueModel.getUser();
            if (info != null && appCountsManager.getOldClipCTime(clipId) < info.getCtime() && user != null) {
                appCountsManager.updateClipCTime(user.getId(), clipId, info.getCtime() + "");
            }
        }

        if (result != null && result.getItems() != null) {
            nextCursor = result.getNext();
            helpNextCursor = result.getHelpNext();
            informText = result.getInform();

            String nextVal = result.getNext();
            // Example: next "-1" gives isHasMore false; any other value, null included, gives
            // true.
            boolean isHasMore = !StringUtils.equals(nextVal, String.valueOf(-1));

            List<MixFeedItemBvo> list = "video".equals(sort) ? filterVideoItems(result.getItems()) : result.getItems();

            // On the last page the final card gets a rounded bottom when there are several items,
            // or top rounding 2 when there is only one.
            if (!isHasMore && list != null && list.size() > 1) {
                list.get(list.size() - 1).setCardViewBottomRound(true);
            } else if (!isHasMore && list != null && list.size() == 1) {
                list.get(0).setCardViewTopRound(2);
            }

            if ("new".equals(sortKey) && list != null && list.size() > 0) {
                list.get(0).setUxCardRootViewAddPaddingTop(true);
            } else if (list != null && list.size() > 0) {
                list.get(0).setUxCardRootViewAddPaddingTop(false);
            }

            // In the help sort the first card's top padding and top rounding are turned off after
            // the rules above, overriding them.
            if ("help".equals(sortKey) && list != null && list.size() > 0) {
                list.get(0).setUxCardRootViewAddPaddingTop(false);
                list.get(0).setCardViewTopRound(0);
            }

            if (list != null) {
                for (MixFeedItemBvo vo : list) {
                    if (vo == null) {
                        continue;
                    }
                    vo.setUxAbtest(true);
                }
            }

            VideoPreloadManager.cacheVideos(isClear, sparseTitles, list, listController.getData() != null ? listController.getData().size() : 0);

            if (isClear) {
                // A refresh forgets the follow overrides collected for the old list.
                userFollowStates.clear();
                if (list.size() > 0) {
                    if ("video".equals(sort)) {//推荐视频使用另外单独list
                        listController.setData(mergeVideoItems(null, list));
                        listController.setHasMore(!StringUtils.equals(nextVal, "-1"));
                    } else {
                        FeedListPreprocessor.prepare(list);

                        listController.setData(list);
                        listController.setHasMore(!StringUtils.equals(nextVal, "-1"));
                    }
                } else {
                    listController.clear();
                    listController.notifyDataChanged();
                    listController.showEmpty("");
                }
            } else {
                if (list.size() > 0) {
                    if ("video".equals(sort)) {
                        List<MixFeedItemBvo> dataList = listController.getData();
                        // mergeVideoItems adds rows to dataList itself, so when it exists only a
                        // redraw is needed; setData is used only when there was no list.
                        List<MixFeedItemBvo> mergedList = mergeVideoItems(dataList, list);
                        if (dataList == null) {
                            listController.setData(mergedList);
                        } else {
                            listController.notifyDataChanged();
                        }
                    } else {
                        listController.appendData(list);

                        // The preprocessor runs over the whole list after an append, not just the
                        // new page.
                        FeedListPreprocessor.prepare(listController.getData());

                        listController.notifyDataChanged();
                    }
                }
                // After an append hasMore is updated even when the page was empty.
                listController.setHasMore(!StringUtils.equals(nextVal, "-1"));
            }
        }

        fillFloatLink(result);
    }

    @Override
    public void onRefreshComplete() {
    }

    /**
     * Follow overrides by user id, int values kept as strings; set by NamedCount events and follow
     * clicks, applied to article creators in bind and cleared on refresh.
     */
    public Map<String, String> userFollowStates = new HashMap<>();

    /**
     * Event-bus handler: a FeedItemHolder replaces the article of every list item with the same
     * article id, and a NamedCount stores a user's follow value; both redraw the list. A null
     * event, or one missing its item, subject, article or id, is ignored.
     */
    public void onEventMainThread(Object event) {// 消息监听
        if (event == null) {
            return;
        }

        if (event instanceof FeedItemHolder) {
            // 查找列表post指定文章
            MixFeedItemBvo feedItem = ((FeedItemHolder) event).getFeedItem();
            if (feedItem == null) {
                return;
            }

            TopicListBean subject = feedItem.getSubject();
            if (subject == null) {
                return;
            }

            ArticleBvo target = subject.getArticleBvo();
            if (target == null) {
                return;
            }

            String targetItemId = target.getId();
            if (TextUtils.isEmpty(targetItemId)) {
                return;
            }
            List<MixFeedItemBvo> items = listController.getData();
            if (items == null || items.size() == 0) {
                return;
            }
            // In the video sort each row holds up to two items in videoFeedItemBvo, so both slots
            // are compared.
            if ("video".equals(sortKey)) {
                for (int i = 0; i < items.size(); i++) {
                    MixFeedItemBvo item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    List<MixFeedItemBvo> subItems = item.videoFeedItemBvo;
                    if (subItems == null || subItems.size() == 0) {
                        continue;
                    }
                    if (item.videoFeedItemBvo.size() > 0) {
                        MixFeedItemBvo sub = item.videoFeedItemBvo.get(0);
                        if (sub == null || sub.getSubject() == null || sub.getSubject().getArticleBvo() == null) {
                            continue;
                        }

                        ArticleBvo articleBvo = sub.getSubject().getArticleBvo();
                        String itemId = articleBvo.getId();
                        if (targetItemId.equals(itemId)) {
                            sub.getSubject().setArticleBvo(target);

                            listController.notifyDataChanged();
                        }
                    }
                    if (item.videoFeedItemBvo.size() > 1) {
                        MixFeedItemBvo sub = item.videoFeedItemBvo.get(1);
                        if (sub == null || sub.getSubject() == null || sub.getSubject().getArticleBvo() == null) {
                            continue;
                        }
                        ArticleBvo articleBvo = sub.getSubject().getArticleBvo();
                        String itemId = articleBvo.getId();
                        if (targetItemId.equals(itemId)) {
                            sub.getSubject().setArticleBvo(target);

                            listController.notifyDataChanged();
                        }

                    }
                }
            } else {
                // Every matching item is updated; the loop does not stop at the first.
                for (int i = 0; i < items.size(); i++) {
                    MixFeedItemBvo item = items.get(i);
                    if (item == null || item.getSubject() == null || item.getSubject().getArticleBvo() == null) {
                        continue;
                    }

                    ArticleBvo articleBvo = item.getSubject().getArticleBvo();
                    String itemId = articleBvo.getId();
                    if (!targetItemId.equals(itemId)) {
                        continue;
                    }
                    item.getSubject().setArticleBvo(target);

                    listController.notifyDataChanged();
                }
            }

        } else if (event instanceof NamedCount) {
            // The name carries the user id and the count the follow value.
            NamedCount namedCount = (NamedCount) event;
            String userId = namedCount.getName();
            int follow = namedCount.getCount();
            if (StringUtils.isEmpty(userId)) {
                return;
            }
            userFollowStates.put(userId, String.valueOf(follow));
            listController.notifyDataChanged();
        }

    }

    /**
     * The flat video list built by mergeVideoItems; null before the first video load.
     */
    @Override
    public List<MixFeedItemBvo> loadItems() {
        return videoItems;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Replaces clipId, which also changes the cache keys and report contexts used from then on.
     */
    @Override
    public void setPageTag(String tag) {
        this.clipId = tag;
    }

    @Override
    public String getPageTag() {
        return clipId;
    }

    @Override
    public String getPageType() {
        return topicName;
    }

    @Override
    public ZhiyueModel getModel() {
        return zhiyueModel;
    }

    @Override
    public void onInit(Bundle args) {
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Keeps the callback for the list reply and loads the next page.
     */
    @Override
    public void fetchNext(FeedLoader.LoadCallback callback) {
        this.adapterListener = callback;
        loadTopicList(false);
    }

    public LoadMoreListView getListView() {
        return listView;
    }

    /**
     * Keeps only items whose subject article has at least one video, in order; a null list is
     * returned as is. Example: an item without a subject, one whose article has no videos and one
     * with two videos give a list holding only the last.
     */
    public List<MixFeedItemBvo> filterVideoItems(List<MixFeedItemBvo> list) {
        if (list == null) {
            return list;
        }

        ArrayList<MixFeedItemBvo> videoItemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MixFeedItemBvo feedItem = list.get(i);
            TopicListBean subject = feedItem.getSubject();
            if (subject == null) {
                continue;
            }
            ArticleBvo articleBvo = subject.getArticleBvo();
            if (articleBvo == null) {
                continue;
            }
            List<VideoBvo> videos = articleBvo.getVideos();
            if (videos == null || videos.size() <= 0) {
                continue;
            }
            videoItemList.add(feedItem);
        }
        return videoItemList;
    }

    public Runnable scrollRunnable;
    /**
     * A refresh scrolls to the top and reloads the head at once; the list load follows 30 ms later
     * on headerRight's message queue. The runnable is kept so onDestroy can remove it; each call
     * replaces the field, so only the latest pending load is removed there.
     */
    public final void scheduleRefresh(boolean isClear) {
        if (isClear) {
            listView.setSelection(0);
            loadHomeData(true);
        }

        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                loadTopicList(isClear);
            }
        };
        headerRight.postDelayed(scrollRunnable, 30L);

    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Builds the second-level tabs from the head bean into both the head's tabs and the pinned
     * copy, or hides both when there are none. A server default is taken only while no tab is
     * selected, and it also sets tinyFromId and listKey. Example: a default at index 2 with
     * nothing selected gives index 2; with no default marked, index 0 is shown without setting
     * listKey.
     */
    public final void bindSecondTabs() {
        if (topicTopBean == null || topicTopBean.getSecondTabs() == null || topicTopBean.getSecondTabs().size() == 0) {
            twoLevelTab.setVisibility(View.GONE);
            topTabLayout.setVisibility(View.GONE);
            return;
        }
        ArrayList<HorizontalScrollWidthListTagView.TabItem> tabs1 = new ArrayList<>();
        int defaultIndex = selectedSecondTab;
        for (int i = 0; i < topicTopBean.getSecondTabs().size(); i++) {
            HorizontalScrollWidthListTagView.TabItem tab = new HorizontalScrollWidthListTagView.TabItem(i, topicTopBean.getSecondTabs().get(i).getName(), topicTopBean.getSecondTabs().get(i).getSort());
            tabs1.add(tab);
            if (topicTopBean.getSecondTabs().get(i).getIsDefault() == 1 && selectedSecondTab < 0) {
                defaultIndex = i;
                selectedSecondTab = defaultIndex;
                tinyFromId = tab.getName();
                listKey = tab.getSort();
            }
        }
        if (defaultIndex < 0) {
            defaultIndex = 0;
        }
        // Callbacks are detached while the tabs are set, so any callback setTabs fires finds none
        // and no reload starts.
        twoLevelTab.setCallback(null);
        twoLevelTab.setTabs(tabs1, defaultIndex);
        twoLevelTab.setCallback((_pos, _txt) -> onTopTabSelected(_pos, _txt));
        twoLevelTopTab.setCallback(null);
        twoLevelTopTab.setTabs(tabs1, defaultIndex);
        twoLevelTopTab.setCallback((_pos, _txt) -> onSecondTabSelected(_pos, _txt));
        // The pinned copy starts hidden; updateHeaderOnScroll shows it.
        topTabLayout.setVisibility(View.GONE);
        twoLevelTab.setVisibility(View.VISIBLE);
    }

    /**
     * Pins the second-tab bar for the "周边" tab once the head has scrolled under the top bar.
     * Example: head 900 px tall, top bar 135 px; a first child at top −780 gives 780 ≥ 765, so the
     * bar shows and tabBarSticky turns true, while −700 hides it. Position 0 leaves everything as
     * it is, and any position past 1 pins the bar in that tab.
     */
    public final void updateHeaderOnScroll(AbsListView absListView, int firstVisibleItem) {
        headViewHeight = headView.getHeight();
        if (firstVisibleItem == 1) {
            View subItem = absListView.getChildAt(0);
            if (subItem != null) {
                int top = subItem.getTop();
                if (top < 0) {
                    if (selectedTabName.equals("周边") && -top >= headViewHeight - topBarHeight) {
                        setBottomTabVisible(View.VISIBLE);
                        tabBarSticky = true;
                    } else {
                        setBottomTabVisible(View.GONE);
                        tabBarSticky = false;

                    }
                }
            }
        } else if (firstVisibleItem == 0) {
            return;
        } else {
            if (selectedTabName.equals("周边") && firstVisibleItem > 1) {
                setBottomTabVisible(View.VISIBLE);
                tabBarSticky = true;

            }
        }
    }

    /**
     * Reloads the list for a newly selected tab: a first visit shows the refreshing state and
     * marks the tab loaded, a later one refreshes the list; both scroll to the top. It then
     * recomputes isDingTab, stores the selection under tabCount and reports the tab click.
     */
    public final void onTabChanged(int index) {
        Integer loadedStates = tabStates.get(index);
        if (Objects.equals(indexToSort.get(0), sortKey)) {
            CardLinkRecorder.markNewTabRead(activity, clipId);
            CardLinkRecorder.markClipRead(activity, clipId);
        }
        if (loadedStates == null) {
            listView.setSelection(0);
            listView.setRefreshing();
            tabStates.put(index, 1);
        } else {
            listView.setSelection(0);
            listController.refresh();
        }

        isDingTab = StringUtils.equals(sortKey, indexToSort.get(1));

        tabStates.put(tabCount, index);

        EventReporter reporter = new EventReporter();
        reporter.reportTab(sortKey, "click");
    }

    /**
     * Builds the top tab bar from tabNames, so setupTabs must run first. The selected index comes
     * from sortKey, or 0 when the sort is not among the tabs. Example: tabs "new", "ding", "hot"
     * with sortKey "hot" select index 2 with its name as tagName. It posts the sort as a sticky
     * SubtitleHolder and reports the tab once as "auto".
     */
    public final void initTopTabs(View view) {
        ArrayList<HorizontalScrollWidthListTagView.TabItem> tabContents = new ArrayList<>();
        int tagCount = tabNames.size();
        for (int i = 0; i < tagCount; i++) {
            tabContents.add(new HorizontalScrollWidthListTagView.TabItem(i, tabNames.get(i)));
        }
        tabIndex = sortToIndex.get(sortKey) == null ? 0 : sortToIndex.get(sortKey);
        tagName = tabNames.get(tabIndex);
        tabCount = tagCount;

        tabStates.put(tabCount, tabIndex);
        tabStates.put(tabIndex, 1);
        if (StringUtils.equals(sortKey, indexToSort.get(1))) {
            isDingTab = true;
        } else {
            isDingTab = false;
        }

        normalTabView = (HorizontalScrollWidthListTagView) view.findViewById(R.id.atm_nltv);
        normalTabView.setItemLayout(R.layout.layout_ux_normal_list_tab_item);
        normalTabView.setTextSize(16);
        normalTabView.setSpaceWidth(-1);
        normalTabView.setSpaceWidth(DensityUtils.dp2px(activity, 18.0F));

        normalTabView.setTabs(tabContents, tabStates.get(tabCount));
        selectedTabName = tabContents.get(tabIndex).name;

        EventReporter reporter = new EventReporter();
        reporter.reportTab(sortKey, "auto");
        EventBus.getDefault().removeStickyEvent(SubtitleHolder.class);
        EventBus.getDefault().postSticky(new SubtitleHolder(sortKey));

        normalTabView.setCallback((_pos, _txt) -> onTabSelected(_pos, _txt));
        normalTabView.initBadge(0, clipId, 8);
        reportCommunityTab(tagName, sortToIndex.get(sortKey)+"");
    }

    /**
     * Returns this clip's tabs from the app's clip list, or null when clipId is empty or the list
     * is missing or empty.
     */
    public List<ClipMeta.Tab> getTabs() {
        if (TextUtils.isEmpty(clipId)) {
            return null;
        }

        ClipMetaList clips = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
        if (clips != null && clips.size() != 0) {
            return clips.getClip(clipId).getTabs();
        }
        return null;
    }

    /**
     * Builds the banner pager from the head's headlines, or hides the banner when there are none;
     * each rebuild destroys the previous adapter. Example: a 1080 px width at density 3 gives 48
     * px margins, a 984 × 307 px banner and a container 307 + 2 × 36 = 379 px tall.
     */
    public final void bindHeadlines(TopicTopBean _topHead) {
        final List<MixFeedItemBvo> headlines = _topHead.getHeadlines();
        LinearLayout bannerView = (LinearLayout) headView.findViewById(R.id.ll_tmh_container_ux);
        if (headlines != null && headlines.size() > 0) {
            Context context = listView.getContext();

            int leftRight = DensityUtils.dp2px(context, 16.0F);
            int bannerWidth = displayMetrics.widthPixels - leftRight * 2;

            int bannerHeight = (int) (bannerWidth * imageRatio);

            if (bannerAdapter != null) {
                bannerAdapter.destroy();

                bannerAdapter = null;
            }

            LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            bannerAdapter = new BannerPagerAdapter<MixFeedItemBvo>(bannerView, getActivity(), headlines, viewPagerParams) {
                @Override
                public ImageView createImageView(Context context, ViewGroup root, final int realPosition, final List<MixFeedItemBvo> items) {
                    RoundImageView view = new RoundImageView(context);
                    final MixFeedItemBvo feed = items.get(realPosition);
                    if (feed == null) {
                        return view;
                    }
                    // A tap sends a feed-click statistic when the item has feed info, otherwise an
                    // article-view commit with the one-based position, then opens the item and
                    // reports the click when it has show data.
                    view.setOnClickListener(v -> {
                        if (feed.getFeedInfo() != null) {
                            StatisticalUtil.commitFeedClick(feed.getFeedInfo().getFeedId(), feed.getFeedInfo().getPosition(),
                                    feed.getType(), feed.getLinkId(), "1");
                        } else if (feed.getLink() != null) {
                            StatisticalUtil
                                    .commit(ViewArticleCommiter.build(clipId, feed.getLink().getId(), realPosition + 1, subId));
                        }

                        LinkNavigator.openItem(activity, (LinkNavigator.LinkItem) items.get(realPosition),
                                EventReporter.ActionLabels.BANNER, realPosition);

                        // 上报数据
                        if (feed.getShow() != null) {
                            reportBannerClick(realPosition + "", feed.getShow().getItemId());
                        }
                    });
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setBorderRadius(20);
                    view.setType(1);
                    root.addView(view, bannerWidth, bannerHeight);

                    if (feed.getShow() != null && !TextUtils.isEmpty(feed.getShow().getImageId())) {
                        ImageLoader.getInstance().displayImageWithSize(view, feed.getShow().getImageId(), bannerWidth, bannerHeight);
                    }


                    return view;
                }
            };
            LinearLayout.LayoutParams convertLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    bannerHeight + DensityUtils.dp2px(context, 12.0F) * 2);

            bannerAdapter.setContainerParams(convertLinearParams);
            bannerAdapter.getViewPager().setRequestEventView(listView);
            bannerView.setVisibility(View.VISIBLE);

            bannerAdapter.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // The bounds check keeps a position past the headline list from being read.
                    if (headlines.size() > position) {
                        MixFeedItemBvo item = headlines.get(position);
                        if (item != null) {
                            if (item.getShow() != null) {
                                reportBannerExposure(position + "", item.getShow().getItemId());

                                // The selected page's receiver replaces the previous one, so the
                                // exposure repeats on a "commitClips" broadcast. The once-key in
                                // reportBannerExposure keeps it to one report per banner id.
                                ZhiyueApplication.getInstance().unregisterLocalReceiver(bannerExposureReceiver);
                                bannerExposureReceiver = new BroadcastReceiver() {
                                    @Override
                                    public void onReceive(Context context, Intent intent) {
                                        reportBannerExposure(position + "", item.getShow().getItemId());
                                    }
                                };
                                ZhiyueApplication.getInstance().registerLocalReceiver("commitClips", bannerExposureReceiver);
                            }

                        }
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            bannerView.setVisibility(View.GONE);
        }

    }


    /**
     * Fills one ranking slot with avatar, name and help count, hiding the count when the user has
     * no help data; taps open the user's page with a callback carrying the clip topic id when
     * positive, else clipId. A null user leaves the slot untouched.
     */
    public final void bindRankUser(VoUserMe _voUserMe, RoundImageView _avatar, TextView _nameTxt, TextView _helpCnt) {
        if (_voUserMe != null) {
            ImageLoader.getInstance().displayImage(_avatar, _voUserMe.getAvatar(), ImageLoader.getAvatarOptions());
            _nameTxt.setText(_voUserMe.getName());
            if (_voUserMe.getHelpUser() != null) {
                _helpCnt.setText(String.valueOf(_voUserMe.getHelpUser().getHelpCnt()));
            } else {
                _helpCnt.setVisibility(View.GONE);
            }
            String clipId2 = clipId;
            if (topicTopBean != null && topicTopBean.getClipTopicId() > 0) {
                clipId2 = topicTopBean.getClipTopicId() + "";
            }
            final ActionCallback listBtnCallback = new ActionCallback(_voUserMe.getUserId());
            listBtnCallback.setClipId(clipId2);
            _avatar.setOnClickListener(v -> onRankUserClick(_voUserMe, listBtnCallback, v));

            _nameTxt.setOnClickListener(v -> onRankNameClick(_voUserMe, listBtnCallback, v));
        }

    }

    /**
     * Builds the helper-ranking head: up to three ranked users, each slot's blank placeholder
     * hidden once it is filled. Example: two ranked users fill slots one and two and leave slot
     * three's blank showing. Ranking and search taps are wired only for a positive topic id; the
     * help button follows the user's warm-user flag, banner scrolling stops, and the head replaces
     * the list header.
     */
    public final void fillHelpHead() {
        if (mutualHelpView == null) {
            mutualHelpView = View.inflate(getActivity(), R.layout.topic_main_head_mutual_help, null);
        }

        if (topicTopBean == null) {
            return;
        }
        TextView ranklistBtn, user1Name, user1HelpCnt, user2Name, user2HelpCnt, user3Name, user3HelpCnt;
        RoundImageView user1Avatar, user2Avatar, user3Avatar;
        View user1Blank, user2Blank, user3Blank;

        LinearLayout searchBar;

        ranklistBtn = (TextView) mutualHelpView.findViewById(R.id.tmhmh_iv_see_more);

        user1Avatar = (RoundImageView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_avatar_1);
        user2Avatar = (RoundImageView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_avatar_2);
        user3Avatar = (RoundImageView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_avatar_3);

        user1Name = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_name_1);
        user2Name = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_name_2);
        user3Name = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_name_3);

        user1HelpCnt = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_num_1);
        user2HelpCnt = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_num_2);
        user3HelpCnt = (TextView) mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_num_3);

        user1Blank = mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_blank_1);
        user2Blank = mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_blank_2);
        user3Blank = mutualHelpView.findViewById(R.id.tmhmh_riv_ranking_list_blank_3);

        searchBar = (LinearLayout) mutualHelpView.findViewById(R.id.tmhmh_ll_go_search);

        if (topicTopBean.getRankMap() == null || topicTopBean.getRankMap().getRank() == null || topicTopBean.getRankMap().getRank().size() < 1) {
            user1Blank.setVisibility(View.VISIBLE);
            user2Blank.setVisibility(View.VISIBLE);
            user3Blank.setVisibility(View.VISIBLE);
        } else {
            user1Blank.setVisibility(View.VISIBLE);
            user2Blank.setVisibility(View.VISIBLE);
            user3Blank.setVisibility(View.VISIBLE);

            int count = topicTopBean.getRankMap().getRank().size();
            if (count > 0) {
                VoUserMe user1 = topicTopBean.getRankMap().getRank().get(0);
                bindRankUser(user1, user1Avatar, user1Name, user1HelpCnt);
                user1Blank.setVisibility(View.GONE);
            }
            if (count > 1) {
                VoUserMe user2 = topicTopBean.getRankMap().getRank().get(1);
                bindRankUser(user2, user2Avatar, user2Name, user2HelpCnt);
                user2Blank.setVisibility(View.GONE);
            }
            if (count > 2) {
                VoUserMe user3 = topicTopBean.getRankMap().getRank().get(2);
                bindRankUser(user3, user3Avatar, user3Name, user3HelpCnt);
                user3Blank.setVisibility(View.GONE);
            }
        }

        if (topicTopBean.getClipTopicId() > 0) {
            ranklistBtn.setOnClickListener(v -> onRankingClick(v));
            searchBar.setOnClickListener(v -> onSearchBarClick(v));
        } else {
            Logger.info("TopicCommunityController", "setHeadHelpLine ClipTopicId() :" + topicTopBean.getClipTopicId());
        }

        User user = zhiyueModel.getUser();
        currentUser = user;
        if (user != null) {
            updateHelpButton(StringUtils.equals(user.getIsWarmUser(), "1"));
        }

        if (bannerAdapter != null) {
            bannerAdapter.stopAutoScroll();
        }

        listController.setHeaderView(mutualHelpView);
    }

    /**
     * Switches the help button between its answering form for a warm user and its sign-up form for
     * others, with matching background, icon, text, colour and tap target.
     */
    public final void updateHelpButton(boolean _isWarmUser) {
        if (mutualHelpView == null) {
            return;
        }
        LinearLayout gotoAdd;
        ImageView addIcon;
        TextView addText;
        gotoAdd = (LinearLayout) mutualHelpView.findViewById(R.id.tmhmh_ll_go_add);
        addIcon = (ImageView) mutualHelpView.findViewById(R.id.tmhmh_ll_go_icon);
        addText = (TextView) mutualHelpView.findViewById(R.id.tmhmh_ll_go_text);

        if (_isWarmUser) {
            gotoAdd.setBackgroundResource(R.drawable.shape_frame_999999_r22);
            addIcon.setImageResource(R.drawable.icon_go_mutual_help_write);
            addText.setText("去回答问题");
            addText.setTextColor(Color.parseColor("#FF555555"));
            gotoAdd.setOnClickListener(v -> onHelpReplyClick(v));
        } else {
            gotoAdd.setBackgroundResource(R.drawable.shape_frame_d85033_r22);
            addIcon.setImageResource(R.drawable.icon_go_mutual_help_add);
            addText.setText("成为热心人");
            addText.setTextColor(Color.parseColor("#FFD85033"));
            gotoAdd.setOnClickListener(v -> onWarmUserClick(v));
        }
    }

    /**
     * Fills the banner, the recommended topics and the community notice; a null bean hides the
     * head.
     */
    public final void fillTopHead(TopicTopBean returnObj) {
        if (returnObj != null) {
            bindHeadlines(returnObj);
            bindRecommendSubs(returnObj);
            loadCommunityNotice();
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the community notice into the head, hiding its block when there is none. The same
     * notice id is not repainted within 3000 ms of its last paint. Content becomes "公告：" plus the
     * content for type 1, or title plus content for type 2, and a message, when present, replaces
     * either.
     */
    public final void loadCommunityNotice() {
        new AsyncQuery<CommunityInfo>() {
            @Override
            public void query(AsyncQuery<CommunityInfo>.Result queryResult) throws Exception {
                try {
                    queryResult.data = zhiyueModel.getCommunityInfo();
                } catch (HttpException e) {
                    queryResult.error = e;
                    e.printStackTrace();
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommunityInfo>() {
            @Override
            public void handle(Exception error, CommunityInfo result, int id) {
                if (result == null || result.getData() == null) {
                    headView.findViewById(R.id.top_community_layout).setVisibility(View.GONE);
                } else {
                    if (lastCommunityId == result.getData().getId() && System.currentTimeMillis() - lastCommunityShowTime < 3000L) {
                        //上次有显示
                        return;
                    }
                    lastCommunityId = result.getData().getId();
                    lastCommunityShowTime = System.currentTimeMillis();
                    headView.findViewById(R.id.top_community_layout).setVisibility(View.VISIBLE);
                    LinearLayout title_community = (LinearLayout) headView.findViewById(R.id.title_community);
                    TextView top_community_content = (TextView) headView.findViewById(R.id.top_community_content);
                    TextView top_community_distName = (TextView) headView.findViewById(R.id.top_community_distName);
                    if (result.getData().getContent() != null) {
                        top_community_content.setVisibility(View.VISIBLE);
                        if (result.getData().getType() == 1) {
                            top_community_content.setText("公告：" + result.getData().getContent());
                        }
                        if (result.getData().getType() == 2) {
                            top_community_content.setText(result.getData().getTitle() + ":" + result.getData().getContent());
                        }
                    }
                    if (result.getData().getMessage() != null) {
                        top_community_content.setVisibility(View.VISIBLE);
                        top_community_content.setText(result.getData().getMessage());
                    }
                    if (result.getData().getDistName() != null) {
                        title_community.setVisibility(View.VISIBLE);
                        top_community_distName.setText(result.getData().getDistName());
                    }
                    headView.findViewById(R.id.top_community_layout).setOnClickListener(v -> openCommunityLink(result, v));
                    reportWidgetSimple("VIEW_WIDGET", "MY_COMMUNITY", "BUTTON");
                }
            }

            private void openCommunityLink(CommunityInfo result, View v) {
                LinkBvo link = new LinkBvo("url", result.getData().getUrl());
                LinkNavigator.open(getActivity(), link);
                reportWidgetSimple("CLICK_WIDGET", "MY_COMMUNITY", "BUTTON");
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * Builds the topic head: the topic cards and banner show only in the "ding" sort, where the
     * banner also scrolls, and stay hidden with the banner stopped in the others. The head then
     * replaces the list header; a null bean returns before that.
     */
    public final void fillTopicHead() {
        if (headView == null) {
            headView = View.inflate(getActivity(), R.layout.topic_community_head, null);
        }

        if (topicTopBean == null) {
            return;
        }

        LinearLayout mLin_topic_card = (LinearLayout) headView.findViewById(R.id.lin_topic_card);
        LinearLayout containerLayout = (LinearLayout) headView.findViewById(R.id.ll_tmh_container);
        LinearLayout containerLayoutUX = (LinearLayout) headView.findViewById(R.id.ll_tmh_container_ux);
        View topicHeaderBottomLine = headView.findViewById(R.id.tmh_v_bottom_lin);
        LinearLayout containerLayout4Float = (LinearLayout) headView.findViewById(R.id.ll_tmh_multi_tabs);
        LinearLayout singleTabLayout = (LinearLayout) headView.findViewById(R.id.ll_tmh_single_tab);
        containerLayout4Float.setVisibility(View.GONE);
        singleTabLayout.setVisibility(View.GONE);
        headView.findViewById(R.id.tmh_nltv_line).setVisibility(View.GONE);

        topicHeadLayout = (LinearLayout) headView.findViewById(R.id.lin_topic);
        topicHeadLayout.setBackgroundColor(Color.parseColor("#E8E8E8"));
        if ("ding".equals(sortKey)) {
            mLin_topic_card.setVisibility(View.VISIBLE);
            containerLayoutUX.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            topicHeaderBottomLine.setVisibility(View.GONE);
            fillTopHead(topicTopBean);
            if (bannerAdapter != null) {
                bannerAdapter.startAutoScroll();
            }
        } else {
            mLin_topic_card.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            containerLayoutUX.setVisibility(View.GONE);
            topicHeaderBottomLine.setVisibility(View.GONE);
            if (bannerAdapter != null) {
                bannerAdapter.stopAutoScroll();
            }
        }
        listController.setHeaderView(headView);
    }

    /**
     * Shows the recommended-topic grid and its exposure reports, at most once per 1000 ms. Each
     * call re-registers the two "commitClips" receivers, replacing the previous ones, so the
     * exposures repeat on each such broadcast and their once-keys limit them.
     */
    public final void bindRecommendSubs(TopicTopBean topBean) {
        if (System.currentTimeMillis() - lastHeadUpdateTime <= 1000L) {
            return;
        }
        List<TopicListBean> recSubList = topBean.getRecommendSubs();
        LinearLayout mLin_topic_card = (LinearLayout) headView.findViewById(R.id.lin_topic_card);
        RelativeLayout recSubListTopic = (RelativeLayout) headView.findViewById(R.id.rela_topic_header_title);
        RelativeLayout recSubListTopicUX = (RelativeLayout) headView.findViewById(R.id.rela_topic_header_title_ux);
        RecyclerView recSubListView = (RecyclerView) headView.findViewById(R.id.recycler_topic);
        RecyclerView recSubListViewUX = (RecyclerView) headView.findViewById(R.id.recycler_topic_ux);
        if (recSubList.size() > 0) {
            lastHeadUpdateTime = System.currentTimeMillis();
            mLin_topic_card.setVisibility(View.VISIBLE);
            recSubListTopic.setVisibility(View.GONE);
            recSubListTopicUX.setVisibility(View.VISIBLE);

            reportAllTopicExposure();
            ZhiyueApplication.getInstance().unregisterLocalReceiver(allTopicExposureReceiver);
            allTopicExposureReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reportAllTopicExposure();
                }
            };
            ZhiyueApplication.getInstance().registerLocalReceiver("commitClips", allTopicExposureReceiver);
            headView.findViewById(R.id.lin_all_topic_ux).setOnClickListener(v -> onAllTopicClick(v));

            recSubListViewUX.setVisibility(View.VISIBLE);
            recSubListView.setVisibility(View.GONE);
            if (adapterUx == null) {
                adapterUx = new MyUXRecyclerTopicAdapter(this.activity, recSubList);
            }

            GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
            recSubListViewUX.setLayoutManager(layoutManager);
            recSubListViewUX.setAdapter(adapterUx);

            adapterUx.setOnItemClickListener((_pos, _listBean) -> onTopicCardClick(_pos, _listBean));
            String positions = "";
            String ids = "";
            String titles = "";
            // The lists are joined with a trailing comma: two topics with ids 5 and 9 give
            // positions "0,1," and ids "5,9,".
            for (int i = 0; i < recSubList.size(); i++) {
                TopicListBean bean = recSubList.get(i);
                positions = positions + i + ",";
                ids = ids + bean.getSubjectId() + ",";
                titles = titles + bean.getTitle() + ",";
            }

            String finalPositions = positions;
            String finalIds = ids;
            String finalTitles = titles;
            reportSubjectExposure(positions, ids, titles);
            ZhiyueApplication.getInstance().unregisterLocalReceiver(subjectExposureReceiver);
            subjectExposureReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reportSubjectExposure(finalPositions, finalIds, finalTitles);

                    reportPopupCard("VIEW_CARD", "SHQ_R_1626334357361","topic", "");
                }
            };
            ZhiyueApplication.getInstance().registerLocalReceiver("commitClips", subjectExposureReceiver);

            // Cached head data sends no card view report.
            if (!topBean.isCacheData()) {
                reportPopupCard("VIEW_CARD", "SHQ_R_1626334357361","topic", "");
            }
        } else {
            mLin_topic_card.setVisibility(View.GONE);
            recSubListTopic.setVisibility(View.GONE);
        }

    }

    public void setVideoAutoPlay(boolean videoAutoPlay) {
        isVideoAutoPlay = videoAutoPlay;
    }

    public int headViewHeight = 0;
    /**
     * Pauses any video on screen that shows less than half its height. Example: a 600 px player
     * whose visible rect is 250 px tall has 300 > 250 and is paused. With autoplay off every video
     * is released first.
     */
    public void pauseVisibleVideos(AbsListView absListView) {
        if (!isVideoAutoPlay) {
            Jzvd.releaseAllVideos();
        }

        for (int i = 0; i < visibleItemCount; i++) {
            if (absListView == null || absListView.getChildAt(i) == null) {
                continue;
            }
            if (absListView.getChildAt(i).findViewById(R.id.item_video_player) == null) {
                continue;
            }

            CustomVideoView view;
            view = absListView.getChildAt(i).findViewById(R.id.item_video_player);

            Rect clipRect = new Rect();
            boolean isVisible = view.getLocalVisibleRect(clipRect);

            double videoHalfHeight = 1.0 * view.getHeight() / 2 * 1.0;

            double visibleViewHeight = clipRect.bottom - clipRect.top;
            if ((videoHalfHeight > visibleViewHeight) && isVisible) {
                view.pausePlayback();
            }
        }
    }

    /**
     * Starts the first video showing more than half its height, scanning from the top when
     * scrolling down and from the bottom otherwise, and pauses video caching once it starts one.
     * Nothing plays without autoplay, Wi-Fi, the system autoplay setting or visible rows.
     */
    public void playVideoOnScroll(AbsListView absListView) {
        if (!isVideoAutoPlay) {
            return;
        }
        if (visibleItemCount == 0) {
            return;
        }
        if (!ZhiyueApplication.getInstance().getNetworkStatus().isWifi()) {
            return;
        }

        if (absListView == null) {
            return;
        }

        if (!zhiyueModel.getSystemManagers().isAutoPlayEnabled()) {
            return;
        }

        if (scrollDirection == SCROLL_DOWN) {
            for (int i = 0; i < visibleItemCount; i++) {

                if (absListView.getChildAt(i) != null && absListView.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                    CustomVideoView view = absListView.getChildAt(i).findViewById(R.id.item_video_player);

                    Rect clipRect = new Rect();

                    boolean isVisible = view.getLocalVisibleRect(clipRect);
                    double videoHalfHeight = 1.0 * view.getHeight() / 2 * 1.0;

                    double visibleViewHeight = clipRect.bottom - clipRect.top;
                    if (videoHalfHeight < visibleViewHeight && isVisible) {
                        view.startPlayback();
                        VideoPreloadManager.pauseCaching();
                        return;
                    }
                }

            }
        } else {
            for (int i = visibleItemCount - 1; i >= 0; i--) {
                if (absListView.getChildAt(i) != null && absListView.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                    CustomVideoView view = absListView.getChildAt(i).findViewById(R.id.item_video_player);
                    Rect clipRect = new Rect();
                    boolean isVisible = view.getLocalVisibleRect(clipRect);
                    double videoHalfHeight = 1.0 * view.getHeight() / 2 * 1.0;

                    double visibleViewHeight = clipRect.bottom - clipRect.top;
                    if (videoHalfHeight < visibleViewHeight && isVisible) {
                        view.startPlayback();
                        VideoPreloadManager.pauseCaching();
                        return;
                    }
                }
            }
        }
    }
    /**
     * Passed to VideoPreloadManager with each list result and each scroll stop.
     */
    public SparseArray<String> sparseTitles = new SparseArray<>();
    @Override
    public void onPositionChanged(int position) {
        // Maps a flat video position to its list row, two items per row offset by one row:
        // position 5 selects row 5 / 2 + 1 = 3.
        if ("video".equals(sortKey)) {
            listView.getListView().setSelection(position / 2 + 1);
        }
    }

    @Override
    public void click(MixFeedItemBvo _feedItem) {
        reportContentClick(_feedItem);
        reportItemClick( _feedItem);
    }

    @Override
    public void click(MixFeedItemBvo _feedItem, int viewId, View view, MixFeedClickMeta meta) {
        userFollowStates.put(meta.userId, String.valueOf(meta.follow));
        int firstVisiblePosition = listView.getListView().getFirstVisiblePosition();
        int lastVisiblePosition = listView.getListView().getLastVisiblePosition();
        // The loop walks only the visible children, capped at the data size.
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition && i < listController.getData().size(); i++) {
            View childAt = listView.getListView().getChildAt(i);
            if (childAt != null) {
                Object tag = childAt.getTag();
                if (tag instanceof ListItemHolder) {
                    MixFeedItemBvo item = ((ListItemHolder) tag).getFeedItem();
                    View followView = childAt.findViewById(viewId);
                    if (followView != null && item != null && item.getSubject() != null
                            && item.getSubject().getArticleBvo() != null
                            && item.getSubject().getArticleBvo().getCreator() != null) {
                        String creatorId = item.getSubject().getArticleBvo().getCreator().getUserId();
                        if (StringUtils.isNotEmpty(creatorId) && creatorId.equals(meta.userId) && followView instanceof TextView) {
                            TextView followText = (TextView) followView;
                            if (meta.follow == 1) {
                                followText.setText("已关注");
                                followText.setActivated(false);
                                item.getSubject().getArticleBvo().getCreator().setFollowing(1);
                            } else {
                                followText.setText("关注");
                                followText.setActivated(true);
                                item.getSubject().getArticleBvo().getCreator().setFollowing(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /** The controller's load: the column's head data afresh (the list follows from it). */
    @Override
    public void loadData() {
        loadHomeData(true);
    }

    /** Frees the bitmaps the page keeps while it is away (from onPause). */
    public void releaseViews() {
        for (Bitmap bitmap : bitmapCache) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }
}
