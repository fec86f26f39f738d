package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import cn.dorvavia.R;

/**
 * A shop item the user collected: its title, and an action that hands it to the listener (the page offers to take it out of the
 * collection).
 */
public class ShopItemViewHolder extends BaseFeedHolder {

    public interface ShopItemListener {
        void onItemAction(OrderItemMeta item, View view);
    }

    private ShopItemListener listener;

    public ShopItemViewHolder(View view) {
        super(view);
        View action = view.findViewById(R.id.feed_item_action);
        if (action != null) {
            action.setOnClickListener(v -> {
                if (listener != null && item != null && item.getOrderItemMeta() != null) {
                    listener.onItemAction(item.getOrderItemMeta(), v);
                }
            });
        }
    }

    public void setListener(ShopItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getOrderItemMeta() == null ? null : item.getOrderItemMeta().getTitle();
    }
}
