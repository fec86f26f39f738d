package com.dormevio.zhiyue.android.api.model.meta;

public class ClipInfo {
    private String clipId;
    private long createTime;
    private long ctime;
    private String fixImage;
    private Object fixLink;
    private String name;
    private String updateTime;

    public String getClipId() {
        return clipId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCtime() {
        return ctime;
    }

    public String getFixImage() {
        return fixImage;
    }

    public Object getFixLink() {
        return fixLink;
    }

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
