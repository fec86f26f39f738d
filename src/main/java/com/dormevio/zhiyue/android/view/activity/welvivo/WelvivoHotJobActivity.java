/*
 * Shows a paged list of job and article feed items for one category and sends analytics events
 * about what the user sees and taps. Rows come from zhiyueModel.welvivoJobItems on a background
 * AsyncQuery, paged with a cursor that the server supplies, and a ListController binds each row
 * with FeedItemBinder. Binding a row queues an exposure record in commitList, skipped if its
 * position is already in a list kept in the model. A java.util.Timer, started through a Handler,
 * sends the queue as one batch every eight seconds and stops itself once it has twice found the
 * queue empty. Clicks send a single event at once, and onPause sends the time shown since
 * onResume.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * FeedItemBinder calls back into this activity through both listener interfaces, but only the
 * single-argument click sends a report.
 */
public class WelvivoHotJobActivity extends FrameActivityBase implements FeedItemBinder.FeedItemClickListener, FeedItemBinder.ItemClickWithMetaListener {

    private static final String TAG = "WelvivoHotJobActivity";

    private static final String REQUEST_PARAM_CATEID = "cateId";
    private static final String REQUEST_PARAM_TYPE = "type";
    private static final String REQUEST_PARAM_TITLE = "title";
    private static final String REQUEST_PARAM_LBS = "lbs";
    private static final String REQUEST_PARAM_CLIPID = "clipId";


    /**
     * Paging cursor passed to welvivoJobItems. It is set to "0" on refresh and to the response's
     * next value after each successful page, and a next of "-1" marks the last page.
     */
    private String offset = "";
    private String title = "";
    private String cateId = "";
    private String type = "";
    /**
     * The "" defaults are replaced in onCreateImpl by getStringExtra, which returns null for an
     * absent extra, so lbs becomes null when the shorter start overload was used.
     */
    private String lbs = "";
    private String clipId = "";
    private ZhiyueModel zhiyueModel;

    private LoadFailedView loadFailedView;
    private ViewStub loadFailViewstub;
    private TextView header_title;
    private LoadMoreListView listView;
    private ListController<MixFeedItemBvo> controller;

    /**
     * Scratch beans reused by commitData and onItemClickCommit. cleanData replaces them with fresh
     * instances before each event is built.
     */
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;
    private EiDataBean eiDataBean;
    /**
     * Set in onResume; onShowDuraCommit reports the milliseconds since this time.
     */
    private long startShowTime = 0;
    /**
     * One holder shared by every row binding, created and enabled on the first bind.
     */
    private FeedItemBinder.FeedHold hold;

    /**
     * Non-null while the batch timer runs or is about to start. commitData and the scroll listener
     * create it and post task, and the timer task sets it back to null when it stops.
     */
    public Handler commitHandler;
    private CommitTimerTask myTimerTask;
    private Timer timer;
    private ReportedData reportedData;
    /**
     * Exposure records waiting for the next batch, shared between the main thread and the Timer
     * thread under the activity's monitor.
     */
    private List<ReportedData> commitList;
    /**
     * Counts timer ticks that found commitList empty. It is -1 before the first start and 0 after
     * each new handler. From 0, one empty tick gives 1 and a later empty tick gives 2, and the
     * tick after that cancels the timer whatever the queue holds.
     */
    private int chance = -1;
    private Gson gson;

