/*
 * Runs the mutual-help column on a given root view. setClipMeta must be called before onCreate,
 * which builds the list, refresh layout, ranking and ask buttons once and then loads the first
 * page. load fetches one page through AsyncQuery: a refresh sends an empty cursor and replaces the
 * adapter data, while load-more sends the saved next cursor and appends. The loading flag keeps
 * only one request running, and finished stops load-more after the last page.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.MutualMainAdapter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

/**
 * The mutual-help column (its screen and its clip fragment): the column's questions page by page in a list
 * (pull to refresh, more at the end), the ranking of its helpers and the button that asks a question.
 */
public class MutualController implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Passed to the question form; onActivityResult reloads the list only for this code.
     */
    public static final int REQUEST_ASK_FOR_HELP = 17100;

    private final Activity activity;
    private final View root;
    private final int type;
    private ClipMeta clipMeta;
    private MutualMainAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Cursor returned with the last page; an empty string asks for the first page.
     */
    private String next = "";
    /**
     * True while a request runs; a second load call meanwhile returns at once.
     */
    private boolean loading;
    /**
     * Set when the server's cursor is null, empty or "-1".
     */
    private boolean finished;

    public MutualController(Activity activity, View root, int type) {
        this.activity = activity;
        this.root = root;
        this.type = type;
    }

    public void setClipMeta(ClipMeta clipMeta) {
        this.clipMeta = clipMeta;
    }

    private String getClipId() {
        return clipMeta == null ? "" : clipMeta.getId();
    }

    /** Builds the screen once and loads the first page; false when there is no column to show. */
    public boolean onCreate(Bundle savedInstanceState, Object args) {
        // A repeated call returns true without rebuilding, so views and listeners are not set up
        // twice.
        if (adapter != null) {
            return true;
        }
        // Without a column (setClipMeta not called or given null) nothing is built and the caller
        // gets false.
        if (clipMeta == null) {
            return false;
        }
        ((TextView) root.findViewById(R.id.tv_amw_title)).setText(clipMeta.getName());
        RecyclerView list = root.findViewById(R.id.rv_amm);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MutualMainAdapter(activity, list, getClipId());
        list.setAdapter(adapter);
        refreshLayout = root.findViewById(R.id.bgarl_amm);
        refreshLayout.setDelegate(this);
        root.findViewById(R.id.tv_hnw_title_right).setOnClickListener(v -> MutualRankingActivity.start(activity, getClipId()));
        root.findViewById(R.id.iv_amm_ask_for_help).setOnClickListener(v -> askForHelp());
        load(false);
        return true;
    }

    /** Opens the question form of this column. */
    private void askForHelp() {
        try {
            // Any exception from opening the form is shown as a toast with its message.
            PublishActivityFactory.startHelpPublish(activity, new TougaoDraft(), getClipId(), 0, REQUEST_ASK_FOR_HELP);
        } catch (Exception e) {
            ToastUtils2.showToast(activity, e.getMessage());
        }
    }

    private void load(final boolean more) {
        if (loading) {
            return;
        }
        loading = true;
        // A refresh ignores the saved cursor and starts from the first page.
        final String cursor = more ? next : "";
        new AsyncQuery<MixFeedBvo>() {
            @Override
            public void query(ResultBox box) throws Exception {
                box.result = ZhiyueApplication.getInstance().getZhiyueModel().mutualItems(getClipId(), cursor);
            }
        }.setCallback(new AsyncQuery.QueryCallback<MixFeedBvo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, MixFeedBvo page, int count) {
                // The flag and both refresh animations are reset before the error check, so a
                // failed load still stops the spinners.
                loading = false;
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (error != null || page == null) {
                    ToastUtils2.showToast(activity, activity.getString(R.string.load_fail));
                    return;
                }
                next = page.getNext();
                // Example: next "-1" sets finished, and the next load-more request then returns
                // false without loading.
                finished = next == null || next.isEmpty() || "-1".equals(next);
                if (more) {
                    adapter.addMoreData(page.getArticles());
                } else {
                    adapter.setData(page.getArticles());
                }
            }
        }).execute();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false and starts no request when the last page is in or a request is running.
        if (finished || loading) {
            return false;
        }
        load(true);
        return true;
    }

    /** A question asked from here shows at once: the list starts over. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only after the form reports RESULT_OK and after onCreate has built the adapter.
        if (requestCode == REQUEST_ASK_FOR_HELP && resultCode == Activity.RESULT_OK && adapter != null) {
            load(false);
        }
    }

    public void onResume(Object args, boolean visible) {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void onFinish() {
    }

    public void finish() {
        activity.finish();
    }
}
