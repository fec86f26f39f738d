/*
 * One page of articles and a next cursor string for the page after it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Article;

public class ClipItemPage {
    /**
     * Names three kinds, ALL, CLIP and ITEM; the page itself stores none.
     */
    public enum ClipType {
        ALL, CLIP, ITEM
    }

    private java.util.List<Article> articles;
    private String next;

    public java.util.List<Article> getArticles() {
        return articles;
    }

    public String getNext() {
        return next;
    }
}
