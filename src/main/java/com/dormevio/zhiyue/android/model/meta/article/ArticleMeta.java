package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

public class ArticleMeta {
    private String clipId;
    private Object content;
    private Object creater;
    private Object creator;
    private String enrollUrl;
    private String id;
    private String itemId;
    private Object jobInfo;
    private ImageInfo mainImageInfo;
    private Object romeo;

    public String getClipId() {
        return clipId;
    }

    public Object getContent() {
        return content;
    }

    public Object getCreater() {
        return creater;
    }

    public Object getCreator() {
        return creator;
    }

    public String getEnrollUrl() {
        return enrollUrl;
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

    public ImageInfo getMainImageInfo() {
        return mainImageInfo;
    }

    public Object getRomeo() {
        return romeo;
    }
}
