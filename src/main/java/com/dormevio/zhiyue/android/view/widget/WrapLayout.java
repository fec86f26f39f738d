/*
 * Places child views left to right and starts a new row when the next one would pass the width.
 * setData replaces the children with one text view per value and stores the margins in pixels.
 * onMeasure and onLayout then walk the children with the same wrapping rule, the first to size the
 * layout and the second to place each child inside its margins. Each tag's click reports its
 * position and value to the current listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags laid out in rows that wrap at the layout's width: one text view a value, a tap tells the listener its
 * position and value.
 */
public class WrapLayout extends ViewGroup {

    public interface OnMarkClickListener {
        void onMarkClick(int position, String markValue);
    }

    private OnMarkClickListener markClickListener;
    /**
     * The text color is read only when tags are built, so it must be set before setData.
     */
    private int defaultTextColor = Color.BLACK;
    /**
     * These margins are in pixels, are set by setData, stay zero until then, and apply to every
     * tag.
     */
    private int marginLeft, marginTop, marginRight, marginBottom;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkClickListener(OnMarkClickListener listener) {
        this.markClickListener = listener;
    }

    public void setDefaultTextColor(int color) {
        this.defaultTextColor = color;
    }

    /**
     * Replaces the tags with the given values: text size in sp, each tag's padding and the space around it in dp.
     */
    public void setData(List<String> values, Context context, int textSizeSp, int paddingLeft, int paddingTop,
                        int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight,
                        int marginBottom) {
        // Old tags are removed, so positions always count from 0 in the new list.
        removeAllViews();
        this.marginLeft = dp(marginLeft);
        this.marginTop = dp(marginTop);
        this.marginRight = dp(marginRight);
        this.marginBottom = dp(marginBottom);
        for (int i = 0; i < values.size(); i++) {
            final int position = i;
            final String value = values.get(i);
            TextView tag = new TextView(context);
            tag.setText(value);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tag.setTextColor(defaultTextColor);
            tag.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));
            // The listener is read at click time, so one set after setData still receives the
            // clicks.
            tag.setOnClickListener(v -> {
                if (markClickListener != null) {
                    markClickListener.onMarkClick(position, value);
                }
            });
            addView(tag);
        }
    }

    private int dp(int value) {
        // The result is truncated: 5 dp at density 1.5 gives 7 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, no row ever wraps and every tag stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured without limits, so a tag wider than the layout keeps its full
            // width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = marginLeft + child.getMeasuredWidth() + marginRight;
            int h = marginTop + child.getMeasuredHeight() + marginBottom;
            // The x > 0 check keeps at least one tag on each row, even one wider than the layout.
            // For a width of 300 and slots 120 wide, the third slot would end at 360, so it starts
            // a new row at y equal to the first row's height.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        // An exact width is kept as given; otherwise the width is the widest row, capped at the
        // limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : Math.min(widest, maxWidth);
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The final width is used here; the rows break at the same tags as in onMeasure only when
        // it equals the width measured there.
        int maxWidth = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = marginLeft + child.getMeasuredWidth() + marginRight;
            int h = marginTop + child.getMeasuredHeight() + marginBottom;
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Each child is inset by the left and top margins within its slot.
            child.layout(x + marginLeft, y + marginTop, x + marginLeft + child.getMeasuredWidth(),
                    y + marginTop + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
