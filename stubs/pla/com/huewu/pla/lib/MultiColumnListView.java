// Stand-in for the multi-column list library's com.huewu.pla.lib.MultiColumnListView (not served):
// tells its OnLoadMoreListener once the last row shows, until onLoadMoreComplete.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int DEFAULT_COLUMN_NUMBER = 2;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMoreComplete = true;

    public MultiColumnListView(Context context) {
        this(context, null);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (loadingMoreComplete && onLoadMoreListener != null) {
            loadingMoreComplete = false;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void onLoadMoreComplete() {
        loadingMoreComplete = true;
    }

    public boolean isLoadingMoreComplete() {
        return loadingMoreComplete;
    }

    /**
     * This stub always returns 2, though its rows show in one column; the library lays its rows
     * out in as many columns as this number.
     */
    public int getColumnNumber() {
        return DEFAULT_COLUMN_NUMBER;
    }
}
