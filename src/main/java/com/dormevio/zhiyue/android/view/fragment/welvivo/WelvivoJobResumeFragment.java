/*
 * Shows a job feed screen: a header built from "home" data (tabs and resume info), a paged list of
 * mixed feed items, and a pinned copy of the tab strip that appears once the header scrolls away.
 * loadData fetches the home data, binds the header, sets up the tabs and then calls getList for
 * the first page of the current sort; load-more calls getList(false) with the offset the previous
 * page returned. Home data and the first feed page are cached in AppDataCache, and loadCache shows
 * them before any network result arrives. Exposure events for bound items are queued in commitList
 * and flushed by a Timer every 8 seconds; click, tab and dwell-time events are sent at once.
 * EventBus, broadcast receivers and location updates are set up in onCreateView and onViewCreated
 * and released in onDestroy.
 */
package com.dormevio.zhiyue.android.view.fragment.welvivo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.QueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.BodyListRequestParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.AppDataCache;
import com.dormevio.zhiyue.android.utils.ArticleBodyPreloader;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.NotificationUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CmdDataMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.search.NewSearchActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobListSelectActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoJobResumeHeader;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import com.dormevio.zhiyue.android.view.activity.welvivo.receiver.WelvivoBroadReceiver;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppContext;
import app.live.model.CmdDataHolder;
import app.live.model.TimedPair;
import app.json.PermissionHelper;
import permission.PermissionCallback;
import pop.SubscribePop;
import badge.CardLinkRecorder;
import tracking.EventLogger;
import stats.StatsReporter;

import org.apache.http.HttpException;
import org.json.JSONObject;

/**
 * The fragment is passed as both click listeners to every FeedItemBinder created in bindItem, so
 * item clicks from the list arrive in the click methods below.
 */
public class WelvivoJobResumeFragment extends Fragment implements FeedItemBinder.ItemClickListener, FeedItemBinder.ItemClickWithMetaListener {
    private static final String TAG = "WelvivoJobResumeFragment";

    private WelvivoJobResumeHeader headView;

    private View mViewContent;
    private LoadFailedView loadFailedView;
    protected ZhiyueApplication application;
    private LoadMoreListView listView;
    private FrameActivityBase base;
    private ListController<MixFeedItemBvo> controller;
    private FeedItemBinder.FeedHold hold;
    /**
     * Header height, re-measured on every scroll event and compared against tagViewH to decide
     * when the pinned tab strip appears.
     */
    private int heightH = 0;
    /**
     * Set to 50dp in pixels when the header is created; the pinned strip shows once the header has
     * scrolled up to within this distance of its bottom.
     */
    private int tagViewH;
    /**
     * Stays -1 within this class; it is sent to welvivoJobItems as text, is part of the feed cache
     * key, and buildUserClickParam maps -1, 0 and 1 to "all", "full" and "part".
     */
    private int type = -1;
    private WelvivoBroadReceiver welvivoBroadReceiver;
    AppDataCache feedCache;

    /**
     * Filled from the "welvivo_clipId" argument; it keys both caches and tags every report.
     */
    private String clipId = "";
    private String clipName = "";
    /**
     * Sort key of the selected tab; getList falls back to the header's sort key while it is blank,
     * and a changed value makes older list responses get dropped.
     */
    private String sort = "";
    /**
     * Paging cursor: "0" requests the first page, and each successful page replaces it with the
     * response's next value, where "-1" means there are no more pages.
     */
    private String offset = "0";
    private HomeBvo homeBvo;
    /**
     * "longitude,latitude" text from the last location fix; null until a fix arrives. It is part
     * of the feed cache key and is sent only when the sort is "lbs".
     */
    private String lbs;
    private LocationManager2 locationManagerZhiyue;
    private LinearLayout ll_dml_success_result_msg;
    private LinearLayout ll_dml_faild_result_msg;
    private ViewStub loadFailViewstub;
    private int stateBarHeight;
    View v_state_bar;

    private List<CategoryItemBean> wantedResumes;
    private ZhiyueModel zhiyueModel;
    LinearLayout fzjr_ll_top_tabs_container;
    RelativeLayout fzjr_ll_top_tabs;
    ImageView fzjr_iv_tabs_add;
    LinearLayout fzjr_ll_switch;
    TextView header_title, fzjr_tv_switch, fzjr_tv_bottom_title, fzjr_tv_bottom_btn;
    RelativeLayout fzjr_rl_bottom_post;
    LinearLayout fzjr_ll_search_container;
    TextView fzjr_tv_search;
    View btn_back;
    String commitFrom = "other";

    /**
     * Index of the selected tab, shared by the header tabs and the pinned strip so that either
     * callback can ignore a reselection and the other view can be synced.
     */
    int currentTag = 1;
    String currentTagName = "";

    /**
     * Ensures the VIEW_WIDGET report for the switch button is sent only once per fragment
     * instance, even when initView runs again.
     */
    private boolean isPostReported = false;
    private boolean isRegisterEvent = false;
    /**
     * True while the notification-settings dialog is open; cleared by that dialog's dismiss
     * callback.
     */
    private boolean pushDialgIsShow = false;
    /**
     * Set in onPause and cleared in onResume; showPushDialgOrWeb returns early while it is true.
     */
    private boolean isOnPause = false;

    HorizontalScrollNormalListTagView fzjr_nltv_top_tag;
    private Timer timer;
    private CommitTimerTask myTimerTask;
    public Handler commitHandler;
    /**
     * Exposure events waiting for the next timer flush; it is filled by commitData and emptied by
     * CommitTimerTask, and both do so under the fragment's monitor.
     */
    private List<ReportedData> commitList;
    public SubscribePopReceiver popBroadcastReceiver;
    public SubscribePop subscribePop;
    /**
     * Set when the subscribe-status query reports status 0; SubscribePopReceiver shows the
     * subscribe pop only while it is true.
     */
    public boolean isNeedShow;
    /**
     * Scratch beans for building one event; cleanData replaces them with fresh instances before
     * each event is built.
     */
    private ReportedData reportedData;
    private EiDataBean eiDataBean;
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;
    private Gson gson;

    /**
     * Lets initCreationResumeDialog schedule the resume dialog once; the flag is cleared when the
     * dialog is scheduled and set again in onPause.
     */
    private boolean firstLoadData = true;
    public static final int REQUEST_CODE_LOGIN = 10091;
    /**
     * Main-thread handler for message 1 (the delayed resume dialog) and for the delayed show and
     * hide of the result banners.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Message 1 is sent 5 seconds after initCreationResumeDialog passes its checks,
                // and onPause removes it if it is still pending.
                if (msg.what == 1) {
                    // homebvo resume null  && 未完善简历
                    if (!zhiyueModel.isPopShowing()) {
                        DialogUtils.showSelectDialog(getActivity(), LayoutInflater.from(getActivity()), "选择您的期望职位", "系统会根据您的选择，为您匹配最合适的高薪职位！",
                                "快去选择", "取消", false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click is reported first; then the resume URL from
                                        // the home data is opened, or CreationResumeActivity is
                                        // started with request code 10096, whose result triggers
                                        // loadData.
                                        postDialogClickCommiter();
                                        if (homeBvo != null && StringUtils.isNotBlank(homeBvo.getAddResumeUrl())) {
                                            LinkNavigator.open(getActivity(), new LinkBvo("url", homeBvo.getAddResumeUrl()));
                                        } else {
                                            CreationResumeActivity.startForResult(getActivity(), 10096);
                                        }


                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel clears the model's shared pop-showing flag, so
                                        // other popups checked against isPopShowing may appear
                                        // again.
                                        zhiyueModel.setPopShowing(false);
                                    }
                                });

                        // Marks the dialog as shown as soon as it is displayed, whichever button
                        // is pressed, so that later loads return early in
                        // initCreationResumeDialog.
                        application.getUserSettings().setCreationResumeDialogShown();
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a missing activity, is logged and the dialog is
                // skipped.
                Logger.error("TAG", "handleMessage error ", e);
            }
        }
    };

    /**
     * Creates the fragment without arguments; unless a caller sets a "welvivo_clipId" argument,
     * clipId keeps its empty default.
     */
    public static WelvivoJobResumeFragment newInstance() {
        return new WelvivoJobResumeFragment();
    }


