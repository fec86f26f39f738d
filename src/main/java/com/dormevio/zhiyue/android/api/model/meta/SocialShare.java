/*
 * Share content for an item: description, title, url, a separate Weibo description, and an image
 * of Object type, each read through a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class SocialShare implements java.io.Serializable {
    private String desc;
    private Object image;
    private String title;
    private String url;
    private String weiboDesc;

    public String getDesc() {
        return desc;
    }

    public Object getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }
}
