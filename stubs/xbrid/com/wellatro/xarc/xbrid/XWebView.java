package com.wellatro.xarc.xbrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.webres.OperationRequest;
import service.ServiceManager;

/**
 * Stand-in for the XBrid hybrid library's web view (com.wellatro.xarc.xbrid), which can't be had.
 * A page calls a native service registered with service.ServiceManager through the interface
 * "XNative": XNative.postMessage('{"seq":"1","name":"OpenPageService","action":"openSearchPage",
 * "params":{...},"options":{}}'); the answer comes back as
 * window.wellatro.onXNativeCallBack({"code":0,"msg":"","tips":"","seq":"1","result":...}).
 */
public class XWebView extends WebView {

    public static final String BRIDGE_NAME = "XNative";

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
            ServiceManager.getInstance().call(request.getName(), request.getAction(), request.getParams(), request.getOptions(),
                    (code, result, msg, tips) -> webView.answer(seq, code, result, msg, tips));
        }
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
