package com.dormevio.zhiyue.android.utils;

/** SHA-256 of a text, as 64 lower-case hex digits ({@link #hash} is the same). */
public class DigestUtils2 {
    public static String digest(String text) {
        return DigestUtils.hex("SHA-256", text);
    }

    public static String hash(String text) {
        return digest(text);
    }
}
