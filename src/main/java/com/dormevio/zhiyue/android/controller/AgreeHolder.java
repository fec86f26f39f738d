package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * An article the user liked on the personal page's activity list; a tap on it is reported to the listener.
 */
public class AgreeHolder extends AgreeViewHolder {

    public AgreeHolder(View view) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
