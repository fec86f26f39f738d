/*
 * Routes a web page's js_request calls to the JsWebView's own JS service, passing on the path
 * after "/jsapi/" together with the callback. Other methods are ignored, and nothing is dispatched
 * until setWebView supplies a JsWebView.
 */
package app.jsapi;

import ad.BaseJsService;

import app.router.JsCallback;

import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.wellatro.xarc.xbrid.XWebView;

import org.json.JSONObject;

public class JsApiService extends BaseJsService {

    public static String serviceName = "JSAPIService";
    public XWebView webView;

    @Override
    public void release() {

    }

    @Override
    public void dispatch(String serviceId, String method, Object jsonObject, Object jsonCb, JsCallback callback) {
        if ("js_request".equals(method)) {
            // The payload is cast to JSONObject; optString gives an empty path when the key is
            // absent.
            JSONObject jsonObject1 = (JSONObject) jsonObject;
            String path = jsonObject1.optString("path");
            // Adding 7 skips the 7 characters of "/jsapi/", so "a/jsapi/share" yields "share". If
            // the marker is missing, indexOf returns -1 and the substring starts at index 6.
            if (webView != null && webView instanceof JsWebView) {
                ((JsWebView) webView).getJsService().invoke(path.substring(path.indexOf("/jsapi/") + 7), callback);
            }
        }

    }

    public void setWebView(XWebView webView) {
        this.webView = webView;
    }

}
