package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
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
 * header's left button to {@link #btnActionHeaderLeft}. The page's JS apis (the web view's JsApiController)
 * get the header's right view ({@link #getRightView}, which the page's "headerMenu" call fills) and the
 * results of the screens they open (request codes from FullscreenWebviewActivity.JS_API_REQUEST_CODE_BEGIN).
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
        jsWv.getJsApiController().setCurrentView(getRightView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= FullscreenWebviewActivity.JS_API_REQUEST_CODE_BEGIN
                && requestCode <= FullscreenWebviewActivity.JS_API_REQUEST_CODE_END) {
            jsWv.getJsApiController().onActivityResult(requestCode, resultCode, data);
        }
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
