package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * The user liked a comment under an article: the action, then the article's title.
 */
public class AgreeCommentViewHolder extends BaseFeedHolder {

    public AgreeCommentViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        CharSequence title = super.textOf(item);
        return title == null ? null : "赞了评论：" + title;
    }
}
