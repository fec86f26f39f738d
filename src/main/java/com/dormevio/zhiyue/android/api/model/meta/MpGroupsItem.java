package com.dormevio.zhiyue.android.api.model.meta;

public class MpGroupsItem {
    private Object columnType;
    private Object type;
    private int unReadMessageCount;

    public Object getColumnType() {
        return columnType;
    }

    public Object getType() {
        return type;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
