/*
 * Carries one push message's ids, type codes, title, link, media and text parts. Access is uneven:
 * aid, type and link can be both set and read; articleContent, ct, msg, pid, qmid and taskid can
 * be set but not read back here; media, pushType, sub and title can be read but not set. A caller
 * must therefore fill the last group from outside, or it stays null or 0.
 */
package com.dormevio.zhiyue.android.model.meta.push;

public class PushVO {
    private long aid;
    private String media;
    private int pushType;
    private int sub;
    private String title;
    private int type;
    private String articleContent;
    private String ct;
    private String link;
    private String msg;
    private int pid;
    private long qmid;
    private String taskid;

    /**
     * Leaves every field at its default until the setters run.
     */
    public PushVO() {
    }

    public long getAid() {
        return aid;
    }

    public String getMedia() {
        return media;
    }

    public int getPushType() {
        return pushType;
    }

    public int getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public void setAid(long aid) {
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

    public void setType(int type) {
        this.type = type;
    }
}
