/*
 * Handles the "aes" bridge call for pages that pass the allowed-URL check. It derives an AES key
 * from a key id, encrypts or decrypts a string, and returns the quoted result to JavaScript. Param
 * 0 picks "enc" or "dec", param 1 names the key, and params 4 and 5 equal to "1" switch on PKCS7
 * padding and 256-bit keys.
 */
package app.jsapi2;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DigestUtils2;

public class AesKeyApi extends WebViewJsApi {

    public AesKeyApi() {
        super("aes", 4);
    }

    @Override
    public void doJsApi() {
        if (isAllowedUrl(this.getWebView())) {
            // The runtime value is looked up under the prefixed id, so param "x" reads the value
            // stored as "aek_x".
            String keyId = "aek_" + getApiParam(1);
            boolean pkcs7Padding = "1".equals(getApiParam(4));
            boolean aes256 = "1".equals(getApiParam(5));

            // Retrieve encrypted key from storage
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            String encryptedKeyBase64 = application.getAppConfig().getRuntimeValue(keyId);
            // The digest of the prefixed id is the key when nothing is stored. When a key is
            // stored, the digest is both the key and the IV used to unwrap it.
            String masterKey = DigestUtils2.digest("p-" + keyId);
            if(encryptedKeyBase64 != null) {


                // Decrypt using master key
                masterKey = AesUtil.decrypt(encryptedKeyBase64, masterKey, masterKey, true);
            }

            int requiredKeyLen = aes256 ? 32 : 16;
            // A key longer than 32 or 16 characters is cut to that length; a shorter key is passed
            // on unchanged.
            if(masterKey.length() > requiredKeyLen) { // use first 128bit or 256bit of masterKey
                masterKey = masterKey.substring(0, requiredKeyLen);
            }

            // parameter 2 is the IV, parameter 3 the data
            String encOrDec = getApiParam(0);
            // A mode other than "enc" or "dec" sends no callback.
            if("enc".equals(encOrDec)) {
                String rawData = getApiParam(3);
                String result = AesUtil.encrypt(rawData, masterKey, getApiParam(2), pkcs7Padding);
                callBackToJs(getWebView(), String.format("'%s'", result));
            } else if("dec".equals(encOrDec)) {
                String encryptedData = getApiParam(3);
                String decryptedData = AesUtil.decrypt(encryptedData, masterKey, getApiParam(2), pkcs7Padding);
                callBackToJs(getWebView(), String.format("'%s'", decryptedData));
            }
        } else {
            callBackToJs(getWebView(), "'UNSUPPORTED'");
        }
    }
}
