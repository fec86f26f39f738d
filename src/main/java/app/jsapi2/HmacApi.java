/*
 * Computes an HMAC-SHA256 for allowed pages, using a key looked up by id, and returns the quoted
 * Base64 result to JavaScript. Param 0 names the key and param 1 is the message. Other pages get
 * "UNSUPPORTED".
 */
package app.jsapi2;

import android.util.Base64;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DigestUtils2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacApi extends WebViewJsApi {

    public HmacApi() {
        super("hmac", 2);
    }

    /**
     * Uses the UTF-8 bytes of both strings. Any failure, including a null key or message, is
     * printed and yields null, which String.format later sends as the text 'null'.
     */
    public static String hmacSha256(String key, String message) {
        try {
            Mac sha256Hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256Hmac.init(secretKey);
            byte[] rawHmac = sha256Hmac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public void doJsApi() {
        if (isAllowedUrl(this.getWebView())) {
            // The key is derived as in AesKeyApi, but it is not cut to an AES key length.
            String keyId = "aek_" + getApiParam(0);
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            String encryptedKeyBase64 = application.getAppConfig().getRuntimeValue(keyId);
            String masterKey = DigestUtils2.digest("p-" + keyId);

            // Decrypt the stored key using the master key, else use the master key itself
            String hmacKey = encryptedKeyBase64 != null ? AesUtil.decrypt(encryptedKeyBase64, masterKey, masterKey, true) : masterKey;
            String hmacRound1 = hmacSha256(hmacKey, getApiParam(1));

            callBackToJs(getWebView(), String.format("'%s'", hmacRound1));
        } else {
            callBackToJs(getWebView(), "'UNSUPPORTED'");
        }
    }
}
