package com.dormevio.zhiyue.android.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A local service the user offers on the personal page's activity list; a tap on it is reported to the listener.
 */
public class ServiceItemHolder extends com.dormevio.zhiyue.android.view.activity.localservice.ServiceItemViewHolder {

    public ServiceItemHolder(View view, Activity activity) {
        super(view, activity);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
