package com.wellatro.xarc.xbrid;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the XBrid hybrid library's web view (com.wellatro.xarc.xbrid), which can't be had:
 * the WebView that the bridge's services and callbacks (app.webres.JsCallback, app.jsapi.JsApiService)
 * answer through.
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
