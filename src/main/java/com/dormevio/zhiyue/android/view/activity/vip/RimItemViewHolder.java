package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

import cn.dorvavia.R;

/**
 * A nearby deal the user collected: its name, and an action that hands it to the listener (the page offers to take it out of the
 * collection).
 */
public class RimItemViewHolder extends BaseFeedHolder {

    public interface RimItemListener {
        void onItemAction(SpItem item, View view);
    }

    private RimItemListener listener;

    public RimItemViewHolder(View view, Context context) {
        super(view);
        View action = view.findViewById(R.id.feed_item_action);
        if (action != null) {
            action.setOnClickListener(v -> {
                if (listener != null && item != null && item.getSpItem() != null) {
                    listener.onItemAction(item.getSpItem(), v);
                }
            });
        }
    }

    public void setListener(RimItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getSpItem() == null ? null : item.getSpItem().getName();
    }
}
