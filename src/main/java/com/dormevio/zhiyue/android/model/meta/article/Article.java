/*
 * Holds one article as its fields are filled: comments, content, stats, author, ids, title and the
 * reader's own stat. Every field has a getter except pin, which only has a setter. No constructor
 * or other setter is declared, so a new instance starts with each object field null and
 * articleTime at 0.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

public class Article {
    private ArticleComments cmts;
    private ArticleContent content;
    private String summary;
    private long articleTime;
    private UserInfo creator;
    private String id;
    private String itemId;
    /**
     * These fully qualified names resolve to this package's JobInfo, which carries a job id, and
     * Romeo, which carries the romeo flag and interest values.
     */
    private com.dormevio.zhiyue.android.model.meta.article.JobInfo jobInfo;
    private com.dormevio.zhiyue.android.model.meta.article.Romeo romeo;
    private ArticleStat stat;
    private String title;
    private UserStat userStat;
    private Object pin;
    private String shareUrl;

    public ArticleComments getCmts() {
        return cmts;
    }

    public ArticleContent getContent() {
        return content;
    }

    /** The article's text. */
    public String getSummary() {
        return summary;
    }

    public long getArticleTime() {
        return articleTime;
    }

    public UserInfo getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public com.dormevio.zhiyue.android.model.meta.article.JobInfo getJobInfo() {
        return jobInfo;
    }

    public com.dormevio.zhiyue.android.model.meta.article.Romeo getRomeo() {
        return romeo;
    }

    public ArticleStat getStat() {
        return stat;
    }

    /** The article's page, which a share links to. */
    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public UserStat getUserStat() {
        return userStat;
    }

    public void setPin(Object pin) {
        this.pin = pin;
    }

    /**
     * Always returns 0, whatever the article's fields hold.
     */
    public int size() {
        return 0;
    }
}
