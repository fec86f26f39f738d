/*
 * Holds an article entry that can only be read. It has ids (id, itemId, clipId), the author as
 * both a creater string and a creator object, content, a main image, an enroll URL, and job and
 * romeo data. No setters are declared, so a new instance has every field null.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

public class ArticleMeta {
    private String clipId;
    private ArticleContent content;
    private String creater;
    private com.dormevio.zhiyue.android.api.model.meta.UserInfo creator;
    private String enrollUrl;
    private String id;
    private String itemId;
    private com.dormevio.zhiyue.android.model.meta.article.JobInfo jobInfo;
    private ImageInfo mainImageInfo;
    private com.dormevio.zhiyue.android.model.meta.article.Romeo romeo;

    public String getClipId() {
        return clipId;
    }

    /**
     * This may return null. ArticleContent's getImageInfos never does: it gives an empty list when
     * it holds none.
     */
    public ArticleContent getContent() {
        return content;
    }

    public String getCreater() {
        return creater;
    }

    public com.dormevio.zhiyue.android.api.model.meta.UserInfo getCreator() {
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

    public com.dormevio.zhiyue.android.model.meta.article.JobInfo getJobInfo() {
        return jobInfo;
    }

    public ImageInfo getMainImageInfo() {
        return mainImageInfo;
    }

    public com.dormevio.zhiyue.android.model.meta.article.Romeo getRomeo() {
        return romeo;
    }
}
