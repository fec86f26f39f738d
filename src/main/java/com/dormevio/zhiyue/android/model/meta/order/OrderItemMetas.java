/*
 * One page of OrderItemMeta entries plus a next cursor string.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderItemMetas {
    private List<OrderItemMeta> items;
    private String next;

    public List<OrderItemMeta> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    /**
     * Null-safe count: a missing list gives 0 instead of throwing.
     */
    public int size() {
        return items == null ? 0 : items.size();
    }
}
