// Stand-in for the multi-column list library's com.huewu.pla.lib.MultiColumnPullToRefreshListView
// (not served): a refresh header at row 0 above the rows; setRefreshing() starts a refresh and
// tells the OnRefreshListener.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class MultiColumnPullToRefreshListView extends MultiColumnListView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean showLastUpdatedText;
    private long lastUpdated;

    public MultiColumnPullToRefreshListView(Context context) {
        this(context, null);
    }

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new TextView(context);
        header.setVisibility(View.GONE);
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setShowLastUpdatedText(boolean show) {
        showLastUpdatedText = show;
    }

    /**
     * A refresh can start only through this call in this stub, because it has no pull gesture; in
     * the library, dragging the list down past its header also starts one.
     */
    public void setRefreshing() {
        refreshing = true;
        header.setText("…");
        header.setVisibility(View.VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        lastUpdated = System.currentTimeMillis();
        if (showLastUpdatedText) {
            header.setText(DateFormat.getDateTimeInstance().format(new Date(lastUpdated)));
        }
        header.setVisibility(View.GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
