package com.dormevio.zhiyue.android.api.model.meta;

public class PostArticleConfigMeta {
    private Object anonymous;
    private int clipId;
    private Object content;
    private Object identify;
    private LinkBvo link;
    private Object photo;
    private Object position;
    private int showPhoneNumber;
    private Object tel;
    private Object title;
    private Object topName;
    private Object topic;

    public Object getAnonymous() {
        return anonymous;
    }

    public int getClipId() {
        return clipId;
    }

    public Object getContent() {
        return content;
    }

    public Object getIdentify() {
        return identify;
    }

    public LinkBvo getLink() {
        return link;
    }

    public Object getPhoto() {
        return photo;
    }

    public Object getPosition() {
        return position;
    }

    public int getShowPhoneNumber() {
        return showPhoneNumber;
    }

    public Object getTel() {
        return tel;
    }

    public Object getTitle() {
        return title;
    }

    public Object getTopName() {
        return topName;
    }

    public Object getTopic() {
        return topic;
    }
}
