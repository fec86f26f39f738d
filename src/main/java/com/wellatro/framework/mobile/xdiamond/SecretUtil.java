package com.wellatro.framework.mobile.xdiamond;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The signing and encryption of the signed requests (HttpParamsUtils): RSA between the app and its server.
 * The app encrypts a request's private parameters with the server's public key and signs with its own
 * private key; the server encrypts its answer with the app's public key and signs with its private key,
 * which the app decrypts with its private key and checks with the server's public key.
 * <p>
 * The two keys are settings ({@link #publicKey}, {@link #privateKey}, Base64 of their X.509 and PKCS#8
 * encodings), pointed at the key pairs the server holds; the start and the tests point them at the backend
 * stand-in's.
 */
public final class SecretUtil {

    /** The server's public key (Base64 of its X.509 encoding). */
    public static String publicKey = "";
    /** The app's private key (Base64 of its PKCS#8 encoding). */
    public static String privateKey = "";

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA256withRSA";

    private SecretUtil() {
    }

    /** The text encrypted with the server's public key, block by block, as Base64; throws without a usable key. */
    public static String rsaEncrypt(String text) {
        try {
            PublicKey key = serverKey();
            byte[] sealed = crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8), blockSize(key) - 11);
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("rsaEncrypt failed", e);
        }
    }

    /** The text of Base64 data encrypted with the app's public key; null when it is no such data. */
    public static String rsaDecrypt(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            PrivateKey key = appKey();
            byte[] opened = crypt(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), blockSize(key));
            return new String(opened, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's signature of the text, as Base64; throws without a usable key. */
    public static String sign(String text) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(appKey());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("sign failed", e);
        }
    }

    /** Whether the Base64 signature is the server's signature of the text. */
    public static boolean verifySign(String text, String sign) {
        if (text == null || sign == null || sign.isEmpty()) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(serverKey());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static PublicKey serverKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
    }

    private static PrivateKey appKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
    }

    private static int blockSize(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    /** RSA takes at most one block at a time: the input goes through in blocks of the given size. */
    private static byte[] crypt(int mode, Key key, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
