package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view that does not slide: it keeps no touch, so a drag moves the window it sits in, not its page.
 */
public class BanSlidingWebView extends WebView {

    public BanSlidingWebView(Context context) {
        this(context, null);
    }

    public BanSlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
