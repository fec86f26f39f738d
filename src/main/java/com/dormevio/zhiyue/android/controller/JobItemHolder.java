package com.dormevio.zhiyue.android.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A job the user posted on the personal page's activity list; a tap on it is reported to the listener.
 */
public class JobItemHolder extends com.dormevio.zhiyue.android.view.navigation.JobItemViewHolder {

    public JobItemHolder(View view, Activity activity) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
