/*
 * Reads an InputStream to its end into a String in a named charset, and closes a Closeable while
 * swallowing IOException; readToString is an alias.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Reading a stream whole, and closing without a care. */
public class StreamUtils {

    public static String readString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // All bytes are collected before decoding, so a multi-byte character split across
        // 8192-byte reads still decodes correctly; the stream is left open.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        return out.toString(charset);
    }

    public static String readToString(InputStream in, String charset) throws IOException {
        return readString(in, charset);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
