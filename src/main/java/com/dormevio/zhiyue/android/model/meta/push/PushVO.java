package com.dormevio.zhiyue.android.model.meta.push;

import android.os.Bundle;

public class PushVO {
    private Bundle aid;
    private String media;
    private Bundle pushType;
    private int sub;
    private String title;
    private Bundle type;
    private String articleContent;
    private String ct;
    private String link;
    private String msg;
    private int pid;
    private long qmid;
    private String taskid;

    public PushVO() {
    }

    public Bundle getAid() {
        return aid;
    }

    public String getMedia() {
        return media;
    }

    public Bundle getPushType() {
        return pushType;
    }

    public int getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getType() {
        return type;
    }

    public void setAid(Bundle aid) {
        this.aid = aid;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setQmid(long qmid) {
        this.qmid = qmid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setType(Bundle type) {
        this.type = type;
    }
}
