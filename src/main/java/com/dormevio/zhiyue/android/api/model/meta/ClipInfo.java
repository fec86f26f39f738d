/*
 * A column's info: its id, name, a fixImage with its FixLink, and three long times createTime,
 * ctime and updateTime, all read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ClipInfo {
    private String clipId;
    private long createTime;
    /**
     * ctime sits beside createTime; the class keeps both and derives neither from the other.
     */
    private long ctime;
    private String fixImage;
    private FixLink fixLink;
    private String name;
    private long updateTime;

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

    public FixLink getFixLink() {
        return fixLink;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
