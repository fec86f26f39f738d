/*
 * Before handling each touch event, asks its parents not to intercept touches, so drags stay with
 * the pager instead of a scrolling list or menu above it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager whose swipes its parents (lists, sliding menus) may not take over. */
public class UninterceptableViewPager extends ViewPager {

    public UninterceptableViewPager(Context context) {
        super(context);
    }

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // This is repeated on every event because ViewGroup clears the flag when a new gesture
            // starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
