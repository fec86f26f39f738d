/*
 * The source part of an event record, held in EventInfoBean's s field: page, tab, channel,
 * position, topic, banner and similar strings, each set one by one. pos alone has a getter, so it
 * is the only value code can read back directly.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class EiSourceBean {
    private String pos;
    private String bannerid;
    private String ce;
    private String channel;
    private String clipId;
    private String f;
    private String from;
    /**
     * index is a String, not a number, so callers pass its text form.
     */
    private String index;
    private String os;
    private String osd;
    private String page;
    private String posName;
    private String source;
    private String tab;
    private String topic;
    private String topicid;
    private String type;

    /**
     * All fields start null and stay so until their setter runs.
     */
    public EiSourceBean() {
    }

    /**
     * Returns the position string as set, null if setPos was never called.
     */
    public String getPos() {
        return pos;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setbType(String arg0) {

    }
}
