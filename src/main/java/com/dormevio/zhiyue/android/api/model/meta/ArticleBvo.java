/*
 * An article as lists show it: ids for itself, its item and clip, a creator, title, summary,
 * images, videos, a long time and a deleted flag; it meets ArticleImageBvo through getId().
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ArticleBvo implements ArticleImageBvo {
    private long articleTime;
    private String clipId;
    private com.dormevio.zhiyue.android.api.model.meta.UserInfo creator;
    private String dsExt;
    private String id;
    private String imageId;
    /**
     * imageIds is a raw List, so its element type is unchecked and callers must cast each element.
     */
    private List imageIds;
    private String itemId;
    private String summary;
    private String title;
    private List<VideoBvo> videos;
    /**
     * deleted defaults to false, so a bean whose source leaves it out reads as not deleted.
     */
    private boolean deleted;

    public long getArticleTime() {
        return articleTime;
    }

    public String getClipId() {
        return clipId;
    }

    public com.dormevio.zhiyue.android.api.model.meta.UserInfo getCreator() {
        return creator;
    }

    public String getDsExt() {
        return dsExt;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public List getImageIds() {
        return imageIds;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
