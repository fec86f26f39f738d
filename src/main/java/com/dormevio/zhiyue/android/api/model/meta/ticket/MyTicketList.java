/*
 * Holds a list of MyTicket items together with a long value named longNext, and both are
 * read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class MyTicketList {
    private List<MyTicket> items;
    private long longNext;

    public List<MyTicket> getItems() {
        return items;
    }

    public long getLongNext() {
        return longNext;
    }
}
