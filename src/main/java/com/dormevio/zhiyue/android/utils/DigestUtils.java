/*
 * Hashes text with a named JDK algorithm and writes the bytes as hex; digest picks MD5.
 */
package com.dormevio.zhiyue.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of a text, as 32 lower-case hex digits. */
public class DigestUtils {

    static String hex(String algorithm, String text) {
        try {
            // A null text is hashed as the string "null".
            byte[] hash = MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder(hash.length * 2);
            for (byte x : hash) {
                // Masking each nibble drops the sign extension, so byte -1 gives "ff".
                b.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String digest(String text) {
        return hex("MD5", text);
    }
}
