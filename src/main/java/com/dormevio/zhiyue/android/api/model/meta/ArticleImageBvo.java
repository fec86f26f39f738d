package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An article as a feed item shows it: what a tap on the item reports.
 */
public interface ArticleImageBvo {
    String getId();
}
