/*
 * A LinearLayout set to horizontal orientation at construction, whichever constructor builds it,
 * so its children sit in one row.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 直播间观众列表的横向容器
 */
public class ViewerListLinearLayout extends LinearLayout {

    public ViewerListLinearLayout(Context context) {
        this(context, null);
    }

    public ViewerListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
