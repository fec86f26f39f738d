package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class TicketReport {
    private List items;
    private int next;

    public List getItems() {
        return items;
    }

    public int getNext() {
        return next;
    }
}
