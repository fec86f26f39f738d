/*
 * Holds a list of feed items and an int paging value; size() counts the items and returns 0 when
 * the list is null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ItemTypeMetas {
    private List<MixFeedItemBvo> items;
    private int longNext;

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public int getLongNext() {
        return longNext;
    }

    public void setLongNext(int longNext) {
        this.longNext = longNext;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
