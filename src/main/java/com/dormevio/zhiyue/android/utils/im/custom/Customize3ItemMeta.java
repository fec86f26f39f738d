package com.dormevio.zhiyue.android.utils.im.custom;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;

/**
 * One item of a "cuttapp:custom3" message's links: its layout (wanType 1 to 4), image and text, and
 * the link (type, id) that a click opens, with the task reported for it.
 */
public class Customize3ItemMeta extends LinkBvo {
    public int wanType;
    private String image;
    private String text;
    private String task;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getTask() {
        return task;
    }
}
