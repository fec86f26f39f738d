/*
 * Signs param 0 for allowed pages and returns "param_timestamp_digest". The digest covers the
 * param, the current time in milliseconds and the user's stk value. Other pages get "UNSUPPORTED".
 */
package app.jsapi2;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DigestUtils2;

public class EncDataApi extends WebViewJsApi {

    public EncDataApi() {
        super("encData", 1);
    }

    @Override
    public void doJsApi() {
        if (!isAllowedUrl(this.getWebView())) {
            callBackToJs(getWebView(), "'UNSUPPORTED'");
            return;
        }
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        String stk = application.getZhiyueModel().getUser().getStk();
        long ts = System.currentTimeMillis();

        String rawStr = getApiParam(0) + "_" + ts + "_" + stk;
        callBackToJs(getWebView(), "'" + getApiParam(0) + "_" + ts + "_" + DigestUtils2.digest(rawStr) + "'");
    }
}
