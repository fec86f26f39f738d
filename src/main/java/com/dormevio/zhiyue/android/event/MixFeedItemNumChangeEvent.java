package com.dormevio.zhiyue.android.event;

/**
 * Posted on the event bus when a feed item's counts change (a like given or taken back, a comment added), so that
 * lists showing the item can update its numbers: which article, which item, and whether the like or the comment
 * count changed.
 */
public class MixFeedItemNumChangeEvent {
    private final String articleId;
    private final String itemId;
    private final boolean likeChanged;
    private final boolean commentChanged;

    public MixFeedItemNumChangeEvent(String articleId, String itemId, boolean likeChanged, boolean commentChanged) {
        this.articleId = articleId;
        this.itemId = itemId;
        this.likeChanged = likeChanged;
        this.commentChanged = commentChanged;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isLikeChanged() {
        return likeChanged;
    }

    public boolean isCommentChanged() {
        return commentChanged;
    }
}
