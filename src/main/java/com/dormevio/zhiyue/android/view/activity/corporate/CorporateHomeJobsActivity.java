/*
 * Shows a pull-to-refresh list of job-posting items that can load more pages, for the user ID
 * passed in the launching intent. onCreateImpl reads the ID, builds the adapter, wires the views
 * and then runs a first refreshing load. loadUserActivities asks the user-activities manager, off
 * the main thread, for items of type offerJobs in pages of 20. Its callback replaces the adapter's
 * items and then chooses one of three list states: an empty-state view, a "no more" footer, or a
 * load-more listener. Pull-to-refresh, load-more and the failure view's retry all call
 * loadUserActivities again, guarded by the list's loading and refreshing flags.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

@RequiresApiLevel(32)
public class CorporateHomeJobsActivity extends FrameActivityBase {

    /**
     * Activity type sent to the manager for both the first page and later pages, so both paths
     * read the same list.
     */
    public static final String TYPE_ACTIVITIES_OFFERJOBS = "offerJobs";

    private static final String TAG = "CorporateHomeJobsActivity";
    /**
     * Intent extra key shared by start, which writes it, and onCreateImpl, which reads it back
     * into userId.
     */
    private static final String USERID = "userId";
    private String userId;
    private TextView tvTitle;
    private RelativeLayout header;
    private LoadMoreListView listView;
    private View root;
    private ViewStub loadFailViewstub;
    private LoadFailedView loadFailedView;
    private ZhiyueModel zhiyueModel;
    private CorporateJobsAdapter adapter;
    public static void start(Context context, String userId){
        Intent intent = new Intent(context, CorporateHomeJobsActivity.class);
        intent.putExtra(USERID,userId);
        context.startActivity(intent);
    }

    private void initView() {
        loadFailViewstub = findViewById(R.id.corporate_home_jobs_load_failed_stub);
        // The failure view wraps the stub, and retry runs a fresh first-page load with the userId
        // stored in onCreateImpl.
        loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                loadUserActivities(userId, true);
            }
        });
        root = findViewById(R.id.oui_root);
        listView = findViewById(R.id.corporate_Jobs_list);
        header = findViewById(R.id.header);
        tvTitle = header.findViewById(R.id.tv_real_header_title);
        tvTitle.setText("招聘职位");

        View backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created in onCreateImpl before initView is called, so it is already
        // non-null here; calling initView first would attach a null adapter.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // While a load-more query is running, a pull does not start a second query;
                // destroyLoading only ends the refresh animation so the header does not stay open.
                if (!isDataLoading()) {
                    loadUserActivities(userId, true);
                } else {
                    destroyLoading();
                }
            }
        });
    }

    /**
     * In the refresh path, count is the size of the returned page, or 0 when it is null. In the
     * more path, count is what loadUserActivitiesMore returns and data is re-read with
     * getActivities, and the callback puts that whole result into the adapter.
     */
    private void loadUserActivities(String userId, boolean refresh) {
        new AsyncQuery<ItemTypeMetas>() {

            @Override
            public void query(AsyncQuery<ItemTypeMetas>.Result result) throws Exception {

                if(refresh){
                    ItemTypeMetas metas = zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, TYPE_ACTIVITIES_OFFERJOBS, 20);
                    result.data = metas;
                    result.count = metas==null?0:metas.size();
                }else {
                    result.count = zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, TYPE_ACTIVITIES_OFFERJOBS, 20);
                    result.data = zhiyueModel.getUserActivitysManager().getActivities(userId, TYPE_ACTIVITIES_OFFERJOBS);
                }
            }

        }.setCallback(new AsyncQuery.QueryCallback<ItemTypeMetas>() {

            @Override
            public void handle(Exception error, ItemTypeMetas data, int count) {
                // The failure view is hidden first, so a successful retry clears an earlier
                // failure.
                loadFailedView.setVisibility(View.GONE, false);
                // The pull animation ends on both success and failure.
                destroyRefreshing();
                if (error != null || data == null) {
                    loadFailedView.setVisibility(View.VISIBLE, false);
                    // On failure, rows already shown stay and get a load-more footer back; with no
                    // rows the empty state shows. The toast adds the error message only when an
                    // exception exists.
                    if (adapter != null && adapter.getCount() > 0) {
                        resetFooter(true);
                    } else {
                        setNoData("");
                    }
                    ToastUtils2.showToast(CorporateHomeJobsActivity.this, getString(R.string.get_fail)
                            + (error != null ? error.getMessage() : ""));
                } else {
                    setData(data.getItems());
                    // For example, getLongNext of 0 gives haveMore false, so the footer shows "no
                    // more". An empty item list shows the empty state whatever haveMore is.
                    boolean haveMore = data.getLongNext() > 0;
                    if (data.getItems() == null|| data.getItems().size() <= 0) {
                        setNoData("");
                    } else {
                        resetFooter(haveMore);
                    }
                }

            }

            @Override
            public void onBegin() {
                // Marking the list as loading before the query runs is what isDataLoading later
                // reads, and it stops overlapping load-more or refresh queries.
                listView.setLoadingMore();
            }

        }).execute();
    }

    private boolean isDataLoading() {
        return listView.isLoading();
    }

    public void setData(List<MixFeedItemBvo> items) {
        adapter.setItems(items);
    }

    private void destroyLoading() {
        destroyRefreshing();
    }

    private void destroyRefreshing() {
        // onRefreshComplete is called only while a refresh is showing.
        if (isRefreshing())
            listView.onRefreshComplete();
    }

    private boolean isRefreshing() {
        return listView.isRefreshing();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The theme and layout are set before any findViewById in initView, and the model and
        // userId are set before the first load uses them.
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_corporate_home_jobs);
        userId =  getIntent().getStringExtra(USERID);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        adapter = new CorporateJobsAdapter(this,new ArrayList<>());
        initSlidingMenu();
        initView();
        loadUserActivities(userId, true);

    }

    /**
     * If haveMore is false, "no more" shows only when the adapter has rows, so an empty list keeps
     * its empty state. If it is true, the listener loads the next page unless a load or refresh is
     * already running, and its return value tells the list whether a load started.
     */
    public void resetFooter(boolean haveMore) {
        if (!haveMore) {
            if (adapter != null && adapter.getCount() >0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new LoadMoreListView.LoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (!isDataLoading() && !isRefreshing()) {
                        loadUserActivities(userId, false);
                        return true;
                    }
                    return false;
                }
            });
        }

    }
    /**
     * The text is set before the empty state is shown; every call in this class passes an empty
     * string.
     */
    public void setNoData(String text) {
        listView.setNoDataText(text);
        listView.setNoData();
    }

    @Override
    public void setStatusBar() {
        // On devices where dark status-bar text is unsupported, the inherited status bar is left
        // as it is; otherwise the bar is white with dark text.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.bg_white).statusBarDarkFont(true)
                .init();
    }
}
