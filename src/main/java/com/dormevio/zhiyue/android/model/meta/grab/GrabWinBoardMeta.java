/*
 * Holds one grab board page: its winner entries, the next-page marker and a boxed Long time that
 * may be null.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;

public class GrabWinBoardMeta {
    private List<GrabWinnerMeta> items;
    private String next;
    private Long time;

    public List<GrabWinnerMeta> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public Long getTime() {
        return time;
    }
}
