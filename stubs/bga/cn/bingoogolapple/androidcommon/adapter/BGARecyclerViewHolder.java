// Stand-in for the adapter library's cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder
// (not served): a row holder whose helper finds its views; a row click reaches the adapter's
// BGAOnRVItemClickListener.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    protected final BGARecyclerViewAdapter<?> mAdapter;
    protected final BGAViewHolderHelper mViewHolderHelper;

    public BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, View itemView) {
        super(itemView);
        mAdapter = adapter;
        mViewHolderHelper = new BGAViewHolderHelper(adapter, this);
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (adapter.mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                adapter.mOnRVItemClickListener.onRVItemClick((ViewGroup) v.getParent(), v, position);
            }
        });
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
