/*
 * Base for bridge calls that need a host activity and a WebView, both set after construction.
 * onActivityReady and setWebView have to run before doJsApi, because subclasses read both fields
 * for storage, authentication and callbacks.
 */
package app.jsapi2;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

public abstract class WebViewJsApi extends JsApiBase implements ActivityCallback {

    public Activity activity;
    public WebView webView;

    public WebViewJsApi(String paramName, int minCount) {
        super(paramName, minCount);
    }

    public void onActivityReady(Activity activity) {
        this.activity = activity;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
