/*
 * Name and id strings of one tag; Serializable so JiaoyouItemsBean's tags list can be serialized.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

public class JiaoYouTagsBean implements java.io.Serializable {
    private String name;
    private String tagId;

    public String getName() {
        return name;
    }

    public String getTagId() {
        return tagId;
    }
}
