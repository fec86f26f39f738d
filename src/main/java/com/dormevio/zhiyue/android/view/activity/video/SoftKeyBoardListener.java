/*
 * Watches every global layout of the activity's decor view and compares the height of the visible
 * window frame with the last height it settled on. It reports to the listener only when that
 * height jumps by more than 200 pixels. The listener can be set or replaced at any time. The
 * layout listener stays registered from construction until release() is called.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity: the visible part of its window
 * shrinking by more than 200 pixels counts as the keyboard shown (with its height), growing back
 * as hidden. release() stops listening.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only records a baseline. For example, a baseline of 1920 that drops
            // to 1100 reports shown(820) and makes 1100 the new baseline; going back to 1920 then
            // reports hidden(820).
            if (visibleHeight == 0) {
                visibleHeight = height;
                return;
            }
            // A change of 200 pixels or less leaves the baseline as it was, so such small shifts
            // are measured against the old height on the next layout.
            if (visibleHeight - height > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(visibleHeight - height);
                }
                // The baseline moves even with no listener set, so the next change is measured
                // from the new height.
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardHidden(height - visibleHeight);
                }
                visibleHeight = height;
            }
        }
    };

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * After this no callbacks arrive. The last baseline is kept, though it is no longer updated.
     */
    public void release() {
        listener = null;
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
