package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

import cn.dorvavia.R;

/**
 * The base of the app's browser screens: the screen's layout holds a JsWebView ({@code sb_web}) and a
 * progress bar ({@code header_progress}); the page's title goes to {@link #getDocumentTitle}, the
 * header's left button to {@link #btnActionHeaderLeft}.
 */
public abstract class BrowserBase extends ZhiyueSlideActivity {

    protected JsWebView jsWv;
    protected ProgressBar progressbar;
    /** The address the web view shows now. */
    protected String currentUrl;

    public abstract int getLayoutResID();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        jsWv = findViewById(R.id.sb_web);
        progressbar = findViewById(R.id.header_progress);
        jsWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getDocumentTitle(title);
            }
        });
    }

    public void btnActionHeaderLeft(View v) {
        finish();
    }

    /** The title of the page that the web view shows. */
    public void getDocumentTitle(String title) {
    }

    /** Shows the image of the header's right button. */
    public void setRightImg(int resId) {
    }

    public View getRightView() {
        return findViewById(R.id.header_tv_right);
    }
}
