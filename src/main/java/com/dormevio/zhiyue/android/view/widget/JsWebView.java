package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.wellatro.xarc.xbrid.XWebView;

import java.util.UUID;

/**
 * The app's web view for its own pages. Its tag names this view: a page's "removePage" call posts
 * the tag, and the popup that shows this view closes when the tag it gets is its own.
 */
public class JsWebView extends XWebView {

    private final String jsApiTag = UUID.randomUUID().toString();

    public JsWebView(Context context) {
        super(context);
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getJsApiTag() {
        return jsApiTag;
    }

    /** The client that the screens showing a JsWebView extend. */
    public static class JsWebViewClient extends WebViewClient {
    }
}
