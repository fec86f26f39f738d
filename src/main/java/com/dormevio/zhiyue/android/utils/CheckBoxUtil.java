package com.dormevio.zhiyue.android.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small control (a check box, a switch) easier to tap: its parent passes touches within the given extra
 * dp around it on to it.
 */
public class CheckBoxUtil {

    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            float density = view.getResources().getDisplayMetrics().density;
            Rect area = new Rect();
            view.getHitRect(area);
            area.left -= (int) (left * density);
            area.top -= (int) (top * density);
            area.right += (int) (right * density);
            area.bottom += (int) (bottom * density);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }

    public static void setCheckBoxPadding(View view, int left, int top, int right, int bottom) {
        expandTouchArea(view, left, top, right, bottom);
    }

    public static void setTouchPadding(View view, int left, int top, int right, int bottom) {
        expandTouchArea(view, left, top, right, bottom);
    }
}
