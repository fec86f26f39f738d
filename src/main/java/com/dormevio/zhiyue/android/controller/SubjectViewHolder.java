package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * A post that made it to the hot topics: the topic's title, else the article's.
 */
public class SubjectViewHolder extends BaseFeedHolder {

    public SubjectViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        if (item.getSubject() != null && item.getSubject().getTitle() != null) {
            return item.getSubject().getTitle();
        }
        return super.textOf(item);
    }
}