    /**
     * Looks up all views and wires their listeners, then builds the header and the list
     * controller, and calls loadCache last because it needs both headView and controller.
     */
    private void initView(View v) {
        v_state_bar = v.findViewById(R.id.v_state_bar);
        // stateBarHeight is measured in onCreateView before this runs; the spacer is sized to it
        // only when a positive height was found.
        if (stateBarHeight > 0) {
            ViewGroup.LayoutParams params = v_state_bar.getLayoutParams();
            params.height = stateBarHeight;
        }

        btn_back = v.findViewById(R.id.btn_back);
        // The back button finishes the hosting activity, not just this fragment.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        header_title = v.findViewById(com.sigmob.sdk.R.id.header_title);
        fzjr_ll_search_container = v.findViewById(R.id.fzjr_ll_search_container);
        // A search tap sends two separate reports and then opens search for this clip.
        fzjr_ll_search_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postSearchClickCommiter();
                commitClickSearch();
                NewSearchActivity.start(getActivity(), clipId, "搜索职位或公司");
            }
        });
        fzjr_tv_search = v.findViewById(R.id.fzjr_tv_search);
        fzjr_ll_switch = v.findViewById(R.id.fzjr_ll_switch);
        fzjr_tv_switch = v.findViewById(R.id.fzjr_tv_switch);
        listView = v.findViewById(R.id.fzjr_list);
        fzjr_rl_bottom_post = v.findViewById(R.id.fzjr_rl_bottom_post);
        fzjr_tv_bottom_title = v.findViewById(R.id.fzjr_tv_bottom_title);
        fzjr_tv_bottom_btn = v.findViewById(R.id.fzjr_tv_bottom_btn);
        fzjr_ll_top_tabs_container = v.findViewById(R.id.fzjr_ll_top_tabs_container);
        fzjr_ll_top_tabs = v.findViewById(R.id.fzjr_ll_top_tabs);

        fzjr_iv_tabs_add = v.findViewById(R.id.fzjr_iv_tabs_add);
        fzjr_iv_tabs_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous users are sent to login first and go no further on this tap.
                if (zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                    return;
                }
                // A resume value below 1 means no completed resume, so a tip dialog offers the
                // resume page, which uses the same URL or activity fallback as the delayed dialog.
                if (zhiyueModel.getUser().getResume() < 1) { //未完成简历
                    DialogUtils.showResumeTipDialog(getActivity(), "完善简历后，可查看更多火热职位。", new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homeBvo != null && StringUtils.isNotBlank(homeBvo.getAddResumeUrl())) {
                                LinkNavigator.open(getActivity(), new LinkBvo("url", homeBvo.getAddResumeUrl()));
                            } else {
                                CreationResumeActivity.startForResult(getActivity(), 10096);
                            }

                        }
                    });
                } else {
                    // The selection list is rebuilt from the home data's resume categories on each
                    // tap, so the selection screen opens with the current categories pre-selected;
                    // numeric ids become strings through + "".
                    if (wantedResumes == null) {
                        wantedResumes = new ArrayList<>();
                    }
                    wantedResumes.clear();

                    if (homeBvo != null && homeBvo.getResume() != null && homeBvo.getResume().getCategories() != null) {
                        for (int i = 0; i < homeBvo.getResume().getCategories().size(); i++) {
                            CategorieBvo categorieBvo = homeBvo.getResume().getCategories().get(i);
                            CategoryItemBean categoryItemBean = new CategoryItemBean();
                            categoryItemBean.setCategoryId(categorieBvo.getCategoryId() + "");
                            categoryItemBean.setName(categorieBvo.getName());
                            wantedResumes.add(categoryItemBean);
                        }

                    }

                    // Opens the selection screen in mode 3 with the current picks; any result for
                    // 10993 reloads the home data in onActivityResult.
                    Intent intent = new Intent(getContext(), JobListSelectActivity.class);
                    intent.putExtra("request_select_type", 3);
                    intent.putExtra("request_selecteds",
                            (Serializable) wantedResumes);
                    startActivityForResult(intent, 10993);
                }
            }
        });

        fzjr_nltv_top_tag = v.findViewById(R.id.fzjr_nltv_top_tag);
        ll_dml_success_result_msg = v.findViewById(R.id.ll_success_result_msg);
        ll_dml_faild_result_msg = v.findViewById(R.id.ll_faild_result_msg);
        loadFailViewstub = v.findViewById(R.id.fzj_list_load_failed_stub);
        // The retry action of the full-page failure view reruns loadData.
        loadFailedView = new LoadFailedView(loadFailViewstub, () -> loadData());

        // The header must exist before the controller, because the controller takes the header
        // view as its list header.
        initHeaderView(true);

        // The controller is built only once, so it and its data survive later onCreateView calls
        // that reuse the same inflated view.
        if (controller == null) {
            controller = new ListController<MixFeedItemBvo>(getActivity(), listView, headView.getHeaderView(), new FeedItemCallback<MixFeedItemBvo>() {

                @Override
                public void bindItem(View view, MixFeedItemBvo item, CommonListController.FeedPosition feedPosition) {
                    // Null items are left unbound.
                    if (item == null) {
                        return;
                    }

                    // Each item is tagged with its position, page, clip and current tab name
                    // before commitData queues its exposure event, so later click events carry the
                    // same values.
                    item.setPostion(feedPosition == null ? 0 : feedPosition.getPosition());
                    item.setFromPage("clip");
                    item.setFromClipId(clipId);
                    item.setPostion(feedPosition != null ? feedPosition.getPosition() : 0);
                    item.setChannel(currentTagName);
                    commitData(item);
                    // One FeedHold is created lazily and shared by every bind; it turns on the
                    // welvivo style and the location display.
                    if (WelvivoJobResumeFragment.this.hold == null) {
                        hold = new FeedItemBinder.FeedHold();

                        hold.setFromWelvivo(true);
                        hold.setShowLocation(true);
                    }
                    // A new binder is made for each bind, and the fragment serves as both click
                    // listeners.
                    FeedItemBinder binder = new FeedItemBinder(getActivity());
                    binder.setClickListeners(view, WelvivoJobResumeFragment.this, WelvivoJobResumeFragment.this).bind(view, item, feedPosition, hold);
                }
            }, new ListController.FeedLoadCallback() {

                @Override
                public void onRefresh(boolean isLoadMore) {
                    // A pull refresh reloads the home data and clears the "welvivo-home" badge
                    // count and card link records.
                    loadData();
                    clearRps("welvivo-home");
                    CardLinkRecorder.clearRecord(getActivity(), "welvivo-home");
                }

                @Override
                public void onLoadMore(List<Object> dataList) {
                    // Load-more relies on the offset saved by the last successful page.
                    getList(false);
                }
            }) {
                @Override
                public int getItemLayoutId(MixFeedItemBvo item) {
                    // The layout is chosen per item; null items get the invalid-item layout.
                    if (item != null) {
                        return FeedItemBinder.getLayoutId(item, true);
                    }

                    return R.layout.feed_item_invalid;
                }

                @Override
                public CommonListController.ItemHolder createItemHolder(View view, int viewType) {
                    return new FeedItemBinder(getActivity()).createHolder(view, viewType);
                }

            };
        }

        listView.setOnScrollListener(new LoadMoreListView.ScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so only finger-driven
                    // scrolling starts the exposure flush.
                    if (scrollState == 1) { //滚动的时候，feed上报
                        Logger.debug(TAG, "在滑动  feed埋点");
                        try {
                            // The flush timer is started only when none is running; resetting
                            // chance to 0 allows two empty ticks before the timer stops itself.
                            if (commitHandler == null) {
                                commitHandler = new Handler();
                                commitHandler.post(task);
                                chance = 0;
                            }
                        } catch (Exception e) {
                            Logger.debug(TAG, "exception=" + e);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll event re-evaluates whether the pinned tab strip should be visible.
                topTagOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        fzjr_ll_switch = v.findViewById(R.id.fzjr_ll_switch);
        // The switch button reports a click, sends anonymous users to login, and otherwise opens a
        // fixed page through the jsapi newPage prefix.
        fzjr_ll_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOnReport("CLICK_WIDGET", "seek_position");
                if (zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                    return;
                }
                // The target is passed already URL-encoded; the test environment swaps in a
                // different host.
                String switchLink = "https%3A%2F%2Fweb.example%2Fapp%2Fentry%3Fview%3D1p%26page%3D%2Fzhipin%2FperfectResume%2FreleasePost";
                if (AppConfig.isTestEnv) {
                    switchLink = "http%3A%2F%2Fstaging.example%2Fapp%2Fentry%3Fview%3D1p%26page%3D%2Fzhipin%2FperfectResume%2FreleasePost";
                }
                LinkNavigator.open(getActivity(), new LinkBvo("url", "http://app.example/jsapi/newPage/" + switchLink));
            }
        });
        // The view report is guarded by isPostReported, so recreating the view does not send it
        // again.
        if (!isPostReported) {
            isPostReported = true;
            btnOnReport("VIEW_WIDGET", "seek_position");
        }

        // Cached data is shown at once, before loadData or getList return.
        loadCache();

    }

    /**
     * Shows the pinned tabs once the header has scrolled far enough. With heightH 600 and tagViewH
     * 150, firstVisibleItem 1 and a first-child top of -460 give 460 >= 450, so the tabs are
     * shown; a top of -300 hides them. Position 0 always hides them and positions above 1 always
     * show them.
     */
    private void topTagOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                int totalItemCount) {
        heightH = headView.getHeaderView().getHeight();

        if (firstVisibleItem == 1) {
            View firItemView = view.getChildAt(0);
            if (firItemView != null) {
                int fivHeight = firItemView.getTop();
                if (fivHeight < 0) {
                    if (-fivHeight >= heightH - tagViewH) {
                        setTagVisibility(View.VISIBLE);
                    } else {
                        setTagVisibility(View.GONE);
                    }
                } else {
                    setTagVisibility(View.GONE);
                }
            }
        } else if (firstVisibleItem == 0) {
            setTagVisibility(View.GONE);
        } else {
            setTagVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on real transitions, which keeps the two tab views from being resynced on every
     * scroll frame. Showing copies the header's selection and scroll position into the pinned
     * strip; hiding copies the pinned strip's selection and scroll back to the header.
     */
    private void setTagVisibility(int visibility) {

        if (visibility == View.VISIBLE && fzjr_nltv_top_tag.getVisibility() == View.GONE) {
            fzjr_ll_top_tabs_container.setVisibility(visibility);
            fzjr_nltv_top_tag.setVisibility(visibility);
            currentTag = headView.getSelectedIndex();
            fzjr_nltv_top_tag.setSelect(currentTag);
            fzjr_nltv_top_tag.setHorizontalScrollX(headView.getTagSelected());
        } else if (visibility == View.GONE && fzjr_nltv_top_tag.getVisibility() == View.VISIBLE) {
            fzjr_ll_top_tabs_container.setVisibility(visibility);
            fzjr_nltv_top_tag.setVisibility(visibility);
            headView.selectTab(currentTag, fzjr_nltv_top_tag.getHorizontalScrollX());
        }
    }

    public String getLbs() {
        return lbs;
    }

    /**
     * Uses the LocationManager2 singleton; every fix rewrites lbs and passes it to the header. A
     * failed fix is ignored, and setup exceptions are only logged.
     */
    public void startLocation() {
        try {
            if (locationManagerZhiyue == null) {
                locationManagerZhiyue = LocationManager2.getInstance();
            }
            locationManagerZhiyue.setLocationCallback(new LocationManager2.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Logger.debug(TAG, "startLocation onLocationChanged-AMap");
                    if (aMapLocation != null) {
                        // Longitude comes first, e.g. "113.26,23.13".
                        lbs = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        Logger.debug(TAG, "startLocation lbs : " + lbs);
                        if (headView != null) {
                            headView.setLbs(lbs);
                        }

                    }
                }

                @Override
                public void onLocationFailed(String s) {

                }
            });

            locationManagerZhiyue.start(getActivity());
        } catch (Exception e) {
            Logger.error(TAG, "startLocation error ", e);
        }
    }

    /**
     * Synchronized on the fragment, the same monitor used by commitData and the flush task. A read
     * or cast failure is logged and returns null, which callers treat as no cache.
     */
    public synchronized HomeBvo getHomeBvoCache() {
        try {
            Logger.debug(TAG, "getHomeBvoCache");
            return (HomeBvo) feedCache.get(geHomeBvoCacheKey());
        } catch (Exception e) {
            Logger.error(TAG, "getHomeBvoCache error ", e);
            return null;
        }

    }

    /**
     * The key includes the app version and flavor, so a different build never reads an object
     * stored by another one. Example: "WelvivoJobResumeFragment_HomeBvo_CacheKey_" followed by
     * clipId, version and flavor, separated by "_".
     */
    private String geHomeBvoCacheKey() {
        AppContext appContext = ZhiyueApplication.getInstance().getAppContext();
        // A missing app context yields empty parts, so a key is still formed.
        String cuttVersion = appContext == null ? "" : appContext.getCuttVersion();
        String flavor = appContext == null ? "" : appContext.getFlavor();
        return TAG + "_" + "HomeBvo_CacheKey_" + clipId + "_" + cuttVersion + "_" + flavor;
    }

    public synchronized MixFeedBvo getMixFeedBvoCache() {
        try {
            Logger.debug(TAG, "getMixFeedBvoCache");
            return (MixFeedBvo) feedCache.get(getMixFeedBvoCacheKey());
        } catch (Exception e) {
            Logger.error(TAG, "getMixFeedBvoCache error ", e);
            return null;
        }
    }

    /**
     * The feed key also contains type, lbs and sort, e.g. "..._-1_null_lbs" before any location
     * fix; a page cached after a fix therefore is not found while lbs is still null.
     */
    private String getMixFeedBvoCacheKey() {
        AppContext appContext = ZhiyueApplication.getInstance().getAppContext();
        String cuttVersion = appContext == null ? "" : appContext.getCuttVersion();
        String flavor = appContext == null ? "" : appContext.getFlavor();
        return TAG + "_" + "MixFeedBvo_CacheKey_" + cuttVersion + "_" + flavor + "_" + clipId + "_"
                + type + "_" + lbs + "_" + sort;
    }

    /**
     * Null values are ignored so they never overwrite a stored object; put failures are only
     * logged.
     */
    public synchronized void putHomeBvoCache(HomeBvo homeBvo) {
        try {
            Logger.debug(TAG, "putHomeBvoCache");
            if (homeBvo == null) {
                return;
            }
            feedCache.put(geHomeBvoCacheKey(), homeBvo);
        } catch (Exception e) {
            Logger.error(TAG, "putHomeBvoCache error ", e);
        }

    }

    public synchronized void putMixFeedBvoCache(MixFeedBvo mixFeedBvo) {
        try {
            Logger.debug(TAG, "putMixFeedBvoCache");
            if (mixFeedBvo == null) {
                return;
            }
            feedCache.put(getMixFeedBvoCacheKey(), mixFeedBvo);
        } catch (Exception e) {
            Logger.error(TAG, "putMixFeedBvoCache error ", e);
        }
    }

    /**
     * Skipped when live home data and list rows both exist, for example when the view is
     * recreated. The home cache is applied only when no live homeBvo exists, and initTag runs
     * before the feed lookup because it sets sort, which is part of the feed cache key.
     */
    public void loadCache() {
        Logger.debug(TAG, "loadCache");
        try {

            if (homeBvo != null && controller.getDataCount() > 0) {
                Logger.debug(TAG, "loadCache homeBvo not null  controller.getDataCount()>0  return");
                return;
            }

            HomeBvo homeBvoCache = getHomeBvoCache();
            if (homeBvoCache != null && homeBvo == null) {
                Logger.debug(TAG, "loadCache getHomeBvoCache not null");
                homeBvo = homeBvoCache;
                // The tab listener is detached while the header binds and is attached again by
                // initHeaderTagClickListener once the tabs are set up.
                headView.setOnTabSelectedListener(null);
                headView.bindHomeBvo(homeBvo);
                initTag();
                initHeaderTagClickListener();
            }
            MixFeedBvo mixFeedBvoCache = getMixFeedBvoCache();
            // The cached feed is applied even when no home cache was found; an empty article list
            // leaves the list untouched, and a next value of "-1" turns paging off.
            if (mixFeedBvoCache != null) {
                Logger.debug(TAG, "loadCache getCardLinkCache not null");
                List<MixFeedItemBvo> articles = mixFeedBvoCache.getArticles();
                if (articles != null && articles.size() > 0) {
                    String next = mixFeedBvoCache.getNext();
                    controller.setData(articles);
                    controller.setHasMore(!StringUtils.equals(next, "-1"));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadCache error ", e);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused; it is removed from any old parent first,
        // because a view can be attached to only one parent.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_welvivo_job_resume, container, false);
        }
        if (this.feedCache == null) {
            this.feedCache = AppDataCache.getInstance(ZhiyueApplication.getInstance().getApplicationContext());
        }
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }

        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());

        application = ZhiyueApplication.getInstance();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        zhiyueModel.setRequestNum(0);
        if (getArguments() != null) {
            // clipId comes from the "welvivo_clipId" argument and is used by every cache key, query
            // and report below.
            clipId = getArguments().getString("welvivo_clipId");
        }
        ClipMeta clip = null;
        // The clip is looked up in the app's clip list; the subscribe query runs only when the
        // clip is found and clipId is not blank.
        if (zhiyueModel.getAppClips() != null) {
            clip = zhiyueModel.getAppClips().getClip(clipId);
        }
        if (clip != null && StringUtils.isNotBlank(clipId)) {
            clipName = clip.getName();
            querySubscribeStatus(clipId, clip.getName());
        }

        // The receiver is created here but registered only after querySubscribeStatus reports that
        // the user has not subscribed.
        if (popBroadcastReceiver == null) {
            popBroadcastReceiver = new SubscribePopReceiver();
        }

        if (getActivity() instanceof FrameActivityBase) {
            base = (FrameActivityBase) getActivity();
        }

        // Location permission is requested on every onCreateView, and startLocation runs only once
        // it is granted.
        PermissionHelper.requestLocation(getActivity(),
                "为推荐给相关职位，APP需要知道您所在的位置区域", new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted, boolean isAllGranted) {
                        startLocation();
                    }
                });

        // A sticky TimedPair carries a source in first and a clip id in second; it is consumed
        // only when it targets this clip, and its source becomes commitFrom for dwell reports.
        TimedPair eventJobListPush = EventBus.getDefault().getStickyEvent(TimedPair.class);
        if (eventJobListPush != null) {
            String first = eventJobListPush.getFirst();
            String second = eventJobListPush.getSecond();
            if (StringUtils.isNotBlank(first) && StringUtils.equals(second, clipId)) {
                commitFrom = eventJobListPush.getFirst();
                EventBus.getDefault().removeStickyEvent(TimedPair.class);
            }
        }
        // Registration is guarded so that repeated onCreateView calls register the fragment with
        // EventBus only once.
        if (!isRegisterEvent) {
            EventBus.getDefault().register(this);
            isRegisterEvent = true;
        }

        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initTopSwitchButton();
        // The receiver is registered once as not exported, so only broadcasts sent inside the app
        // reach it; a push-dialog broadcast is routed to showPushDialgOrWeb and a refresh
        // broadcast reruns loadData, ignoring its url.
        if (welvivoBroadReceiver == null) {
            welvivoBroadReceiver = new WelvivoBroadReceiver();
            welvivoBroadReceiver.setShowPushDialogListener((type, url) -> showPushDialgOrWeb(type, url));
            welvivoBroadReceiver.setRefreshStatusListener(url -> loadData());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("Welvivo_Refresh_Status_Url");
            intentFilter.addAction("Welvivo_Show_Push_Dialog");
            getActivity().registerReceiver(welvivoBroadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Start of the current dwell period in milliseconds; it is reset on resume and on each tab
     * change.
     */
    private long startShowTime = 0;
    /**
     * Number of empty flush ticks in a row; -1 until the first timer starts.
     */
    private int chance = -1;
    /**
     * Flush period of 8000 ms.
     */
    private static final long COMMIT_CHANCE = 8 * 1000;

    @Override
    public void onResume() {
        super.onResume();
        try {

            // A new visible period starts here and is closed by onShowDuraCommit in onPause.
            startShowTime = System.currentTimeMillis();
            isOnPause = false;
            if (headView != null) {
                headView.onResume();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onResume  error ", e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Dwell time is reported before isOnPause blocks popups; firstLoadData is reset so the
            // resume dialog can be scheduled again, and a pending dialog message is cancelled.
            onShowDuraCommit();
            isOnPause = true;
            firstLoadData = true;
            handler.removeMessages(1);
            Logger.debug(TAG, "onPause removeMessages 1");
            if (headView != null) {
                headView.onPause();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onPause error ", e);
        }
        super.onPause();

    }

    /**
     * Posted on commitHandler; it starts a Timer whose first run is immediate and which repeats
     * every COMMIT_CHANCE ms on the Timer's own thread, which is why the flush and commitData
     * share a lock.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                myTimerTask = new CommitTimerTask();
                timer = new Timer();
                timer.schedule(myTimerTask, 0, COMMIT_CHANCE);
            } catch (Exception e) {
                Logger.warn(TAG, "Runnable task error ", e);
            }
        }
    };

    /**
     * 根据类型显示通知设置弹窗（1）或打开链接（2）
     */
    private synchronized void showPushDialgOrWeb(int type, String url) {
        // While the fragment is paused, pushes are dropped rather than queued.
        if (isOnPause) { //所在fragment 不可见 return
            return;
        }
        // A dialog already shown here or any popup marked in the model blocks a new one.
        if (pushDialgIsShow || zhiyueModel.isPopShowing()) {
            return;
        }
        // Type 1 shows the notification-settings dialog; its dismiss callback clears both flags,
        // and the "jobPush" badge is cleared and a show event reported right away.
        if (type == 1) {
            pushDialgIsShow = true;
            zhiyueModel.setPopShowing(true);
            DialogUtils.showPushDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationUtils.openSettings(getActivity());
                    onNotifyClickCommit();
                }
            }, () -> {
                pushDialgIsShow = false;
                zhiyueModel.setPopShowing(false);
            }, 0);
            clearRps("jobPush");
            onNotifyShowCommit();
        } else if (type == 2) {
            zhiyueModel.setPopShowing(true);
            LinkNavigator.open(getActivity(), new LinkBvo("url", url));
            clearRps("exposureCard");
        }

    }

    /**
     * Scrolls to the top, then fetches the home data in the background. On result 0 the order
     * matters: the header is bound before initTag reads its tabs, sort and index, and getList runs
     * after initTag so it uses the header's sort.
     */
    private void loadData() {
        listView.setSelection(0); //先移动到顶部
        new AsyncQuery<CommonResponseWrapper<HomeBvo>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<HomeBvo>>.QueryHolder holder) throws Exception {
                try {
                    holder.data = zhiyueModel.welvivoHome("");
                } catch (Exception e) {
                    holder.exception = e;
                    Logger.error(TAG, "loadData error ", e);
                }

            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<HomeBvo>>() {

            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, CommonResponseWrapper<HomeBvo> response, int flag) {
                try {
                    if (ex == null && response != null) {
                        // The full-page failure view is hidden for any non-null response, even
                        // when the activity is already gone.
                        loadFailedView.setVisibility(View.GONE, false);
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        CommonResponseWrapper<HomeBvo> commonResponseWrapper = response;
                        // The success banner below is scheduled for any non-null response,
                        // whatever its result code.
                        if (commonResponseWrapper.getResult() == 0) {
                            headView.setOnTabSelectedListener(null);
                            headView.bindHomeBvo(commonResponseWrapper.getData());
                            HomeBvo resumeData = commonResponseWrapper.getData();
                            WelvivoJobResumeFragment.this.homeBvo = resumeData;

                            // A logged-in user whose home data carries a resume is marked with
                            // resume 1, which getList's empty-list text and the add-tab tap both
                            // check.
                            if (zhiyueModel != null && zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous()) {
                                if (resumeData.getResume() != null) { //简历不为空，已完善简历，设置user里简历完善状态
                                    zhiyueModel.getUser().setResume(1);
                                }
                            }

                            setHomeBvoToMainControll(homeBvo);
                            setUserCorp(resumeData);
                            initPostButton();
                            initTag();
                            getList(true);
                            initHeaderTagClickListener();
                            initCreationResumeDialog();
                            // A non-blank exposure card is opened as a type 2 push, subject to the
                            // same pause and popup checks.
                            if (StringUtils.isNotBlank(homeBvo.getExposureCard())) {
                                showPushDialgOrWeb(2, homeBvo.getExposureCard());
                            }


                            // The home data is cached only after everything above ran without
                            // throwing.
                            putHomeBvoCache(homeBvo);
                        }
                        // The banner appears after 600 ms and is hidden at 3000 ms, so it stays
                        // visible for about 2.4 seconds.
                        handler.postDelayed(() -> {
                            showSuccessMsg();
                        }, 600l);
                        handler.postDelayed(() -> {
                            hideSuccessMsg();
                        }, 3000l);
                    } else {
                        // With nothing on screen the full-page failure view is shown; otherwise
                        // existing content stays and a failure banner appears briefly.
                        if (homeBvo == null && controller.getData().size() == 0) {
                            loadFailedView.setVisibility(View.VISIBLE, false);
                        } else {
                            handler.postDelayed(() -> {
                                showFailedMsg();
                            }, 600);
                            handler.postDelayed(() -> {
                                hideFailedMsg();
                            }, 3000);

                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadData handle error  ", e);
                }
            }
        }).execute();
    }

    private void initHeaderTagClickListener() {

        // Reselecting the current tab does nothing. A change closes the old tab's dwell period,
        // restarts the clock, adopts the new sort and reloads from offset 0 before reporting the
        // manual tab click.
        headView.setOnTabSelectedListener((tagView, tagType, tagDisplay, totalTagCount) -> {
            if (currentTag != tagType) { // 不是当前tag，才刷新
                onShowDuraCommit();
                startShowTime = System.currentTimeMillis();
                currentTag = tagType;
                currentTagName = tagDisplay;
                sort = tagView.getTagSort(tagType);
                getList(true);
                tagClickCommiter("manual", sort, tagDisplay);
                onTagClickCommit(tagDisplay);


            }
        });

    }

    /**
     * Assumes the host is WelvivoMainActivity; a cast failure or any other error is logged and the
     * home data is not passed on.
     */
    private void setHomeBvoToMainControll(HomeBvo homeBvo) {
        try {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            WelvivoMainController manController = ((WelvivoMainActivity) getActivity()).getWelvivoManController();
            if (manController != null) {
                manController.setHomeBvo(homeBvo);
            }
        } catch (Exception e) {
            Logger.error(TAG, "setHomeBvoToMainControll  error ", e);
        }

    }

    /**
     * 将首页数据中的公司信息同步到当前用户
     *
     * @param homeBvo
     */
    private void setUserCorp(HomeBvo homeBvo) {
        // Without a user, home data or corp nothing changes. A missing corp on the user is
        // replaced by the home data's object; an existing one is updated field by field, so other
        // holders of that object see the new values.
        if (zhiyueModel.getUser() == null || homeBvo == null || homeBvo.getCorp() == null) {
            return;
        }
        if (zhiyueModel.getUser().getCorp() == null) {
            zhiyueModel.getUser().setCorp(homeBvo.getCorp());
        } else {
            zhiyueModel.getUser().getCorp().setName(homeBvo.getCorp().getName());
            zhiyueModel.getUser().getCorp().setDisplayName(homeBvo.getCorp().getDisplayName());
            zhiyueModel.getUser().getCorp().setWorkTitle(homeBvo.getCorp().getWorkTitle());
            zhiyueModel.getUser().getCorp().setAvatar(homeBvo.getCorp().getAvatar());
            zhiyueModel.getUser().getCorp().setCorporateAuth(homeBvo.getCorp().getCorporateAuth());
        }
    }

    private void hideSuccessMsg() {
        ll_dml_success_result_msg.setVisibility(View.GONE);

    }

    private void hideFailedMsg() {
        ll_dml_faild_result_msg.setVisibility(View.GONE);

    }

    private void showFailedMsg() {
        // bringToFront keeps the banner drawn above the list.
        ll_dml_faild_result_msg.bringToFront();
        ll_dml_faild_result_msg.setVisibility(View.VISIBLE);
    }

    private void showSuccessMsg() {
        ll_dml_success_result_msg.bringToFront();
        ll_dml_success_result_msg.setVisibility(View.VISIBLE);
    }

    private void initPostButton() {
        // The bottom bar appears only when the tip has both a button label and a link. The click
        // report value is "jsapi@" + text + "@" + button, e.g. "jsapi@Post a job@Go".
        if (homeBvo != null && homeBvo.getTip() != null && StringUtils.isNotBlank(homeBvo.getTip().getButton()) && StringUtils.isNotBlank(homeBvo.getTip().getBottomLink())) {
            fzjr_rl_bottom_post.setVisibility(View.VISIBLE);
            fzjr_tv_bottom_title.setText(homeBvo.getTip().getBottomText());
            fzjr_tv_bottom_btn.setText(homeBvo.getTip().getButton());

            String value = "jsapi@" + homeBvo.getTip().getBottomText() + "@" + homeBvo.getTip().getButton();
            fzjr_rl_bottom_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postResumeClickCommiter(value);
                    User user = zhiyueModel.getUser();
                    // Anonymous users go to login without a request code, so returning does not
                    // reload here.
                    if (user == null || user.isAnonymous()) {
                        VipLoginActivity.start(getActivity());
                        return;
                    }
                    LinkNavigator.open(getActivity(), new LinkBvo("url", homeBvo.getTip().getBottomLink()));
                }
            });
        } else {
            fzjr_rl_bottom_post.setVisibility(View.GONE);
        }
    }

    /**
     * The pinned strip is 40dp high, and its 42dp right margin leaves room for the add icon at its
     * end.
     */
    private void initTopTagView() {
        fzjr_iv_tabs_add.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40));
        int right = DensityUtils.dp2px(getActivity(), 37 + 5);
        params.setMargins(0, 0, right, 0);
        fzjr_nltv_top_tag.setLayoutParams(params);
    }

    /**
     * The callback is set to null before setTags so that loading the tags does not run selection
     * handling; sort, index and name are then taken from the header and reported as an "auto" tab
     * click. An index outside headView.tabs throws, which the caller's try block logs.
     */
    private void initTag() {
        fzjr_nltv_top_tag.setTextSize(15);
        fzjr_nltv_top_tag.setHeight(DensityUtils.dp2px(getActivity(), 42));
        fzjr_nltv_top_tag.setMarginWidth(DensityUtils.dp2px(getActivity(), 42));
        fzjr_nltv_top_tag.setDivideWidth(false);
        fzjr_nltv_top_tag.setShowScrollHaveMore(false);
        fzjr_nltv_top_tag.setCallback(null);
        fzjr_nltv_top_tag.setTags(headView.tabs, 0);

        // Same change handling as the header listener, plus the new selection and scroll offset
        // are pushed back to the header so both views agree.
        fzjr_nltv_top_tag.setCallback((selectIndex, selectCost) -> {
            if (currentTag != selectIndex) {
                onShowDuraCommit();
                startShowTime = System.currentTimeMillis();
                currentTag = selectIndex;
                currentTagName = selectCost;
                sort = fzjr_nltv_top_tag.getTagSort(selectIndex);
                getList(true);
                headView.selectTab(currentTag, fzjr_nltv_top_tag.getHorizontalScrollX());
                tagClickCommiter("manual", sort, selectCost);
                onTagClickCommit(selectCost);
            }
        });
        sort = headView.sortKey;
        currentTag = headView.selectedIndex;
        currentTagName = headView.selectedTitle;
        tagClickCommiter("auto", headView.tabs.get(currentTag).getSort(), headView.tabs.get(currentTag).getTitle());
    }

    /**
     * The header is built and added to the list only once; later calls only reapply the pinned
     * strip layout.
     */
    private void initHeaderView(boolean isInit) {
        if (headView == null) {
            headView = new WelvivoJobResumeHeader(getActivity(), clipId, this);
            headView.addToListView(listView);
            tagViewH = DensityUtils.dp2px(getActivity(), 50);
        }
        initTopTagView();
    }

    private void initTopSwitchButton() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        header_title.setText("找工作");
    }

    /**
     * Uses "BUTTON" as the widget type.
     */
    public void btnOnReport(String type, String name) {
        btnOnReport(type, name, "BUTTON");
    }

    /**
     * Builds from {from_id: clipId, page: "CHANNEL_PAGE"} and data {widget_info: {widget_type,
     * widget_name}}; putOpt skips null values, so a null clipId leaves out from_id.
     */
    public void btnOnReport(String type, String name, String wigetType) {
        try {
            JSONObject fromJsonObj = new JSONObject();
            fromJsonObj.putOpt("from_id", clipId);
            fromJsonObj.putOpt("page", "CHANNEL_PAGE");

            JSONObject data = new JSONObject();
            JSONObject widget_info = new JSONObject();
            widget_info.putOpt("widget_type", wigetType);
            widget_info.putOpt("widget_name", name);
            data.putOpt("widget_info", widget_info);

            EventLogger.report(type, fromJsonObj, data);
        } catch (Exception e) {
            Logger.error(TAG, "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * Fetches one page for the current sort; isLoadList true restarts at offset 0 and replaces the
     * list, false appends. finalSort captures the sort at request time so that a response for a
     * tab that is no longer selected is dropped.
     */
    private void getList(boolean isLoadList) {
        if (StringUtils.isBlank(sort)) {
            sort = headView.getSortKey();
        }
        String finalSort = sort;

        new AsyncQuery<MixFeedBvo>() {
            @Override
            public void query(AsyncQuery<MixFeedBvo>.QueryHolder holder) throws Exception {
                try {
                    if (isLoadList) {
                        offset = "0";
                    }
                    // lbs is sent only for the "lbs" sort; other sorts send an empty location.
                    holder.data = zhiyueModel.welvivoJobItems(sort, type + "", "lbs".equals(sort) ? lbs : "", offset);
                    // Clearing the model's exposure log after each fetch lets positions be
                    // reported again for the new page set.
                    zhiyueModel.cleanJobDsLogList(); //清空列表列表上报缓存
                    zhiyueModel.toShowSubscribePop(clipId);

                } catch (Exception e) {
                    holder.exception = e;
                    Logger.error(TAG, "getList error ", e);
                }

            }
        }.setCallback(new AsyncQuery.QueryCallback<MixFeedBvo>() {

            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, MixFeedBvo mixFeedBvo, int arg2) {
                // Example: tab A's request is still running when the user picks B; A's response
                // sees sort "B" and returns before finishRefresh or any list change.
                if (!finalSort.equals(sort)) {
                    return;
                }
                controller.finishRefresh();
                //去除底部提醒完善简历的布局
                if (listView.getRefreshableView().getFooterViewsCount() > 0) {
                    listView.getRefreshableView().removeFooterView(base.getWelvivoNoDataView("-"));
                }
                // Success requires a non-null response with a non-empty article list; anything
                // else takes the empty or failure path.
                if (ex == null && mixFeedBvo != null && mixFeedBvo.getArticles() != null && !mixFeedBvo.getArticles().isEmpty()) {

                    loadFailedView.setVisibility(View.GONE, false);

                    if (mixFeedBvo.getArticles() != null) {
                        // The response's next value becomes the offset for the next load-more
                        // call.
                        offset = mixFeedBvo.getNext();
                        String hasMore = mixFeedBvo.getNext();
                        List<MixFeedItemBvo> items = mixFeedBvo.getArticles();
                        buildUserClickParam(items);
                        if (isLoadList) {
                            if (!items.isEmpty()) {
                                controller.setData(items);
                                controller.setHasMore(!StringUtils.equals(hasMore, "-1"));
                                // Only refreshed first pages are cached, so the cache never holds
                                // appended pages.
                                putMixFeedBvoCache(mixFeedBvo); //只在刷新item列表的时候缓存
                            } else {
                                controller.clear();
                                controller.notifyDataSetChanged();
                                controller.setFooterText("");
                            }
                        } else {
                            if (!items.isEmpty()) {
                                controller.addData(items);
                                controller.notifyDataSetChanged();
                            }

                            controller.setHasMore(!StringUtils.equals(hasMore, "-1"));
                        }

                        // Article bodies for the new items are preloaded in the background.
                        setArticleBodeyListCach(items);
                    }

                } else {
                    // An empty load-more on a non-empty list only turns paging off; otherwise the
                    // list is cleared and a no-data footer is added, with text based on whether
                    // the user has a resume.
                    if (controller.getData().size() > 0 && !isLoadList) {
                        controller.setHasMore(false);
                    } else {
                        if (zhiyueModel != null && zhiyueModel.getUser() != null && zhiyueModel.getUser().getResume() == 1) {
                            listView.getRefreshableView().addFooterView(base.getWelvivoNoDataView("为您量身推荐的职位，正在更新中", "先到全部看看吧"));
                        } else {
                            listView.getRefreshableView().addFooterView(base.getWelvivoNoDataView("完善简历，能看到更多高薪职位", "快去完善吧"));
                        }

                        controller.clear();
                        controller.notifyDataSetChanged();
                        controller.setFooterText("");
                    }


                    // A failed refresh that leaves the list empty also shows the full-page failure
                    // view.
                    if (ex != null) {
                        if (isLoadList && controller.getData().size() <= 0) {
                            if (loadFailedView.getVisibility() != View.VISIBLE) {
                                loadFailedView.setVisibility(View.VISIBLE, false);
                            }
                        }

                    }

                }

            }
        }).execute();
    }

    @Override
    public void click(MixFeedItemBvo item, int feedPos, View view, MixFeedClickMeta clickMeta) {

    }

    /**
     * Article items also record an article view tagged "Newjob" with their position; every
     * non-null item sends a click event.
     */
    @Override
    public void click(MixFeedItemBvo item) {
        if (item != null) {
            if (StringUtils.equals(item.getType(), "article") && item.getArticle() != null) {
                VoArticleDetail articleDetail = item.getArticle();
                StatisticalUtil.commitViewArticle(new ViewArticleCommiter.ViewArticleStamp("Newjob", articleDetail.getClipId(),
                        articleDetail.getId() + "", item.getPostion(), ViewArticleCommiter.CatType.NORMAL));
            }

            onItemClickCommit(item);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.debug(TAG, "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
            // Result 10088 reloads only on RESULT_OK, while any result for 10993 or 10096 reloads
            // the home data.
            if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
                loadData();
            } else if (requestCode == 10096 && resultCode == Activity.RESULT_OK) {
                loadData();
            } else if (requestCode == 10993) {
                loadData();
            } else if (requestCode == 10096) {
                loadData();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onActivityResult error ", e);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onDestroy() {
        // The location manager is stopped and cleared; the receivers and the EventBus registration
        // are released, and any error is logged, for example when no activity remains.
        super.onDestroy();
        try {
            if (locationManagerZhiyue != null) {
                locationManagerZhiyue.destroy();
                locationManagerZhiyue = null;
            }

            if (welvivoBroadReceiver != null) {
                getActivity().unregisterReceiver(welvivoBroadReceiver);
                welvivoBroadReceiver = null;
            }
            EventBus.getDefault().unregister(this);
            if (popBroadcastReceiver != null) {
                ZhiyueApplication.getInstance().unregisterLocalReceiver(popBroadcastReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDestroy error ", e);
        }

    }

    /**
     * Receives every object posted on EventBus on the main thread. Only a CmdDataHolder whose
     * component is "welvivo" and whose method is "reloadHome", compared ignoring case, triggers a
     * reload.
     */
    public void onEventMainThread(Object msg) {
        if (msg == null) {
            return;
        }
        try {
            if (msg instanceof CmdDataHolder) {
                // Commands that arrive after the activity is finishing or destroyed are ignored.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                CmdDataMeta cmdDataMeta = ((CmdDataHolder) msg).getCmdData();
                Logger.debug(TAG, "onEventMainThread Component: " + cmdDataMeta.getComponent() + "   Method: " + cmdDataMeta.getMethod());
                if ("welvivo".equalsIgnoreCase(cmdDataMeta.getComponent()) && "reloadHome".equalsIgnoreCase(cmdDataMeta.getMethod())) {
                    loadData();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "onEventMainThread error ", e);
        }

    }

    /**
     * Fire-and-forget request that clears one badge type; a blank type sends nothing, and the
     * result is ignored.
     */
    private void clearRps(String type) {
        Logger.debug(TAG, "clearRps  type: " + type);
        if (StringUtils.isBlank(type)) {
            return;
        }
        new AsyncQuery<ClearMsgResult>() {

            @Override
            public void query(AsyncQuery<ClearMsgResult>.QueryHolder holder) throws Exception {
                holder.data = zhiyueModel.getClickMsg(0, type);

            }
        }.setCallback(new AsyncQuery.QueryCallback<ClearMsgResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, ClearMsgResult result, int arg2) {

            }
        }).execute();
    }

    /**
     * Status 0 registers the pop receiver for the local action "pop_" + clipId. A parse error is
     * only printed and not stored, so handle sees null data and returns.
     */
    public void querySubscribeStatus(String clipId, String clipName) {
        if (getActivity() == null) {
            return;
        }
        new AsyncQuery<QueryResult>() {
            @Override
            public void query(AsyncQuery<com.dormevio.zhiyue.android.api.model.meta.QueryResult>.QueryHolder holder) throws Exception {
                try {
                    holder.data = zhiyueModel.queryClipSubscribeStatus(clipId);
                } catch (HttpException e) {
                    holder.exception = e;
                    e.printStackTrace();
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<QueryResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception e, QueryResult queryResult, int i) {
                if (e != null || queryResult == null) {
                    return;
                }
                if (queryResult.getCode() == 0 && queryResult.getData() != null) {

                    //未订阅
                    if (queryResult.getData().getStatus() == 0) {
                        isNeedShow = true;
                        ZhiyueApplication.getInstance().registerLocalReceiver("pop_" + clipId, popBroadcastReceiver);
                    }
                }
            }
        }).execute();
    }


    /**
     * 埋点信息
     */
    private void onTagClickCommit(String name) {
        // cleanData supplies fresh beans so fields left from an earlier event cannot leak into
        // this one.
        cleanData();
        eventInfoBean.setT("900033");
        eiSourceBean.setPage("clipHome");
        eiSourceBean.setFrom("home");
        eiSourceBean.setCe("channel");
        eiSourceBean.setPosName(name);
        eventInfoBean.setS(eiSourceBean);
        eiDataBean.setClipId(clipId);
        eventInfoBean.setD(eiDataBean);
        Gson gson = new Gson();
        EventReporter eventReporter = new EventReporter();

        eventReporter.commitEvent("1", "10020", gson.toJson(eventInfoBean));
    }

    /**
     * 自定义埋点，详情点击数
     */
    private void onItemClickCommit(MixFeedItemBvo item) {
        cleanData();
        eventInfoBean.setT("900033");
        eiSourceBean.setPage("clipHome");
        eiSourceBean.setFrom("home");
        eiSourceBean.setPos(item.getPostion() + "");
        eiSourceBean.setCe("doc");
        // The index is position / 20, e.g. position 45 gives "2", matching the value commitData
        // sends.
        eiSourceBean.setIndex(item.getPostion() / 20 + "");
        eiSourceBean.setChannel(currentTagName);
        eventInfoBean.setS(eiSourceBean);
        eiDataBean.setClipId(clipId);
        eiDataBean.setItemId(item.getItemId());
        eiDataBean.setImages(item.getCommitImageIds());
        eiDataBean.setVideos(item.getCommitVideos());
        if (item.getArticle() != null) {
            eiDataBean.setDsExt(item.getArticle().getDsExt());
        }
        eventInfoBean.setD(eiDataBean);
        Gson gson = new Gson();
        EventReporter eventReporter = new EventReporter();

        eventReporter.commitEvent("1", "10020", gson.toJson(eventInfoBean));
    }

    /**
     * Click and show events for the notification card differ only in the first commitEvent
     * argument and in the "onBt" marker.
     */
    private void onNotifyClickCommit() {
        cleanData();
        eventInfoBean.setT("900017");
        eiSourceBean.setPage("notifyCard");
        eiSourceBean.setCe("onBt");

        eventInfoBean.setS(eiSourceBean);
        Gson gson = new Gson();
        EventReporter eventReporter = new EventReporter();
        eventReporter.commitEvent("1", "10013", gson.toJson(eventInfoBean));
    }

    private void onNotifyShowCommit() {
        cleanData();
        eventInfoBean.setT("900017");
        eiSourceBean.setPage("notifyCard");

        eventInfoBean.setS(eiSourceBean);
        Gson gson = new Gson();
        EventReporter eventReporter = new EventReporter();
        eventReporter.commitEvent("2", "10013", gson.toJson(eventInfoBean));
    }

    /**
     * Schedules the resume dialog only on a first load for a logged-in user without a resume who
     * has never seen it and while no popup is showing; clearing firstLoadData stops repeat
     * scheduling until the next onPause.
     */
    private void initCreationResumeDialog() {
        Logger.debug(TAG, "initCreationResumeDialog");
        if (firstLoadData && homeBvo != null && !zhiyueModel.isUserAnonymous()) {
            if (application.getUserSettings().isCreationResumeDialogShown()) {
                Logger.debug(TAG, "initCreationResumeDialog return 3");
                return;
            }

            if (homeBvo.getResume() != null) { //已完善简历，不再显示dialog
                Logger.debug(TAG, "initCreationResumeDialog return 4");
                return;
            }
            if (zhiyueModel.isPopShowing()) {
                return;
            }
            firstLoadData = false;
            Logger.debug(TAG, "initCreationResumeDialog sendEmptyMessageDelayed 5000");
            handler.sendEmptyMessageDelayed(1, 5 * 1000l);
        } else {
            Logger.debug(TAG, "initCreationResumeDialog return 1");
        }
    }

    /**
     * Reports a tap on the resume dialog's confirm button.
     */
    private void postDialogClickCommiter() {
        new EventReporter().commitAction(EventReporter.ActionPageType.WELVIVO, EventReporter.EventAction.DIALOG_CLICK,
                EventReporter.ActionLabels.JOB_DIALOG, EventReporter.ActionCodes.RESUME_DIALOG, clipId,
                EventReporter.ActionTarget.RESUME_DIALOG, EventReporter.ActionSource.RESUME_DIALOG, "");
    }


    /**
     * value is the "jsapi@text@button" string built in initPostButton.
     */
    private void postResumeClickCommiter(String value) {
        new EventReporter().commitAction(EventReporter.ActionPageType.WELVIVO, EventReporter.EventAction.BUTTON_CLICK,
                EventReporter.ActionLabels.JOB_HOME, EventReporter.ActionCodes.POST_RESUME, clipId, EventReporter.ActionTarget.POST_RESUME, EventReporter.ActionSource.POST_RESUME, value);
    }

    /**
     * Reports the search tap in the action format; commitClickSearch sends a second report in the
     * widget format.
     */
    private void postSearchClickCommiter() {
        new EventReporter().commitAction(EventReporter.ActionPageType.WELVIVO, "", EventReporter.ActionLabels.JOB_HOME,
                EventReporter.ActionCodes.SEARCH, clipId, "c_j_search",
                "", "");
    }

    /**
     * Handles the first "pop_" + clipId broadcast: it skips when the bottom post bar is visible or
     * the user is anonymous, and otherwise shows the subscribe pop after 500 ms if isNeedShow
     * holds and it was never shown or compareTime allows it. The receiver unregisters itself after
     * the first broadcast it receives.
     */
    public class SubscribePopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (getActivity() == null) {
                return;
            }
            if (fzjr_rl_bottom_post != null && fzjr_rl_bottom_post.getVisibility() == View.VISIBLE) {
                return;
            }
            ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
            if (zhiyueModel.isUserAnonymous()) {
                return;
            }
            // The last show time for this clip is read from the "SaveMap" preferences; an empty
            // value counts as never shown.
            final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SaveMap", Context.MODE_PRIVATE);
            final String lastShowTimeStr = zhiyueModel.getPopLastShowTime(clipId, sharedPreferences, "subscribePopLastShowTime");
            final boolean isAdd = zhiyueModel.compareTime(lastShowTimeStr);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isNeedShow && ("".equals(lastShowTimeStr) || isAdd)) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (subscribePop == null) {
                            subscribePop = new SubscribePop(getActivity());
                        }
                        subscribePop.show(clipName, clipId, 2);
                    }
                }
            }, 500);


            ZhiyueApplication.getInstance().unregisterLocalReceiver(popBroadcastReceiver);
        }
    }

    /**
     * Runs on the Timer thread. Example: items bound at t=0 are flushed on the first tick; empty
     * ticks at 8 s and 16 s raise chance to 2, and the tick at 24 s cancels the timer and drops
     * commitHandler, so the next scroll or bind starts a new cycle.
     */
    public class CommitTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                if (chance < 2) {
                    synchronized (WelvivoJobResumeFragment.this) {
                    if (commitList != null && commitList.size() > 0) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        // The whole queue is sent as one JSON array batch and then emptied under
                        // the same lock that commitData takes.
                        String newJson = gson.toJson(commitList);
                        new EventReporter().commitBatch(newJson);
                        Logger.debug(TAG, "成功上报");
                        commitList.clear();
                        Logger.debug(TAG, "上报集合清空");
                    } else {
                        chance++;
                    }
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (myTimerTask != null) {
                        myTimerTask = null;
                    }
                    commitHandler.removeCallbacksAndMessages(null);
                    commitHandler = null;
                }
            } catch (Exception e) {
                Logger.warn(TAG, "MyTimerTask run error ", e);
            }
        }
    }

    /**
     * Queues one exposure event per list position. Binding is also what starts the flush timer
     * when none is running. The position is checked against the model's shared exposure log, which
     * getList clears on each fetch, so re-binding the same row while scrolling adds nothing.
     */
    private synchronized void commitData(MixFeedItemBvo item) {
        try {
            if (commitHandler == null) {
                commitHandler = new Handler();
                commitHandler.post(task);
                chance = 0;
            }
            // New beans are required because the previous ReportedData may still sit in
            // commitList; reusing the old objects would change events already queued.
            cleanData();

            if (commitList == null) {
                commitList = new ArrayList<>();
            }
            eiSourceBean.setPage("clipHome");
            eiSourceBean.setFrom("home");
            eiSourceBean.setPos(item.getPostion() + "");
            eiSourceBean.setIndex(item.getPostion() / 20 + "");
            eiSourceBean.setChannel(currentTagName);
            eiDataBean.setClipId(clipId);
            eiDataBean.setItemId(item.getItemId());
            eiDataBean.setDsExt(item.getDsExt(eiDataBean.getItemId()));
            eiDataBean.setImages(item.getCommitImageIds());
            eiDataBean.setVideos(item.getCommitVideos());

            eventInfoBean.setT("900033");
            eventInfoBean.setS(eiSourceBean);
            eventInfoBean.setD(eiDataBean);
            // ct is the bind time in epoch milliseconds, and net is the numeric network type.
            long time = System.currentTimeMillis();
            int netType = NetworkUtils.getNetworkType(getActivity());
            reportedData.setCt(String.valueOf(time));


            reportedData.setNet(String.valueOf(netType));
            reportedData.setRs("ori");
            reportedData.setEid("10020");
            reportedData.setEt("2");
            reportedData.setEi(eventInfoBean);


            String pos;
            // A null or empty position is compared as "".
            if (reportedData.getEi() != null && reportedData.getEi().getD() != null && reportedData.getEi().getS().getPos() != null && !TextUtils.isEmpty(reportedData.getEi().getS().getPos())) {
                pos = reportedData.getEi().getS().getPos();
            } else {
                pos = "";
            }
            // 同一位置只上报一次
            List<ReportedData> jobDsLogList = zhiyueModel.getJobDsLogList();
            boolean allReady = false;
            // When the log has entries, the event is queued only if no logged entry has the same
            // position, e.g. a second bind of position "3" finds "3" and is skipped.
            if (jobDsLogList != null && zhiyueModel.getJobDsLogList().size() > 0) {
                jobDsLogList = zhiyueModel.getJobDsLogList();
                for (int i = 0; i < jobDsLogList.size(); i++) {
                    ReportedData reportedData1 = jobDsLogList.get(i);
                    if (reportedData1.getEi() != null && reportedData1.getEi().getS() != null && reportedData1.getEi().getS().getPos() != null) {
                        if (pos.equals(reportedData1.getEi().getS().getPos())) {
                            allReady = true;
                            break;
                        }
                    }
                }

                if (!allReady) {
                    commitList.add(reportedData);
                    zhiyueModel.getJobDsLogList().add(reportedData);
                }
            } else {
                // When the log is empty, queued entries are copied into it while being scanned,
                // stopping at the first entry with the same position; the new event is added only
                // when no match is found.
                if (commitList != null && commitList.size() > 0) {
                    for (int i = 0; i < commitList.size(); i++) {
                        ReportedData reportedData1 = commitList.get(i);
                        zhiyueModel.getJobDsLogList().add(reportedData1);
                        if (reportedData1.getEi() != null && reportedData1.getEi().getS() != null && reportedData1.getEi().getS().getPos() != null) {
                            if (pos.equals(reportedData1.getEi().getS().getPos())) {
                                allReady = true;
                                break;
                            }
                        }
                    }
                    if (!allReady) {
                        commitList.add(reportedData);
                        zhiyueModel.getJobDsLogList().add(reportedData);
                    }
                } else {
                    commitList.add(reportedData);
                    zhiyueModel.getJobDsLogList().add(reportedData);
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "commitData error " + e);
        }

    }

    private void cleanData() {
        // Each field gets a new instance, so events built earlier keep their own objects.
        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();

        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();

        reportedData = null;
        reportedData = new ReportedData();

        eiDataBean = null;
        eiDataBean = new EiDataBean();
    }

    /**
     * 为列表项补充点击统计所需的参数
     */
    private void buildUserClickParam(List<MixFeedItemBvo> items) {
        try {
            if (items == null || items.isEmpty()) {
                return;
            }
            for (MixFeedItemBvo item : items) {
                if (item.getJob() != null) {
                    item.getJob().setClipId(clipId);
                    item.getJob().setTagSort(sort);
                    item.getJob().setEntry("resume");
                    // Maps type to the second tag sort: -1 "all", 0 "full", 1 "part"; other values
                    // leave it unset.
                    if (type == -1) {
                        item.getJob().setTagSort2("all");
                    } else if (type == 0) {
                        item.getJob().setTagSort2("full");
                    } else if (type == 1) {
                        item.getJob().setTagSort2("part");
                    }
                }

                if (item.getResume() != null) {
                    item.getResume().setClipId(clipId);
                    item.getResume().setTagSort(sort);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "buildUserClickParam error ", e);
        }
    }


    /**
     * Sends a CLICK_WIDGET report whose from info holds the page and channel info, with
     * channel_name added only when the clip list is loaded, and whose widget is a "BAR" named
     * "search".
     */
    private void commitClickSearch() {
        try {
            Map<String, Object> fromInfo = new HashMap<>();
            fromInfo.put("page", "CHANNEL_PAGE");

            Map<String, Object> fromChannelInfo = new HashMap<>();
            fromChannelInfo.put("channel_id", clipId);

            if (zhiyueModel != null && zhiyueModel.getAppClips() != null) {
                String name = zhiyueModel.getAppClips().getClipName(clipId);
                fromChannelInfo.put("channel_name", name);

            }
            fromInfo.put("channel_info", fromChannelInfo);

            Map<String, Object> data = new HashMap<>();

            Map<String, Object> widgetInfo = new HashMap<>();
            widgetInfo.put("widget_id", "");
            widgetInfo.put("widget_type", "BAR");
            widgetInfo.put("widget_name", "search");
            data.put("widget_info", widgetInfo);

            Map<String, Object> eventInfo = new HashMap<>();
            eventInfo.put("event_id", "SHQNG_R_1631785272404");

            StatsReporter.instance.report("CLICK_WIDGET", fromInfo, data, eventInfo);

        } catch (Exception e) {
            Logger.error(TAG, "commitClickSearch error ", e);
        }

    }

    /**
     * 上报在当前频道的停留时长
     */
    private void onShowDuraCommit() {
        try {
            Logger.debug(TAG, "onShowDuraCommit");
            // Periods under 200 ms are not reported, e.g. a second tab tap straight after a
            // resume.
            if (System.currentTimeMillis() - startShowTime < 200) {
                return;
            }
            EiSourceBean eiSourceBean = new EiSourceBean();
            eiSourceBean.setPage("clipHome");
            eiSourceBean.setFrom(commitFrom);
            eiSourceBean.setChannel(currentTagName);
            EventInfoBean eventInfoBean = new EventInfoBean();
            eventInfoBean.setT("900033");
            eventInfoBean.setS(eiSourceBean);
            EiDataBean eiDataBean = new EiDataBean();
            // Dura is the elapsed time in milliseconds as text, e.g. 5230 ms gives "5230".
            eiDataBean.setDura(System.currentTimeMillis() - startShowTime + "");
            eiDataBean.setClipId(clipId);
            eventInfoBean.setD(eiDataBean);


            Gson gson = new Gson();
            new EventReporter().commitEvent("4", "10020", gson.toJson(eventInfoBean));
        } catch (Exception e) {
            Logger.error(TAG, "onShowDuraCommit error ", e);
        }
    }

    /**
     * clickType is "auto" for the initial selection and "manual" for taps; value is the tab's sort
     * key.
     */
    private void tagClickCommiter(String clickType, String value, String tagName) {
        String page = EventReporter.ActionPageType.WELVIVO;
        new EventReporter().commitAction(page, "", EventReporter.ActionLabels.JOB_HOME, EventReporter.ActionCodes.HOT_JOB,
                value, "c_j_hotJob", clickType, tagName);
    }

    /**
     * Lets ArticleBodyPreloader collect request params from each item and sends a single preload
     * only when at least one was collected.
     */
    private void setArticleBodeyListCach(List<MixFeedItemBvo> items) {
        try {
            if (items == null || items.size() == 0) {
                return;
            }
            List<BodyListRequestParam> bodyListRequestParamList = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                MixFeedItemBvo mixFeedItemBvo = items.get(i);

                ArticleBodyPreloader.getInstance().collect(mixFeedItemBvo, bodyListRequestParamList);

            }

            if (bodyListRequestParamList.size() > 0) {
                ArticleBodyPreloader.getInstance().preload(bodyListRequestParamList);

            }
        } catch (Exception e) {
            Logger.error(TAG, "setArticleBodeyListCach error ", e);
        }

    }

}