    /**
     * Fresh objects are needed because commitList and the model's log list keep references to
     * queued ReportedData and its nested beans; refilling the old instances would overwrite
     * records already queued.
     */
    private void cleanData() {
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
     * Runs on the Timer thread on each tick. It either sends and clears the queued batch or, once
     * chance has reached 2, tears the timer down.
     */
    public class CommitTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                //进行上报
                if (chance < 2) {
                    // Held while the batch is serialised and cleared, as commitData holds it while
                    // it adds on the main thread, so no record comes in between and is cleared unsent.
                    synchronized (WelvivoHotJobActivity.this) {
                        if (commitList != null && commitList.size() > 0) {
                            if (gson == null)
                                gson = new Gson();
                            String reportStr = gson.toJson(commitList);
                            new EventReporter().reportBatch(reportStr);
                            Logger.info(TAG, "成功上报");
                            // Cleared only after serialising and reportBatch return without
                            // throwing. If either throws, the catch below leaves the records
                            // queued for the next tick.
                            commitList.clear();
                            Logger.info(TAG, "上报集合清空");
                        } else {
                            // Ticks with records leave chance unchanged, so empty ticks add up
                            // over the timer's life and need not come in a row.
                            chance++;
                        }
                    }
                } else {
                    // Stop path: the timer is cancelled and the handler dropped, so the next
                    // commitData or touch scroll sees null and starts a new timer. Records queued
                    // in between stay in commitList until then.
                    if (timer != null)
                        timer.cancel();
                    if (myTimerTask != null)
                        myTimerTask = null;
                    commitHandler.removeCallbacksAndMessages(null);
                    commitHandler = null;
                }
            } catch (Exception e) {// 捕获上报发生的所有异常
                Logger.warn(TAG, "MyTimerTask run error ", e);
            }
        }
    }

    /**
     * Builds one exposure record (eid 10020, et 2, rs ori) for a bound row and queues it unless a
     * record with the same position string is already known. The lock keeps it from interleaving
     * with the timer's send-and-clear or with getList's reset of the model log.
     */
    private synchronized void commitData(MixFeedItemBvo bvo) {
        String key = "";//唯一键
        try {
            // Restarts batch reporting if it is not running. Posting task makes the Handler's
            // looper create the Timer.
            if (commitHandler == null) {
                commitHandler = new Handler();
                commitHandler.post(task);
                chance = 0;
            }

            cleanData();
            if (commitList == null)
                commitList = new ArrayList<>();

            eiSourceBean.setPage("menuHome");
            eiSourceBean.setPos("" + bvo.getPostion());
            // Index is the page number for pages of 20 rows, by integer division. For example,
            // position 45 gives pos "45" and index "2".
            eiSourceBean.setIndex("" + bvo.getPostion() / 20);
            eiSourceBean.setFrom("clipHome");
            eiSourceBean.setChannel(title);

            eiDataBean.setClipId(clipId);
            List<String> vedios = new ArrayList<>();
            List<String> images = new ArrayList<>();
            // The item id is the job id when the row has a job with a positive id. Otherwise it is
            // the article's job id, or else the article's own item id. Videos and images are taken
            // only from an article.
            if (bvo.getJob() != null && bvo.getJob().getJobId() > 0) {
                eiDataBean.setItemId("" + bvo.getJob().getJobId());
            } else if (bvo.getArticle() != null) {
                if (bvo.getArticle().getJobInfo() != null) {
                    eiDataBean.setItemId("" + bvo.getArticle().getJobInfo().getJobId());
                } else {
                    eiDataBean.setItemId(bvo.getArticle().getItemId());
                }
                if (bvo.getArticle().getVideos() != null && bvo.getArticle().getVideos().size() > 0) {
                    for (VideoBvo v : bvo.getArticle().getVideos()) {
                        vedios.add(v.getMp4());
                    }
                }
                images = bvo.getArticle().getImageIds();
            }
            eiDataBean.setImages(images);
            eiDataBean.setVideos(vedios);
            // dsExt is derived from the item id chosen above, so it has to come after setItemId.
            eiDataBean.setDsExt(bvo.getDsExt(eiDataBean.getItemId()));

            eventInfoBean.setT("900033");
            eventInfoBean.setS(eiSourceBean);
            eventInfoBean.setD(eiDataBean);

            long now = System.currentTimeMillis();
            int netType = NetworkUtils.getNetworkType(getActivity());
            reportedData.setCt(String.valueOf(now));
            reportedData.setNet(String.valueOf(netType));
            reportedData.setRs("ori");
            reportedData.setEid("10020");
            reportedData.setEt("2");
            reportedData.setEi(eventInfoBean);
            // The dedupe key is the position string and stays "" if pos is empty.
            if (reportedData.getEi() != null && reportedData.getEi().getD() != null &&
                    reportedData.getEi().getS().getPos() != null && !TextUtils.isEmpty(reportedData.getEi().getS().getPos())) {
                key = reportedData.getEi().getS().getPos();
            }
            boolean isExit = false;
            // When the model log already holds records, a match on position means this row was
            // logged since the last page load, and nothing is queued.
            if (zhiyueModel.getJobSecondaryPageDsLogList() != null && zhiyueModel.getJobSecondaryPageDsLogList().size() > 0) {
                List<ReportedData> lists = zhiyueModel.getJobSecondaryPageDsLogList();
                for (int x = 0; x < lists.size(); x++) {
                    if (lists.get(x).getEi() != null && lists.get(x).getEi().getS() != null && lists.get(x).getEi().getS().getPos() != null && key.equals(lists.get(x).getEi().getS().getPos())) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    commitList.add(reportedData);
                    zhiyueModel.getJobSecondaryPageDsLogList().add(reportedData);
                }
            } else {
                // With an empty model log, queued but unsent records are copied into it one by one
                // until one matches the position. The new record is queued only if none matched.
                if (commitList != null && commitList.size() > 0) {
                    for (int i = 0; i < commitList.size(); i++) {
                        ReportedData o = commitList.get(i);
                        zhiyueModel.getJobSecondaryPageDsLogList().add(o);
                        if (o.getEi() != null && o.getEi().getS() != null && o.getEi().getS().getPos() != null && key.equals(o.getEi().getS().getPos())) {
                            isExit = true;
                            break;
                        }
                    }
                    if (!isExit) {//不存在集合中
                        commitList.add(reportedData);
                        zhiyueModel.getJobSecondaryPageDsLogList().add(reportedData);
                    }
                } else {
                    commitList.add(reportedData);
                    zhiyueModel.getJobSecondaryPageDsLogList().add(reportedData);
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, "commitData error " + e);
        }
    }

    /**
     * Loads one page, from offset "0" on refresh or from the stored cursor otherwise. handle then
     * updates the controller with the page or the error.
     */
    private void getList(final boolean refresh) {
        new AsyncQuery<MixFeedBvo>() {
            @Override
            public void query(AsyncQuery<MixFeedBvo>.QueryResult result) throws Exception {
                try {
                    if (refresh) {
                        offset = "0";
                    }
                    MixFeedBvo mixFeedBvo = zhiyueModel.welvivoJobItems(type, "-1", lbs, cateId, offset);
                    result.result = mixFeedBvo;
                    // Reached only when the fetch did not throw. Every loaded page, including
                    // load-more pages, resets the exposure dedupe, so rows can be reported again.
                    // commitData reads that list on the main thread under the same lock.
                    synchronized (WelvivoHotJobActivity.this) {
                        // The reset runs only after a successful fetch.
                        zhiyueModel.cleanJobSecondaryPageDsLogList();
                    }
                } catch (Exception e) {
                    // Stored so handle takes the failure path, which treats an error like an empty
                    // page.
                    result.error = e;
                    Logger.error(TAG, "getList error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<MixFeedBvo>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, MixFeedBvo bvo, int queryId) {
                // The no-data footer is removed first so it does not stay below real rows. It is
                // added back only on the empty path.
                controller.finishLoad();
                if (listView.getListView().getFooterViewsCount() > 0) {
                    listView.getListView().removeFooterView(getWelvivoNoDataView("-"));
                }
                // Failure and an empty page are handled alike. During load-more with rows already
                // shown, only paging stops; otherwise the list is cleared and the no-data footer
                // and empty text are shown.
                if (error != null || bvo == null || bvo.getArticles() == null || bvo.getArticles().size() <= 0) {
                    if (controller.getData().size() > 0 && !refresh) {
                        controller.setHasMore(false);
                    } else {
                        listView.getListView().addFooterView(getWelvivoNoDataView("-"));
                        controller.clear();
                        controller.notifyDataChanged();
                        controller.showEmptyText("");
                    }
                } else {
                    if (bvo.getArticles() != null) {
                        // The cursor advances before hasMore is set, and a next of "-1" turns
                        // load-more off.
                        offset = bvo.getNext();
                        String loadState = bvo.getNext();
                        List<MixFeedItemBvo> temp = bvo.getArticles();
                        if (refresh) {
                            if (temp.size() > 0) {
                                controller.setData(temp);
                                controller.setHasMore(!StringUtils.isEqual(loadState, "-1"));
                            } else {
                                controller.clear();
                                controller.notifyDataChanged();
                                controller.showEmptyText("");
                            }
                        } else {
                            if (temp.size() > 0) {
                                // Appended rows extend the existing data, so their bound positions
                                // carry on past the earlier pages.
                                controller.appendData(temp);
                                controller.notifyDataChanged();
                            }
                            controller.setHasMore(!StringUtils.isEqual(loadState, "-1"));
                        }
                    }
                }
            }
        }).execute();
    }


    /**
     * Wires the back button, a retry view that reloads from the first page, the list controller
     * with its bind, refresh and load-more callbacks, and a scroll listener that restarts batch
     * reporting.
     */
    private void initView() {

        View btn_back = findViewById(cn.dorvavia.R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        header_title = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
        header_title.setText(title);

        loadFailViewstub = ((ViewStub) findViewById(cn.dorvavia.R.id.zhj_job_list_load_failed_stub));
        loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                getList(true);
            }
        });


        listView = ((LoadMoreListView) findViewById(cn.dorvavia.R.id.zhj_job_list));
        controller = new ListController<MixFeedItemBvo>(getActivity(), listView, null, new FeedItemCallback<MixFeedItemBvo>() {
            @Override
            public void bindItem(View view, MixFeedItemBvo data, CommonListController.FeedPosition position) {
                if (data == null)
                    return;

                // Position falls back to 0 when none is given. It becomes the pos and index that
                // commitData and the click report send, and pos is the dedupe key.
                data.setPostion(position == null ? 0 : position.getPosition());
                //入口
                data.setFromPage("clip");
                data.setFromClipId(clipId);
                data.setPostion(position != null ? position.getPosition() : 0);
                data.setChannel(title);
                //上报埋点
                commitData(data);
                if (hold == null) {
                    hold = new FeedItemBinder.FeedHold();
                    hold.setEnabled(true);
                }
                // A new binder for each bind, with clicks routed to this activity through both
                // listener interfaces.
                FeedItemBinder binder = new FeedItemBinder(getActivity());
                binder.bindActivity(view, WelvivoHotJobActivity.this, WelvivoHotJobActivity.this)
                        .bind(view, data, position, hold);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onRefresh(boolean changeType) {
                getList(true);
            }

            @Override
            public void onLoadMore(List<Object> args) {
                getList(false);
            }
        }) {
            @Override
            public int getItemLayout(MixFeedItemBvo object) {
                // A null row gets the invalid-item layout instead of a feed layout.
                return object != null ? FeedItemBinder.getLayoutId(object, true) : cn.dorvavia.R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createViewHolder(View convertView, int layout) {
                FeedItemBinder binder = new FeedItemBinder(getActivity());
                return binder.createHolder(convertView, layout);
            }
        };
        listView.setOnScrollListener(new LoadMoreListView.ScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a touch-driven scroll restarts the timer; idle and fling states do not.
                if (getActivity() != null && !getActivity().isFinishing() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // 开始滑动时启动定时上报
                    Logger.info(TAG, "在滑动  feed埋点");
                    try {
                        if (commitHandler == null) {
                            commitHandler = new Handler();
                            commitHandler.post(task);
                            chance = 0;
                        }
                    } catch (Exception e) {
                        Logger.info(TAG, "exception=" + e);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Sends one click event at once with report type "1". It fills the same source and data fields
     * as commitData, adds ce "doc", and sends the event info itself rather than a queued
     * ReportedData.
     */
    private void onItemClickCommit(MixFeedItemBvo bvo) {
        cleanData();

        //单个传送
        eventInfoBean.setT("900033");
        eiSourceBean.setPage("menuHome");
        eiSourceBean.setFrom("clipHome");
        eiSourceBean.setCe("doc");

        eiSourceBean.setPos("" + bvo.getPostion());
        eiSourceBean.setIndex("" + bvo.getPostion() / 20);

        eiSourceBean.setChannel(title);
        eventInfoBean.setS(eiSourceBean);

        eiDataBean.setClipId(clipId);
        List<String> vedios = new ArrayList<>();
        List<String> images = new ArrayList<>();

        if (bvo.getJob() != null && bvo.getJob().getJobId() > 0) {
            eiDataBean.setItemId("" + bvo.getJob().getJobId());
        } else if (bvo.getArticle() != null) {
            if (bvo.getArticle().getJobInfo() != null) {
                eiDataBean.setItemId("" + bvo.getArticle().getJobInfo().getJobId());
            } else {
                eiDataBean.setItemId(bvo.getArticle().getItemId());
            }
            if (bvo.getArticle().getVideos() != null && bvo.getArticle().getVideos().size() > 0) {
                for (VideoBvo v : bvo.getArticle().getVideos()) {
                    vedios.add(v.getMp4());
                }
            }
            images = bvo.getArticle().getImageIds();
        }
        eiDataBean.setImages(images);
        eiDataBean.setVideos(vedios);
        eiDataBean.setDsExt(bvo.getDsExt(eiDataBean.getItemId()));
        eventInfoBean.setD(eiDataBean);

        Gson gson = new Gson();
        new EventReporter().report("1", "10020", gson.toJson(eventInfoBean));
    }

    /**
     * This overload sets no lbs extra, so lbs is null in the launched activity and is passed as
     * null to welvivoJobItems.
     */
    public static void start(Context context, String clipId, String catId, String type, String title) {
        Intent intent = new Intent(context, WelvivoHotJobActivity.class);
        intent.putExtra(REQUEST_PARAM_CATEID, catId);
        intent.putExtra(REQUEST_PARAM_TYPE, type);
        intent.putExtra(REQUEST_PARAM_TITLE, title);
        intent.putExtra(REQUEST_PARAM_CLIPID, clipId);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload but also passes lbs, which is forwarded on every page request.
     */
    public static void start(Context context, String clipId, String catId, String type, String title, String lbs) {
        Intent intent = new Intent(context, WelvivoHotJobActivity.class);
        intent.putExtra(REQUEST_PARAM_CATEID, catId);
        intent.putExtra(REQUEST_PARAM_TYPE, type);
        intent.putExtra(REQUEST_PARAM_TITLE, title);
        intent.putExtra(REQUEST_PARAM_LBS, lbs);
        intent.putExtra(REQUEST_PARAM_CLIPID, clipId);
        context.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(cn.dorvavia.R.style.app_theme);
        setContentView(cn.dorvavia.R.layout.activity_welvivo_hot_job);
        initSlidingMenu(false);


        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        cateId = getIntent().getStringExtra(REQUEST_PARAM_CATEID);
        type = getIntent().getStringExtra(REQUEST_PARAM_TYPE);
        title = getIntent().getStringExtra(REQUEST_PARAM_TITLE);
        lbs = getIntent().getStringExtra(REQUEST_PARAM_LBS);
        clipId = getIntent().getStringExtra(REQUEST_PARAM_CLIPID);
        initView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sends a duration event, so a visit broken by several pauses gives several
        // reports, each timed from the latest onResume.
        onShowDuraCommit();
    }

    @Override
    public void onResume() {
        super.onResume();
        startShowTime = System.currentTimeMillis();
    }

    @Override
    public void setStatusBar() {
        // Where ImmersionBar cannot darken status bar text, the bar is left unchanged. Otherwise
        // it is set white with dark text.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.
                statusBarColor(cn.dorvavia.R.color.bg_white)
                .statusBarDarkFont(true)
                .init();

    }


    //上报时长
    private void onShowDuraCommit() {
        try {
            Logger.info(TAG, "onShowDuraCommit");
            EiSourceBean eiSourceBean = new EiSourceBean();
            eiSourceBean.setPage("menuHome");
            eiSourceBean.setChannel(title);
            eiSourceBean.setFrom("clipHome");
            EventInfoBean eventInfoBean = new EventInfoBean();
            eventInfoBean.setT("900033");
            eventInfoBean.setS(eiSourceBean);
            EiDataBean eiDatas = new EiDataBean();
            // Milliseconds since startShowTime. For example, resuming at 10000 and pausing at
            // 25000 reports "15000".
            eiDatas.setDura("" + (System.currentTimeMillis() - startShowTime));
            eiDatas.setClipId(clipId);
            eventInfoBean.setD(eiDatas);

            Gson gson = new Gson();
            // Duration events use report type "4", clicks use "1", and both use eid 10020.
            new EventReporter().report("4", "10020", gson.toJson(eventInfoBean));
        } catch (Exception e) {
            Logger.error(TAG, "onShowDuraCommit error ", e);
        }
    }

    @Override
    public void click(MixFeedItemBvo item) {
        onItemClickCommit(item);
    }

    @Override
    public void click(MixFeedItemBvo data, int position, View convertView, MixFeedClickMeta meta) {
    }

    /**
     * Posted on commitHandler. It builds a new Timer and task on each start, since a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                myTimerTask = new CommitTimerTask();
                timer = new Timer();
                // The first tick runs at once, with delay 0, and then every 8000 ms until the task
                // cancels the timer.
                timer.schedule(myTimerTask, 0, 1000 * 8);//8秒上报一次
            } catch (Exception e) {// 捕获上报发生的所有异常
                Logger.warn(TAG, "Runnable task error ", e);
            }
        }
    };
}
