package com.dormevio.zhiyue.android.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A post the user published on the personal page's activity list; a tap on it is reported to the listener.
 */
public class ArticleItemHolder extends MyPostsViewHolder {

    public ArticleItemHolder(View view, Activity activity) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
