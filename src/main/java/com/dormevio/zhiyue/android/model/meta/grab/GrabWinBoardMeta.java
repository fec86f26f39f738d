package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;

public class GrabWinBoardMeta {
    private List items;
    private String next;
    private Long time;

    public List getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public Long getTime() {
        return time;
    }
}
