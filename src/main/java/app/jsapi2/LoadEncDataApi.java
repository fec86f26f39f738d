/*
 * Reads a value from secure storage after the user passes biometric authentication. Only allowed
 * pages with biometric status 2 reach this. Each reply is a code plus quoted text: 0 with the
 * value, 1 on failed verification, and -2 when unsupported. Param 1 equal to "1" appends a
 * timestamp and digest in the same format EncDataApi uses.
 */
package app.jsapi2;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DigestUtils2;
import com.dormevio.zhiyue.android.utils.SecureStorage;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class LoadEncDataApi extends WebViewJsApi implements ActivityCallback {

    public LoadEncDataApi() {
        super("loadEncData", 1);
    }

    private void loadData() {
        String result = SecureStorage.load(activity, getApiParam(0));
        // append timestamp and signature
        if("1".equals(getApiParam(1))) {
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            String stk = application.getZhiyueModel().getUser().getStk();
            long ts = System.currentTimeMillis();

            String rawStr = result + "_" + ts + "_" + stk;
            result += "_" + ts + "_" + DigestUtils2.digest(rawStr);
        }

        // success = 0;
        callBackToJs(getWebView(), "0,'" + StringUtils.escapeForJs(String.valueOf(result)) + "'");
    }

    private void onLoadFailed() {
        callBackToJs(getWebView(), "1,'验证失败'");
    }

    @Override
    public void doJsApi() {
        if(isAllowedUrl(getWebView()) && BiometricHelper.getAuthStatus(activity) == 2) {
            // The cast requires the host activity to be a FragmentActivity.
            BiometricHelper.authenticate((FragmentActivity) activity, this::loadData, null, this::onLoadFailed);
        } else {
            callBackToJs(getWebView(), "-2,'不支持'");
        }
    }
}
