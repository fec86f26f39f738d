/*
 * Lets a page that passes the allowed-URL check add or remove the host in param 1 in the shared
 * ALLOWED_HOSTS set. Any other command still answers 'success'.
 */
package app.jsapi2;

public class SafeListApi extends WebViewJsApi {

    public SafeListApi() {
        super("safe", 2);
    }

    @Override
    public void doJsApi() {
        if (isAllowedUrl(this.getWebView())) {
            if ("add".equals(getApiParam(0))) {
                ALLOWED_HOSTS.add(getApiParam(1));
            } else if ("remove".equals(getApiParam(0))) {
                ALLOWED_HOSTS.remove(getApiParam(1));
            }

            callBackToJs(getWebView(), "'success'");
        } else {
            callBackToJs(getWebView(), "'failed'");
        }
    }
}
