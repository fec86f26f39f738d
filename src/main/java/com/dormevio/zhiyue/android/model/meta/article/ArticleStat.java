/*
 * Holds plain int counters that default to zero. Being Serializable, a stat can be written with
 * Java serialization.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** An article's counts: agrees (likes) under both names the screens read, shares, comments and views. */
public class ArticleStat implements Serializable {
    private int agrees;
    private int likes;
    private int shareCount;
    private int commentCount;
    private int exposes;

    public int getAgrees() {
        return agrees;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Returns agrees, not the likes field, so getLikeCount and getLikes can differ when the two
     * fields hold different values.
     */
    public int getLikeCount() {
        return agrees;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * Only the share and comment counts have setters. agrees, likes and exposes keep whatever
     * value was filled in.
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getExposes() {
        return exposes;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
