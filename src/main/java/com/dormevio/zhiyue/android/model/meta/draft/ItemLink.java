/*
 * Holds a link attached to a post draft: its description, image, title, integer link type and URL,
 * all read through getters. It is Serializable, so it can stay inside a saved TougaoDraft.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public class ItemLink implements java.io.Serializable {
    private String linkDesc;
    private String linkImg;
    private String linkTitle;
    private int linkType;
    private String linkUrl;

    public String getLinkDesc() {
        return linkDesc;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
