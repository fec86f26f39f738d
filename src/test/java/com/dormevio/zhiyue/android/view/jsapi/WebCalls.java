package com.dormevio.zhiyue.android.view.jsapi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.utils.StringUtils;

import app.api.ApiEndpoints;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * A page's call of a JS api: the address ".../jsapi/{name}/{params}?{query}" that the page opens,
 * taken apart and run as JsApiController.runJsApiUrl runs it.
 */
final class WebCalls {

    /** One of the app's own pages (the backend stand-in's host in tests). */
    static String page() {
        return ApiEndpoints.appBaseUrl() + "page.html";
    }

    private WebCalls() {
    }

    static Activity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A web view showing one of the app's own pages. */
    static WebView webView(Activity activity) {
        WebView webView = new WebView(activity);
        webView.loadUrl(page());
        return webView;
    }

    /** Runs the call; true when the api took it (its name matched and enough parameters came). */
    static boolean call(JsApiBase api, String url) {
        String path = url.substring(url.indexOf("/jsapi/") + 7);
        String params = "";
        String[] urlParams;
        if (path.contains("?")) {
            params = path.substring(path.indexOf("?"));
            urlParams = StringUtils.split(path.substring(0, path.indexOf("?")), "/");
        } else {
            urlParams = StringUtils.split(path, "/");
        }
        assertEquals(api.getName(), urlParams[0]);
        if (!api.parseParams(urlParams, params)) {
            return false;
        }
        api.checkAndLogTrace();
        api.setRequestCode(0);
        api.doJsApi();
        return true;
    }

    /** What the api last ran in the page (a "javascript:" address). */
    static String lastScript(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
