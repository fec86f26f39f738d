/*
 * A page of SpItem entries with a next cursor that setNext can replace; size() counts the items
 * and gives 0 when the list is null.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

public class SpItemList {
    private List<SpItem> items;
    private String next;

    public List<SpItem> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
