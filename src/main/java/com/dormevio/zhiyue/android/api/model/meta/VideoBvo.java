/*
 * Video entry with an image string and an mp4 string, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VideoBvo {
    private String image;
    private String mp4;

    public String getImage() {
        return image;
    }

    public String getMp4() {
        return mp4;
    }
}
