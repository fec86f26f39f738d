package com.wellatro.xarc.xbrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ad.BaseJsService;
import app.router.JsCallback;
import app.webres.OperationRequest;
import service.ServiceManager;

/**
 * Stand-in for the XBrid hybrid library's web view (com.wellatro.xarc.xbrid), which can't be had.
 * A page calls a native service registered with service.ServiceManager through the interface
 * "XNative": XNative.postMessage('{"seq":"1","name":"OpenPageService","action":"openSearchPage",
 * "params":{...},"options":{}}'); the answer comes back as
 * window.wellatro.onXNativeCallBack({"code":0,"msg":"","tips":"","seq":"1","result":...}).
 * A service added to the view itself (addService: one bound to the view, such as the JS api service of
 * the screen that shows it) answers its name before the app-wide ones, on the main thread.
 */
public class XWebView extends WebView {

    public static final String BRIDGE_NAME = "XNative";

    private final Map<String, BaseJsService> services = new HashMap<>();

    public XWebView(Context context) {
        super(context);
        addBridge();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBridge();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void addBridge() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(this), BRIDGE_NAME);
    }

    public static class Bridge {

        public final XWebView webView;

        public Bridge(XWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void postMessage(String message) throws JSONException {
            JSONObject body = new JSONObject(message);
            final String seq = body.optString("seq");
            OperationRequest request = new OperationRequest(body);
            JsCallback callback = (code, result, msg, tips) -> webView.answer(seq, code, result, msg, tips);
            BaseJsService own = webView.services.get(request.getName());
            if (own != null) {
                new Handler(Looper.getMainLooper()).post(() -> own.dispatch(request.getName(), request.getAction(), request.getParams(), request.getOptions(), callback));
                return;
            }
            ServiceManager.getInstance().call(request.getName(), request.getAction(), request.getParams(), request.getOptions(),
                    callback);
        }
    }

    /** Adds a service that only this view's pages reach, under the name they call. */
    public void addService(String name, BaseJsService service) {
        services.put(name, service);
    }

    public void answer(String seq, int code, Object result, String msg, String tips) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("code", code);
            answer.put("msg", msg == null ? "" : msg);
            answer.put("tips", tips == null ? "" : tips);
            answer.put("seq", seq);
            answer.put("result", result == null ? JSONObject.NULL : JSONObject.wrap(result));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        post(() -> evaluateJavascript("window.wellatro.onXNativeCallBack(" + answer + ")", null));
    }
}
