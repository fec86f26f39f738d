// Stand-in for the refresh library's cn.bingoogolapple.refreshlayout.BGARefreshLayout (not
// served): a vertical layout that tells its delegate when a refresh or a load of more rows begins
// and tracks both until they end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Nothing here reads touches or scrolling, so a refresh or a load of more rows starts only through
 * beginRefreshing or beginLoadingMore, unlike the library, which starts them from a pull-down or a
 * scroll to the list's end.
 */
public class BGARefreshLayout extends LinearLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more rows are being loaded. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private View headerView;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (headerView != null) {
            removeView(headerView);
        }
        refreshViewHolder = holder;
        headerView = holder == null ? null : holder.getRefreshHeaderView();
        if (headerView != null) {
            headerView.setVisibility(GONE);
            addView(headerView, 0);
        }
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void beginRefreshing() {
        if (refreshing || !pullDownRefreshEnable) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (refreshViewHolder != null) {
            refreshViewHolder.changeToRefreshing();
        }
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (refreshViewHolder != null) {
            refreshViewHolder.onEndRefreshing();
        }
    }

    /**
     * No footer is shown while more rows load.
     */
    public void beginLoadingMore() {
        if (loadingMore || refreshing || refreshViewHolder == null || !refreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        loadingMore = delegate != null && delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
