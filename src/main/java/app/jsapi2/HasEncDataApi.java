/*
 * Answers "1" when secure storage holds a non-empty value for the key in param 0, and "0" for null
 * or empty. The lookup uses the activity set by onActivityReady.
 */
package app.jsapi2;

import com.dormevio.zhiyue.android.utils.SecureStorage;

public class HasEncDataApi extends WebViewJsApi implements ActivityCallback {

    public HasEncDataApi() {
        super("hasEncData", 1);
    }

    @Override
    public void doJsApi() {
        String it = SecureStorage.load(activity, getApiParam(0));
        if(it != null && !it.isEmpty()) {
            callBackToJs(getWebView(), "1");
        } else {
            callBackToJs(getWebView(), "0");
        }
    }
}
