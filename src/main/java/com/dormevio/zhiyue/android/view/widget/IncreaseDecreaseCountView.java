/*
 * Keeps a count in a row of three text views. The minus and plus taps both go through setCount,
 * which clamps the value and redraws the middle view, so the field and the shown text stay in
 * step.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with a minus and a plus button beside it; the count never goes below 0.
 */
public class IncreaseDecreaseCountView extends LinearLayout {
    private final TextView countView;
    /**
     * Starts at 0, which matches the "0" the middle view is created with.
     */
    private int count;

    public IncreaseDecreaseCountView(Context context) {
        this(context, null);
    }

    public IncreaseDecreaseCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button(context, "－");
        countView = button(context, "0");
        TextView plus = button(context, "＋");
        minus.setOnClickListener(v -> setCount(count - 1));
        plus.setOnClickListener(v -> setCount(count + 1));
        addView(minus);
        addView(countView);
        addView(plus);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        // Converts 8dp to pixels. At a density of 2, the padding is 16 px on the sides and 8 px
        // above and below.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(text);
        return view;
    }

    public void setCount(int count) {
        // Clamps at 0. A minus tap at 0 asks for -1 and keeps 0.
        this.count = Math.max(0, count);
        countView.setText(String.valueOf(this.count));
    }

    public int getCount() {
        return count;
    }
}
