/*
 * Wraps AES-CBC for the bridge calls. decrypt turns Base64 ciphertext into UTF-8 text, and encrypt
 * does the reverse. Both delegate to cipher, which builds the key from a string's UTF-8 bytes and
 * the IV from another string's bytes. Failures, including empty decoded input, are printed and
 * turned into a null result rather than thrown.
 */
package app.jsapi2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String decrypt(String data, String key, String iv, boolean pkcs7Padding) {
        if(data == null || key == null) {
            return null;
        }
        try {

            // NO_WRAP decoding expects input without line breaks. An empty result returns null
            // before any cipher is built.
            byte[] datas = Base64.decode(data, Base64.NO_WRAP);

            if(null == datas || datas.length == 0) {
                return null;
            }

            byte[] result = cipher(Cipher.DECRYPT_MODE, datas, key, iv, pkcs7Padding);

            if(result == null) {
                return null;
            }

            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception ese) {
            ese.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String data, String key, String iv, boolean pkcs7Padding) {
        if(data == null || key == null) {
            return null;
        }
        try {
            byte[] result = cipher(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), key, iv, pkcs7Padding);

            if(null == result) {
                return null;
            }

            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception ese) {
            ese.printStackTrace();
        }
        return null;
    }

    /**
     * AES accepts only 16-, 24- or 32-byte keys, so a key of any other UTF-8 length makes init
     * throw, and the method returns null.
     */
    public static byte[] cipher(int mode, byte[] data, String aesKey, String aesIV, boolean pkcs7Padding) {
        try {
            // 创建密钥规范
            byte[] rawKey = aesKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");

            // 创建 IV 参数
            byte[] ivBytes = aesIV.getBytes(StandardCharsets.UTF_8);
            // Arrays.copyOf fills with zeros or cuts. A 10-character ASCII IV becomes its 10 bytes
            // plus six zero bytes, and a longer one keeps its first 16 bytes.
            if (aesIV.length() != 16) {
                ivBytes = Arrays.copyOf(ivBytes, 16);
            }
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

            // 创建密码器
            String paddingMode = pkcs7Padding ? "AES/CBC/PKCS5Padding" : "AES/CBC/NoPadding";
            Cipher cipher = Cipher.getInstance(paddingMode);
            cipher.init(mode, keySpec, ivSpec);

            // 处理数据填充（当使用 NoPadding 时）
            byte[] processedData = data;
            if (mode == Cipher.ENCRYPT_MODE && !pkcs7Padding) {
                int blockSize = cipher.getBlockSize();
                int len = data.length;

                // NoPadding accepts only whole blocks, so the input is zero-filled up to the next
                // multiple of 16. For example, 20 bytes become 32.
                if (len % blockSize != 0) {
                    int paddedSize = blockSize - (len % blockSize);
                    byte[] padded = new byte[len + paddedSize];
                    System.arraycopy(data, 0, padded, 0, data.length);
                    // 剩余字节默认为 0
                    processedData = padded;
                }
            }

            // 执行加密/解密
            byte[] result = cipher.doFinal(processedData);

            // 解密后去除填充（当使用 NoPadding 时）
            if (mode == Cipher.DECRYPT_MODE && !pkcs7Padding) {
                int len = result.length;
                // 去除尾部零字节
                while (len > 0 && result[len - 1] == 0) {
                    len--;
                }
                if (len != result.length) {
                    byte[] trimmed = new byte[len];
                    System.arraycopy(result, 0, trimmed, 0, len);
                    result = trimmed;
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
