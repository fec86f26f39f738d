package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * The user liked an article: the action, then the article's title.
 */
public class AgreeViewHolder extends BaseFeedHolder {

    public AgreeViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        CharSequence title = super.textOf(item);
        return title == null ? null : "赞了：" + title;
    }
}
