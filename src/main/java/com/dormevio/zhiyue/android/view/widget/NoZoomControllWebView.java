package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view for text that may be pinched to zoom but shows no zoom buttons.
 */
public class NoZoomControllWebView extends WebView {

    public NoZoomControllWebView(Context context) {
        this(context, null);
    }

    public NoZoomControllWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }
}
