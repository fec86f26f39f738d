package com.dormevio.zhiyue.android.model.meta.grab;

/** What the grab board shares: title, text, link and an optional image. */
public class GrabShareMeta {
    private String title;
    private String desc;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
