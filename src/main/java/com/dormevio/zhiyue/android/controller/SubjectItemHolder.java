package com.dormevio.zhiyue.android.controller;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

/**
 * A post of the user's that made it to the hot topics on the personal page's activity list; a tap on it is reported to the listener.
 */
public class SubjectItemHolder extends SubjectViewHolder {

    public SubjectItemHolder(View view, Activity activity) {
        super(view);
    }

    public void setOnItemClickListener(FeedItemBinder.ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
