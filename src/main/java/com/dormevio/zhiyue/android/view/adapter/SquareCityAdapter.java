/*
 * Binds city names into rows and marks the row whose index equals sPostion as selected.
 * setsPostion only stores the index, so the caller must refresh the adapter for the highlight to
 * move. sPostion starts at 0, so the first row is marked until another index is set.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class SquareCityAdapter extends BGARecyclerViewAdapter<CityMetaBeanDataItem> {

    private int sPostion;

    public SquareCityAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public SquareCityAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, CityMetaBeanDataItem item) {
        helper.getTextView(R.id.tv_tc_city).setText(item.getName());

        // Selection is set in both branches because row views are recycled and would otherwise
        // keep an earlier row's selected state.
        if (sPostion == position) {
            helper.getConvertView().setSelected(true);
        } else {
            helper.getConvertView().setSelected(false);
        }
    }

    public void setsPostion(int sPostion) {
        this.sPostion = sPostion;
    }
}
