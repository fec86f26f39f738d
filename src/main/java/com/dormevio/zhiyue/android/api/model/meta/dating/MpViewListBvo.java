/*
 * Holds one page of RomeoUserInfoBvo entries together with an int next value, and both are
 * read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.dating;

import java.util.List;

public class MpViewListBvo {
    private List<RomeoUserInfoBvo> items;
    private int next;

    public List<RomeoUserInfoBvo> getItems() {
        return items;
    }

    public int getNext() {
        return next;
    }
}
