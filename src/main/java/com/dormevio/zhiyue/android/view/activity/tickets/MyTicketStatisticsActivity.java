/*
 * Shows a paged report of ticket records for one of three statuses (buy, consume, refund), which
 * the user picks with a radio group. loadTicketReport fetches one page of 20 through
 * zhiyueModel.ticketReportList inside an AsyncQuery, and its callback either fills the adapter or
 * shows the empty or failed state. resetFooter then installs a load-more listener that fetches the
 * next page. currentStatus and offset are shared between loads, and each load keeps a copy of the
 * status it asked for so that results for a status the user has left are dropped. Anonymous users
 * are sent to login first, and the first load then happens in onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MyTicketStatisticsActivity extends ZhiyueSlideActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "MyTicketStatisticsActivity";
    /**
     * Passed to VipLoginActivity.startForResult and checked again in onActivityResult to tell the
     * login result apart.
     */
    public static final int REQUEST_CODE_LOGIN = 1;

    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;

    private static final String PARAM_TICKETID = "ticketId";
    private static final String PARAM_STATUS = "status";
    /**
     * These status codes are sent as the status argument of ticketReportList and can also arrive
     * through the PARAM_STATUS extra.
     */
    public static final int MYTICKETS_REQUEST_STATUS_BUY = 1;
    public static final int MYTICKETS_REQUEST_STATUS_CONSUME = 2;
    public static final int MYTICKETS_REQUEST_STATUS_REFUND = 3;
    private RelativeLayout header;
    private LoadMoreListView listView;
    private ViewStub loadFailViewstub;
    private TicketReportAdapter adapter;
    private LoadFailedView loadFailedView;
    /**
     * These fields belong to this instance. onCreateImpl sets currentStatus and ticketId from
     * the intent, and offset is reset when a reload runs.
     */
    private int currentStatus = MYTICKETS_REQUEST_STATUS_BUY;
    private TextView tvTitle;
    private TextView text_no_any;
    /**
     * Paging cursor for the next request, sent as a decimal string. It becomes 0 on a reload and
     * is then replaced by the response's next value.
     */
    private long offset = 0;
    /**
     * Stays 0 when the intent carries no ticket id, and is passed unchanged to every report query.
     */
    private long ticketId;
    private RadioGroup mts_rg;
    private RadioButton mts_rb_buy;
    private RadioButton mts_rb_consume;
    private RadioButton mts_rb_refund;


    /**
     * No extras are set here, so onCreateImpl falls back to the buy status and ticket id 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyTicketStatisticsActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, MyTicketStatisticsActivity.class);
        intent.putExtra(PARAM_TICKETID, 0);
        intent.putExtra(PARAM_STATUS, status);
        context.startActivity(intent);
    }

    public static void start(Context context, long ticketId, int status) {
        Intent intent = new Intent(context, MyTicketStatisticsActivity.class);
        intent.putExtra(PARAM_TICKETID, ticketId);
        intent.putExtra(PARAM_STATUS, status);
        context.startActivity(intent);
    }

    private void initView() {
        loadFailViewstub = (ViewStub) findViewById(cn.dorvavia.R.id.tickey_list_load_failed_stub);
        // A retry from the failure view always reloads from the first page.
        loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                loadTicketReport(true);
            }
        });
        mts_rg = (RadioGroup) findViewById(cn.dorvavia.R.id.mts_rg);
        mts_rg.setOnCheckedChangeListener(this);
        mts_rb_buy = (RadioButton) findViewById(cn.dorvavia.R.id.mts_rb_buy);
        mts_rb_consume = (RadioButton) findViewById(cn.dorvavia.R.id.mts_rb_consume);
        mts_rb_refund = (RadioButton) findViewById(cn.dorvavia.R.id.mts_rb_refund);
        listView = (LoadMoreListView) findViewById(cn.dorvavia.R.id.tickey_statisics_list);
        header = (RelativeLayout) findViewById(cn.dorvavia.R.id.header);
        tvTitle = (TextView) findViewById(cn.dorvavia.R.id.tv_real_header_title);
        text_no_any = (TextView) findViewById(cn.dorvavia.R.id.text_no_any);
        tvTitle.setText("数据报表");
        findViewById(cn.dorvavia.R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts with no rows; setData appends each fetched page to it.
        adapter = new TicketReportAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // If a load-more is already running, the pull gesture only ends its refresh
                // indicator, so two loads never run at once from a pull.
                if (isDataLoading()) {
                    destroyLoading(); // prevent pull refresh
                } else {
                    loadTicketReport(true);
                }
            }
        });
    }

    /**
     * Only the pull-refresh state is ended here; a running load-more is left as it is.
     */
    private void destroyLoading() {
        destroyRefreshing();
    }

    private void destroyRefreshing() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    private boolean isDataLoading() {
        return listView.isLoadingMore();
    }

    private boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void loadTicketReport(final boolean reload) {
        // Snapshot of the status for this request. It is compared with currentStatus after the
        // query and in the callback, so a reply for a tab the user has switched away from changes
        // neither offset nor the list.
        final int requestStatus = currentStatus;
        text_no_any.setVisibility(View.GONE);
        new AsyncQuery<TicketReport>() {
            @Override
            public void query(AsyncQuery<TicketReport>.QueryResult result) throws Exception {
                // offset is reset inside the query step rather than before it, so the request
                // below always uses 0 on a reload.
                if (reload) {
                    offset = 0;
                }
                TicketReport search = zhiyueModel.ticketReportList(ticketId, requestStatus, String.valueOf(offset), 20);
                result.data = search;
                if (search != null && search.getItems() != null) {
                    result.count = search.getItems().size();
                } else {
                    result.count = 0;
                }
                // Example: the response has next = 40, so the next load-more sends "40". A
                // response without data sets offset back to 0.
                if (requestStatus == currentStatus) {
                    offset = result.data != null ? result.data.getNext() : 0;
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<TicketReport>() {

            @Override
            public void onBegin() {
                // Marking the list as loading makes isDataLoading true, which blocks a pull
                // refresh or a load-more from starting a second request.
                if (reload) {
                    listView.setLoadingMore();
                }
            }

            @Override
            public void handle(Exception ex, TicketReport search, int totalScore) {
                // Any exception thrown while updating the views is logged at debug level and
                // swallowed.
                try {
                    if (requestStatus != currentStatus) {
                        return;
                    }
                    loadFailedView.setVisibility(View.GONE, false);
                    destroyRefreshing();
                    // On failure, a reload also switches the list to its no-data state. The
                    // failure view and a toast are shown either way, with the exception message
                    // appended to the get_fail text when there is one.
                    if (ex != null || search == null) {
                        if (reload) {
                            setNoData("");
                        }
                        loadFailedView.setVisibility(View.VISIBLE, false);
                        ToastUtils2.showToast(getActivity(),
                                getActivity().getString(cn.dorvavia.R.string.get_fail) + (ex != null ? ex.getMessage() : ""));
                        return;
                    }
                    boolean is_list_empty = search.getItems() == null || search.getItems().size() == 0;
                    // An empty page shows the no-data state when no rows remain, and otherwise
                    // ends paging.
                    if (is_list_empty) {
                        if (reload) {
                            // Clearing first means an empty first page leaves a count of 0, so the
                            // no-data text is shown instead of stale rows.
                            adapter.clearData();
                        }
                        if (adapter.getCount() == 0) {
                            setNoData("");
                            text_no_any.setVisibility(View.VISIBLE);
                        } else {
                            resetFooter(false);
                        }
                        return;
                    }
                    if (reload) {
                        adapter.clearData();
                    }
                    setData(search);
                    boolean show_footer = search.getItems() != null && search.getItems().size() > 0;
                    // A positive next means the server has more rows. For example, next = 20
                    // installs the load-more listener, while next = 0 marks the end of the list.
                    boolean next = search != null && search.getNext() > 0;
                    if(!show_footer){
                        setNoData("");
                    }else {
                        resetFooter(next);
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "loadTicketReport handle error : ", e);
                }
            }
        }).execute();

    }

    /**
     * Appends rather than replaces; callers clear the adapter first when reloading.
     */
    public void setData(TicketReport searchResult) {
        adapter.addData(searchResult);
    }

    /**
     * The given text is set as the list's no-data text before the list switches to its no-data
     * state.
     */
    public void setNoData(String errorText) {
        listView.setNoDataText(errorText);
        listView.setNoData();
    }

    /**
     * false marks the end of paging, but only when rows are already shown. true installs a
     * listener that loads the next page unless a load or refresh is running, and it returns
     * whether it started one.
     */
    public void resetFooter(boolean show_footer) {
        if (!show_footer) {
            if (adapter != null && adapter.getCount() > 0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new LoadMoreListView.LoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (!isDataLoading() && !isRefreshing()) {
                        loadTicketReport(false);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The buttons are checked in order instead of using checkedId. If none is checked,
        // currentStatus keeps its previous value.
        if (mts_rb_buy.isChecked()) {
            currentStatus = MYTICKETS_REQUEST_STATUS_BUY;
        } else if (mts_rb_consume.isChecked()) {
            currentStatus = MYTICKETS_REQUEST_STATUS_CONSUME;
        } else if (mts_rb_refund.isChecked()) {
            currentStatus = MYTICKETS_REQUEST_STATUS_REFUND;
        }
        // The old rows are dropped before switching status. setRefreshing puts the list into the
        // refresh state, and its refresh listener then reloads from offset 0 with the new status.
        // When a load is already running, the reload is started directly.
        adapter.clearData();
        if (isRefreshing() || isDataLoading()) {
            loadTicketReport(true);
        } else {
            listView.setRefreshing();
        }

    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and the intent extras must be
        // read before the first load uses them.
        super.onCreateImpl(savedInstanceState);
        setTheme(cn.dorvavia.R.style.app_theme);
        setContentView(cn.dorvavia.R.layout.activity_my_ticket_statistics);
        application = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        currentStatus = getIntent().getIntExtra(PARAM_STATUS, MYTICKETS_REQUEST_STATUS_BUY);
        ticketId = getIntent().getLongExtra(PARAM_TICKETID, 0);

        initSlidingMenu();
        initView();
        // For an anonymous user nothing is loaded here, and the list stays empty until the login
        // result arrives.
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
        }else {
            loadTicketReport(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result code of 1 reloads the list, and so does RESULT_OK for any request. Every
        // other result leaves the list as it is.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == 1) {
            loadTicketReport(true);
        } else if (resultCode == RESULT_OK) {
            loadTicketReport(true);
        }
    }
}
