package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A comment the user wrote on the personal page's activity list; a tap on it is reported to the listener.
 */
public class CommentHolder extends CommentViewHolder {

    public CommentHolder(View view) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
