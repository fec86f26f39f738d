/*
 * Supplies the live room list's refresh header from an inflated binding and toggles its two images
 * as a refresh starts and ends, so only one of them shows at a time.
 */
package refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dormevio.zhiyue.android.databinding.LayoutLiveRefreshHeaderBinding;

/**
 * The live room list's refresh header: the pull-down arrow, swapped for the spinning image while the list
 * refreshes.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    private LayoutLiveRefreshHeaderBinding header;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // The binding is inflated once and kept, and the state methods below rely on it already
        // existing.
        if (header == null) {
            header = LayoutLiveRefreshHeaderBinding.inflate(LayoutInflater.from(mContext));
        }
        return header.getRoot();
    }

    @Override
    public void changeToRefreshing() {
        // Hides the arrow before showing the spinner, and onEndRefreshing does the reverse.
        header.ivPullDown.setVisibility(View.GONE);
        header.givRefreshing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndRefreshing() {
        header.givRefreshing.setVisibility(View.GONE);
        header.ivPullDown.setVisibility(View.VISIBLE);
    }
}
