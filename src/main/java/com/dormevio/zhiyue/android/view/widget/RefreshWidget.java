package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The pull-to-refresh frame that a refreshable list sits in. */
public class RefreshWidget extends FrameLayout {

    public RefreshWidget(Context context) {
        super(context);
    }

    public RefreshWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
