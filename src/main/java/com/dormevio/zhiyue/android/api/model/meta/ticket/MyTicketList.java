package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class MyTicketList {
    private List<Object> items;
    private long longNext;

    public List<Object> getItems() {
        return items;
    }

    public long getLongNext() {
        return longNext;
    }
}
