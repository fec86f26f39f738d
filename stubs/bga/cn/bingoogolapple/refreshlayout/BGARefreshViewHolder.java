// Stand-in for the refresh library's cn.bingoogolapple.refreshlayout.BGARefreshViewHolder (not
// served): what a BGARefreshLayout shows while it refreshes or loads more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The header shown while refreshing, or null for none. */
    public abstract View getRefreshHeaderView();

    public void changeToRefreshing() {
    }

    public void onEndRefreshing() {
    }
}
