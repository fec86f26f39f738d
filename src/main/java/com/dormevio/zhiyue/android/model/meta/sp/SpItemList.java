package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

public class SpItemList {
    private List items;
    private String next;

    public List getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public int size() {
        return 0;
    }
}
