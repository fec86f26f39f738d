/*
 * Passes each scroll change to one optional listener, and reports whether the view is scrolled to
 * its top or to its bottom.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A scroll view that tells its listener each scroll position. */
public class VerticalScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(VerticalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollListener listener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public boolean isScrolledToTop() {
        // Any scroll position of zero or less counts as the top.
        return getScrollY() <= 0;
    }

    public boolean isScrolledToBottom() {
        View child = getChildAt(0);
        // With no child, the view counts as at the bottom. Otherwise the bottom of the view must
        // reach the child's height plus the padding: for a height of 800, a child of 2000 and no
        // padding, that is once scrollY reaches 1200.
        return child == null || getScrollY() + getHeight() >= child.getHeight() + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the base class has handled the scroll.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
