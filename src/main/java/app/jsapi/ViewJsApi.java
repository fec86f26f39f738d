package app.jsapi;

import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

/**
 * Bridge call "view": shows ("show") or hides ("hide") the web view itself.
 */
public class ViewJsApi extends JsApiBase {

    public WebView webView;

    public ViewJsApi(WebView webView) {
        super("view", 1);
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        if ("show".equals(getApiParam(0))) {
            webView.setVisibility(View.VISIBLE);
        } else if ("hide".equals(getApiParam(0))) {
            webView.setVisibility(View.GONE);
        }
    }
}
