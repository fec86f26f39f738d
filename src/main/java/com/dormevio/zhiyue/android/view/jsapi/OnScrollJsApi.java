/*
 * Reports the WebView's vertical scroll offset to JavaScript whenever the scroll state of the
 * activity's list changes. The name of the JavaScript function comes from positional parameter 0.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AbsListView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class OnScrollJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public static int apiLevel = 1;

    public OnScrollJsApi(Activity activity, WebView webView) {
        super("onscroll", apiLevel);
        this.activity = activity;
        this.webView = webView;
    }

    public String getCallback() {
        return getApiParam(0);
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void doJsApi() {
        try {
            // This fails with an exception if the view with this id is not a LoadMoreListView; the
            // catch below logs that case.
            LoadMoreListView list = (LoadMoreListView) activity.findViewById(R.id.list);
            if (list != null) {
                // Installing this replaces any scroll listener the list already had.
                list.setOnScrollListener(new LoadMoreListView.ScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (webView != null) {
                            int[] location = new int[2] ;
                            webView.getLocationOnScreen(location);
                            // The screen y of the WebView is negated to give the distance
                            // scrolled. For example, a top edge at -120 sends "120".
                            executeToJsWithValue(webView, getCallback(), (-location[1]) + "");
                        } else {
                            Logger.warn("WebViewOnScrollJsApi", "webView is null");
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
            }
        } catch (Exception e) {
            Logger.error("WebViewOnScrollJsApi", "doJsApi error ", e);
        }
    }

}
