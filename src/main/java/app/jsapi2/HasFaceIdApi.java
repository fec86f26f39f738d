/*
 * Reports biometric availability to JavaScript. It answers "1" only when
 * BiometricHelper.getAuthStatus returns 2, and "0" for any other status.
 */
package app.jsapi2;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

public class HasFaceIdApi extends JsApiBase {
    public WebView webView;
    public Activity activity;

    public HasFaceIdApi(Activity activity, WebView webView) {
        super("hasFaceID", 0);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        // LoadEncDataApi and StoreEncDataApi require this same status before they authenticate.
        int hasIdOrFinger = BiometricHelper.getAuthStatus(activity);
        if(hasIdOrFinger == 2) { // has
            callBackToJs(webView, "1");
        } else {
            callBackToJs(webView, "0");
        }
    }
}
