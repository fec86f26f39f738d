/*
 * Shows one kind of like list, chosen by the intent's "type" extra, as a paged list with
 * pull-to-refresh and load-more over a RecyclerView. initView reads the type, wires the views and
 * asks for the first page. Refresh sets nextPage back to 0 before asking again, and load-more asks
 * for nextPage. Each response passes through handleLikeListResult, which replaces the rows on page
 * 0 and appends them otherwise, then stores the server's next cursor in nextPage. Tapping a row
 * opens a detail dialog whose boolean flag depends on type.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.ActivityController;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.divider.BGADivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeListBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeListDataBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter.JYLikeListAdapter;
import com.dormevio.zhiyue.android.view.widget.JiaoYouDetailDialog;

import refresh.LoadingRefreshHolder;
import http.HttpResponse;
import callback.JsonResponseCallback;

import java.io.IOException;
import java.util.List;

public class JiaoYouLikeListFragment extends ActivityController
        implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BGAOnRVItemClickListener,
        BGAOnItemChildClickListener {
    private JYLikeListAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Sent with every request as the page size, as a string.
     */
    private int pageSize = 20;
    /**
     * Doubles as the request cursor and the first-page marker: 0 means the next response replaces
     * the list, and any other value means it is appended.
     */
    private int nextPage = 0;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * List kind, sent to the server and used to pick the dialog flag; it stays 0 when initView
     * gets no Intent, and is 1 when the extra is missing.
     */
    private int type;

    public JiaoYouLikeListFragment(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean initView(Bundle savedInstanceState, Object data) {
        if (data instanceof Intent) {
            Intent intent = (Intent) data;
            type = intent.getIntExtra("type", 1);
        }
        setupViews();
        requestLikeList();
        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void release() {

    }

    @Override
    public void updateData(Object data, boolean refresh) {

    }

    private void setupViews() {
        emptyView = activity.findViewById(R.id.ajyll_empty);
        // Pull-down refresh and load-more both call back into this class through the delegate set
        // below.
        refreshLayout = (BGARefreshLayout) activity.findViewById(R.id.bgarl_ajyll);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        LoadingRefreshHolder loadingRefreshView = new LoadingRefreshHolder(activity, true);
        refreshLayout.setRefreshViewHolder(loadingRefreshView);

        recyclerView = (RecyclerView) activity.findViewById(R.id.rv_ajyll);
        recyclerView.addItemDecoration(new BGADivider(activity, R.drawable.shape_line_main));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new JYLikeListAdapter(recyclerView, R.layout.item_jiaoyou_like_list_item);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The adapter's header-and-footer wrapper is what the RecyclerView displays, not the
        // adapter itself.
        recyclerView.setAdapter(adapter.getHeaderAndFooterAdapter());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // -1 means there are no more pages
        if (nextPage == -1) {
            this.refreshLayout.endLoadingMore();
            return false;
        }
        requestLikeList();
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the cursor first makes handleLikeListResult treat the reply as page 0, so it
        // replaces the rows instead of appending to them.
        nextPage = 0;
        requestLikeList();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Looks up the row's bean by the clicked position in the adapter's data.
        JiaoyouItemsBean itemsBean = adapter.getData().get(position);
        if (itemsBean != null) {
            // Types 1, 3 and 4 open the dialog with true, and types 2 and 5 with false; any other
            // type opens nothing.
            switch (type) {
                case 1:
                    //我喜欢的
                    new JiaoYouDetailDialog(activity, itemsBean, true);
                    break;
                case 2:
                    //喜欢我的
                    new JiaoYouDetailDialog(activity, itemsBean, false);
                    break;
                case 3:
                    //我超喜欢的
                    new JiaoYouDetailDialog(activity, itemsBean, true);
                    break;
                case 4:
                    //双向喜欢的
                    new JiaoYouDetailDialog(activity, itemsBean, true);
                    break;
                case 5:
                    new JiaoYouDetailDialog(activity, itemsBean, false);
                    break;
            }
        }
    }

    private void requestLikeList() {
        // Every argument goes out as a string; for example type 2 on the first page sends "2",
        // "0", "20".
        application.getModel().likeList(this, type + "", nextPage + "", pageSize + "", new JsonResponseCallback<JiaoYouLikeListBean>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                // On a failed or null response nothing changes, including the empty view; the
                // refresh and load-more indicators end either way.
                if (response.isSuccess()) {
                    JiaoYouLikeListBean rep = (JiaoYouLikeListBean) response.getResult();
                    if (rep != null) {
                        handleLikeListResult(rep);
                        // Checked after the page is applied, so an empty reply to a refresh clears
                        // the list and shows the empty view.
                        if (adapter.getData() == null || adapter.getData().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public Class<JiaoYouLikeListBean> parserResultBean() {
                return JiaoYouLikeListBean.class;
            }
        });
    }

    private void handleLikeListResult(JiaoYouLikeListBean rep) {
        if (rep == null) {
            return;
        }
        JiaoYouLikeListDataBean data = rep.getData();
        if (data == null) {
            return;
        }
        List<JiaoyouItemsBean> likeList = data.getItems();
        if (likeList == null || likeList.size() == 0) {
            // An empty page 0 empties the list, so a refresh shows no stale items.
            if (nextPage == 0) {
                adapter.clear();
            }
            return;
        }
        if (likeList.size() > 0) {
            if (nextPage == 0) {
                adapter.setData(likeList);
            } else {
                adapter.addMoreData(likeList);
            }
        }
        // The server's cursor becomes the next request's page; for example page 0 with 20 rows and
        // next 1 sets the rows and nextPage becomes 1, and a reply of -1 makes load-more stop
        // without a request.
        nextPage = data.getNext();
    }
}
