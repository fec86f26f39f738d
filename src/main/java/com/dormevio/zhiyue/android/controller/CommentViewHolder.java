package com.dormevio.zhiyue.android.controller;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * The user commented on an article: the action, then the article's title.
 */
public class CommentViewHolder extends BaseFeedHolder {

    public CommentViewHolder(View view) {
        super(view);
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        CharSequence title = super.textOf(item);
        return title == null ? null : "评论了：" + title;
    }
}
