package com.dormevio.zhiyue.android.view.activity.localservice;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LocalServiceResultBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;

import cn.dorvavia.R;

/**
 * A local service a company offers, on its page: the service's title, and an action that tells the
 * listener (the page then loads its services again).
 */
public class ServiceItemViewHolder extends BaseFeedHolder {

    public interface ServiceItemListener {
        void onItemAction(View view);
    }

    private final Context context;
    private ServiceItemListener listener;

    public ServiceItemViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        View action = view.findViewById(R.id.feed_item_action);
        if (action != null) {
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemAction(v);
                }
            });
        }
    }

    public void setListener(ServiceItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getService() instanceof LocalServiceResultBean ? ((LocalServiceResultBean) item.getService()).getTitle() : null;
    }
}
