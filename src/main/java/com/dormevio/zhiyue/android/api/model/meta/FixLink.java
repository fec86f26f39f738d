package com.dormevio.zhiyue.android.api.model.meta;

/** The link of a column's floating picture (ClipInfo.fixImage): the kind of target and its id, opened on a tap. */
public class FixLink {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
