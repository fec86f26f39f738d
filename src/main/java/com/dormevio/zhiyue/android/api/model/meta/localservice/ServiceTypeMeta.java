/*
 * Forms a tree of service types. Each node has a name, a long tag id and child nodes of the same
 * type.
 */
package com.dormevio.zhiyue.android.api.model.meta.localservice;

import java.util.List;

public class ServiceTypeMeta {
    /**
     * Has the same type as its parent, so the tree can nest to any depth, and there is no setter.
     */
    private List<ServiceTypeMeta> children;
    private String name;
    private long tagId;

    public List<ServiceTypeMeta> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public long getTagId() {
        return tagId;
    }
}
