/*
 * Holds a raw, untyped List of items and a long next value, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class TicketReport {
    private List items;
    private long next;

    public List getItems() {
        return items;
    }

    public long getNext() {
        return next;
    }
}
