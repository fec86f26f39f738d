package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

/** A tag of a mutual-help post: its name, and isTag 1 when it is shown as the post's type. */
public class MutualTagsBean {
    private String name;
    private int isTag;

    public String getName() {
        return name;
    }

    public int getIsTag() {
        return isTag;
    }
}
