package com.dormevio.zhiyue.android.api.model.meta;

public class MpGroupsItem {
    private Object avatar;
    private Object columnType;
    private String name;
    private Object type;
    private int unReadMessageCount;

    public Object getAvatar() {
        return avatar;
    }

    public Object getColumnType() {
        return columnType;
    }

    public String getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
