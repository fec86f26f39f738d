/*
 * Saves param 1 under the key in param 0 in secure storage once biometric authentication succeeds.
 * Only allowed pages with biometric status 2 reach this. Replies are 1 on save, 0 on failed
 * verification, and -2 when unsupported, which differ from LoadEncDataApi's codes.
 */
package app.jsapi2;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.utils.SecureStorage;

public class StoreEncDataApi extends WebViewJsApi implements ActivityCallback {

    public StoreEncDataApi() {
        super("storeEncData", 2);
    }

    private void saveData() {
        SecureStorage.save(activity, getApiParam(0), getApiParam(1));
        callBackToJs(getWebView(), "1,'保存成功'");
    }

    private void onVerifyFailed() {
        callBackToJs(getWebView(), "0,'验证失败'");
    }

    @Override
    public void doJsApi() {
        if(isAllowedUrl(getWebView()) && BiometricHelper.getAuthStatus(activity) == 2) {
            BiometricHelper.authenticate((FragmentActivity) activity, this::saveData, null, this::onVerifyFailed);
        } else {
            callBackToJs(getWebView(), "-2,'不支持'");
        }
    }
}
