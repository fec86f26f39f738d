// Stand-in for the adapter library cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter
// (not served), in the form the app's adapters extend: it holds the data list, makes each row's
// holder through createViewHolderImp (or from the view type's layout when that makes none), fills it through fillData, and passes row and child clicks on.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    public int mDefaultItemLayoutId;
    public Context mContext;
    public List<M> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        this(recyclerView);
        mDefaultItemLayoutId = defaultItemLayoutId;
    }

    /** Makes the holder of a row of the given view type (a layout id). */
    public abstract BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType);

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /** Marks the row's children whose clicks reach the item child click listener. */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDefaultItemLayoutId == 0) {
            throw new RuntimeException("Set the item layout in the constructor or override getItemViewType");
        }
        return mDefaultItemLayoutId;
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BGARecyclerViewHolder holder = createViewHolderImp(parent, viewType);
        if (holder == null) {
            // an adapter that makes no holder of its own gets the row of the view type's layout
            holder = new BGARecyclerViewHolder(this, android.view.LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        setItemChildListener(holder.getViewHolderHelper(), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.getViewHolderHelper(), position, getItem(position));
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addNewData(List<M> data) {
        if (data != null) {
            mData.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    public void addMoreData(List<M> data) {
        if (data != null) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** The adapter to give the RecyclerView; this stand-in adds no header or footer rows. */
    public RecyclerView.Adapter<BGARecyclerViewHolder> getHeaderAndFooterAdapter() {
        return this;
    }
}
