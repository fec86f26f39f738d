/*
 * Holds one tag filter of a column: its name, tag id, hot flag and a list of child filters,
 * forming a tree.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

public class ClipTagFilterMeta {
    private List<ClipTagFilterMeta> children;
    private String name;
    private String tagId;
    private boolean hot;

    public List<ClipTagFilterMeta> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isHot() {
        return hot;
    }
}
