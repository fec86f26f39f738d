package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Follows a list's scrolling for the container that holds it: the first row in view and whether the list
 * went down (towards later rows) with the last move.
 */
public class ScrollTracker {

    public final Context context;
    public final ViewGroup container;
    private int firstVisibleItem = -1;
    private boolean scrollingDown;

    public ScrollTracker(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.firstVisibleItem >= 0 && firstVisibleItem != this.firstVisibleItem) {
            scrollingDown = firstVisibleItem > this.firstVisibleItem;
        }
        this.firstVisibleItem = firstVisibleItem;
    }
}
