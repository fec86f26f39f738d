package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.jsapi.JsApiController;
import com.wellatro.xarc.xbrid.XWebView;

import app.jsapi.JsApiService;
import app.router.JsCallback;

import java.util.UUID;

/**
 * The app's web view for its own pages. Its tag names this view: a page's "removePage" call posts
 * the tag, and the popup that shows this view closes when the tag it gets is its own.
 * <p>
 * Its pages call the JS apis two ways, both run by this view's JsApiController: through the bridge's
 * service "JSAPIService" (action "js_request", params {"path": ".../jsapi/{name}/..."}, answered to
 * the bridge's callback), or by opening a link ".../jsapi/{name}/..." (see JsWebViewClient).
 */
public class JsWebView extends XWebView {

    private final String jsApiTag = UUID.randomUUID().toString();
    private final JsService jsService = new JsService();
    private JsApiController jsApiController;

    public JsWebView(Context context) {
        super(context);
        addJsApiService();
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJsApiService();
    }

    private void addJsApiService() {
        JsApiService service = new JsApiService();
        service.setWebView(this);
        addService(JsApiService.serviceName, service);
    }

    public String getJsApiTag() {
        return jsApiTag;
    }

    /**
     * The JS apis of this view's pages, made on first use for the screen that shows the view. The
     * screens that start others for an api's result hand it the results whose request codes run
     * from FullscreenWebviewActivity.JS_API_REQUEST_CODE_BEGIN.
     */
    public JsApiController getJsApiController() {
        if (jsApiController == null) {
            Activity activity = activityOf(getContext());
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            jsApiController = new JsApiController(activity, this, app.getImageLoader(), app.getZhiyueModel(),
                    app.getAppContext().getArticleTransform(), LayoutInflater.from(activity),
                    FullscreenWebviewActivity.JS_API_REQUEST_CODE_BEGIN);
        }
        return jsApiController;
    }

    public JsService getJsService() {
        return jsService;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** The bridge's way into the JS apis: invoke runs "{name}/{params}?{query}" with the answer going to callback. */
    public class JsService {
        public void invoke(String path, JsCallback callback) {
            getJsApiController().runJsApiUrlWithCallback(path, callback);
        }
    }

    /**
     * The client that the screens showing a JsWebView extend: a link whose path starts with
     * "/jsapi/" calls that JS api in the page instead of opening.
     */
    public static class JsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String path = url == null ? null : Uri.parse(url).getPath();
            if (view instanceof JsWebView && path != null && path.startsWith("/jsapi/")) {
                ((JsWebView) view).getJsApiController().runJsApiUrl(url.substring(url.indexOf("/jsapi/") + 7));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
