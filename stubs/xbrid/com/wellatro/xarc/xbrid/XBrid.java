package com.wellatro.xarc.xbrid;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the XBrid hybrid library's entry point (com.wellatro.xarc.xbrid.XBrid), which can't be
 * had: getInstance() is the library's one instance, f(context, tag, webView) takes a screen's web view
 * into the bridge under the screen's tag and hands it back. An XWebView carries the bridge ("XNative")
 * from its creation, so the view comes back as it is.
 */
public class XBrid {

    private static final XBrid INSTANCE = new XBrid();

    public static XBrid getInstance() {
        return INSTANCE;
    }

    public WebView f(Context context, String tag, WebView webView) {
        return webView;
    }
}
