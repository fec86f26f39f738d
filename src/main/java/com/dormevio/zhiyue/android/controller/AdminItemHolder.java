package com.dormevio.zhiyue.android.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A job the user manages (closed ones marked) on the personal page's activity list; a tap on it is reported to the listener.
 */
public class AdminItemHolder extends com.dormevio.zhiyue.android.view.navigation.MyJobViewHolder {

    public AdminItemHolder(View view, Activity activity) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
