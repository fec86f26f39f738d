/*
 * Describes a group entry by avatar, name, type and column type, each read through a getter. The
 * unread message count has a setter but no getter here.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MpGroupsItem {
    private String avatar;
    private String columnType;
    private String name;
    private String type;
    private int unReadMessageCount;

    public String getAvatar() {
        return avatar;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
