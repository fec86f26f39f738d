/*
 * Supplies a text-only refresh header to the refresh layout and switches it between its idle text
 * and its loading text as a refresh starts and ends.
 */
package refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/** The refresh header of the app's pull-to-refresh lists: a line of text telling what happens. */
public class LoadingRefreshHolder extends BGARefreshViewHolder {
    private TextView header;

    public LoadingRefreshHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // The view is created lazily on the first call and reused, so every later call returns the
        // same view.
        if (header == null) {
            header = new TextView(mContext);
            header.setGravity(Gravity.CENTER);
            header.setText("下拉刷新");
        }
        return header;
    }

    @Override
    public void changeToRefreshing() {
        // Called first so that header exists even if the layout changes state before it asks for
        // the header.
        getRefreshHeaderView();
        header.setText("正在加载…");
    }

    @Override
    public void onEndRefreshing() {
        getRefreshHeaderView();
        header.setText("下拉刷新");
    }
}
