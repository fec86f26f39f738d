package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.dorvavia.R;

/**
 * A list that is refreshed by pulling it down from its top and that asks its {@link LoadMoreListener}
 * for the next page when it is scrolled to its last row. Its footer tells the loading state: loading,
 * loading more, no more data, or no data at all (with its own text and picture). While it loads, has
 * no more or has nothing, reaching the end asks for nothing.
 */
public class LoadMoreListView extends FrameLayout {

    /** Asked for the next page; returns whether it started loading it. */
    public interface LoadMoreListener {
        boolean onLoadMore();
    }

    /** The name some callers give {@link LoadMoreListener}. */
    public interface LoadMoreListListener extends LoadMoreListener {
    }

    /** Gets the list's scroll events. */
    public interface ScrollListener extends AbsListView.OnScrollListener {
    }

    /** Sees each touch on the list first; returns true to consume it. */
    public interface OnTouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }

    /** The pull-to-refresh header's labels. */
    public class LoadingLayout {
        public void setLastUpdatedLabel(CharSequence label) {
            headerLabel.setText(label);
            headerLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING_DATA = 1;
    private static final int STATE_LOADING_MORE = 2;
    private static final int STATE_NO_MORE = 3;
    private static final int STATE_NO_DATA = 4;

    private final ListView listView;
    private final View header;
    private final ImageView headerImage;
    private final TextView headerLabel;
    private final View footer;
    private final TextView footerText;
    private final ImageView noDataImage;
    private final LoadingLayout loadingLayout = new LoadingLayout();

    private int state = STATE_IDLE;
    private boolean refreshing;
    private boolean pullToRefreshEnabled = true;
    private boolean noDataImageVisible = true;
    private String noDataText;
    private float downY = -1;

    private LoadMoreListener loadMoreListener;
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener;
    private ScrollListener scrollListener;
    private OnTouchEventListener touchEventListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.coreview_load_more_list, this, true);
        listView = findViewById(R.id.lv_clml_list);
        header = findViewById(R.id.ll_clml_header);
        headerImage = findViewById(R.id.iv_clml_header);
        headerLabel = findViewById(R.id.tv_clml_header);
        footer = LayoutInflater.from(context).inflate(R.layout.coreview_load_more_footer, listView, false);
        footerText = footer.findViewById(R.id.tv_clmf_text);
        noDataImage = footer.findViewById(R.id.iv_clmf_no_data);
        noDataText = context.getString(R.string.coreview_no_data);
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    reachedEnd();
                }
            }
        });
        showState();
    }

    /** The end of the list is on screen: asks for the next page unless a load runs or nothing more is left. */
    private void reachedEnd() {
        if (loadMoreListener == null || refreshing || state != STATE_IDLE) {
            return;
        }
        if (loadMoreListener.onLoadMore()) {
            setLoadingMore();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /** Arms load-more with the listener: the list leaves its loading or no-more state. */
    public void setMore(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        state = STATE_IDLE;
        showState();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        setMore(listener);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ListView> listener) {
        this.refreshListener = listener;
    }

    /** Only the modes that allow pulling let the list be refreshed by a pull. */
    public void setMode(PullToRefreshBase.Mode mode) {
        setPullToRefreshEnabled(mode.permitsPullToRefresh());
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public LoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public void setLoadingDrawable(Drawable drawable) {
        headerImage.setImageDrawable(drawable);
    }

    public void setLoadingDraw(int drawableId) {
        headerImage.setImageResource(drawableId);
    }

    public void setHeaderBackground(int color) {
        header.setBackgroundColor(color);
    }

    // ---- refresh ----

    /** Shows the refresh header and asks the refresh listener for fresh data. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            // This list is no PullToRefreshBase view of its own; the listeners do not read the view.
            refreshListener.onRefresh(null);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    // ---- loading states ----

    public void setLoadingData() {
        state = STATE_LOADING_DATA;
        showState();
    }

    public void setLoadingMore() {
        state = STATE_LOADING_MORE;
        showState();
    }

    /** A page has loaded and more may follow. */
    public void onLoadMoreComplete() {
        state = STATE_IDLE;
        showState();
    }

    public void setNoMoreData() {
        state = STATE_NO_MORE;
        showState();
    }

    public void setNoData() {
        state = STATE_NO_DATA;
        showState();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        showState();
    }

    public void setNoDataImageVisible(boolean visible) {
        noDataImageVisible = visible;
        showState();
    }

    public boolean isLoadingData() {
        return state == STATE_LOADING_DATA;
    }

    public boolean isLoadingMore() {
        return state == STATE_LOADING_MORE;
    }

    public boolean isLoading() {
        return isLoadingData() || isLoadingMore();
    }

    private void showState() {
        noDataImage.setVisibility(state == STATE_NO_DATA && noDataImageVisible ? VISIBLE : GONE);
        switch (state) {
            case STATE_LOADING_DATA:
            case STATE_LOADING_MORE:
                footerText.setText(R.string.coreview_loading);
                break;
            case STATE_NO_MORE:
                footerText.setText(R.string.coreview_no_more);
                break;
            case STATE_NO_DATA:
                footerText.setText(noDataText);
                break;
            default:
                footerText.setText("");
        }
        footer.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
    }

    // ---- pull to refresh ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventListener != null && touchEventListener.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pullDistance = downY < 0 ? 0 : event.getY() - downY;
                downY = -1;
                if (pullToRefreshEnabled && pullDistance > getResources().getDisplayMetrics().density * 80) {
                    setRefreshing();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean atTop() {
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        return first == null || first.getTop() >= listView.getPaddingTop();
    }
}
