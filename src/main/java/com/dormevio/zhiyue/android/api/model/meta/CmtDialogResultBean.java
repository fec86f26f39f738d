package com.dormevio.zhiyue.android.api.model.meta;

/**
 * What the comment dialog hands back to the page: the text, the uploaded images and the uploaded videos' ids (";"-joined).
 */
public class CmtDialogResultBean {

    public String text;
    public String images;
    public String videoIds;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }
}
