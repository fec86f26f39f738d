package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grid that shows all its rows inside a scrolling parent (it never scrolls itself).
 */
public class GridViewForEmbed extends android.widget.GridView {

    public GridViewForEmbed(Context context) {
        super(context);
    }

    public GridViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
