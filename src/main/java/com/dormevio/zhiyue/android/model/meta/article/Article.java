package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

public class Article {
    private Object cmts;
    private Object content;
    private UserInfo creator;
    private String id;
    private String itemId;
    private Object jobInfo;
    private Object romeo;
    private ArticleStat stat;
    private Object title;
    private UserStat userStat;
    private Object pin;

    public Object getCmts() {
        return cmts;
    }

    public Object getContent() {
        return content;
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

    public Object getJobInfo() {
        return jobInfo;
    }

    public Object getRomeo() {
        return romeo;
    }

    public ArticleStat getStat() {
        return stat;
    }

    public Object getTitle() {
        return title;
    }

    public UserStat getUserStat() {
        return userStat;
    }

    public void setPin(Object pin) {
        this.pin = pin;
    }

    public int size() {
        return 0;
    }
}
