/*
 * Sends the API layer's HTTP requests over HttpURLConnection. get, post and postJson each open a
 * connection with open and pass it to send, which writes a body if one is given, checks the
 * status, reads the whole answer as UTF-8 text and hands that text to ServerResponseJsApiUtils
 * before returning it. download shares open and check but streams the answer into the caller's
 * stream instead. Every path disconnects its connection in a finally block, whether it succeeds or
 * fails.
 */
package com.dormevio.zhiyue.android.utils.http;

import com.dormevio.zhiyue.android.utils.ServerResponseJsApiUtils;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The plain HTTP calls of the API layer: a GET or a form POST that answers the body as text, and a
 * download into a stream that reports its progress. A failed connection or an answer other than 2xx
 * raises HttpException.
 */
public class HttpUtils {
    /**
     * Both timeouts are in milliseconds: 15 s to connect and 30 s of waiting on any one read.
     */
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;

    /**
     * Told how many bytes a download has in all and how many have arrived so far.
     */
    public interface ProgressListener {
        /**
         * total comes from the Content-Length header; length is the running count of bytes written
         * so far.
         */
        void onProgress(int total, int length);
    }

    public static String get(String url, Map<String, String> params) throws HttpException {
        String query = encode(params);
        // Appends with "&" when the url already has a query: "a?x=1" with {p: "q r"} gives
        // "a?x=1&p=q+r". An empty query leaves the url as it is, with no stray "?".
        String address = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        // A null body means send never opens the output stream, so the GET carries no body.
        return send(open(address, "GET"), null, null);
    }

    public static String post(String url, Map<String, String> params) throws HttpException {
        return send(open(url, "POST"), encode(params), "application/x-www-form-urlencoded; charset=utf-8");
    }

    public static String postJson(String url, String json) throws HttpException {
        return send(open(url, "POST"), json, "application/json; charset=utf-8");
    }

    /**
     * Copies the answer to url into out. Answers false when the server sends nothing.
     */
    public static boolean download(String url, OutputStream out, ProgressListener listener) throws HttpException {
        HttpURLConnection connection = open(url, "GET");
        try {
            check(connection);
            // getContentLength answers -1 when the server gives no length, and the total > 0 test
            // below then keeps the listener from ever being called.
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int length = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                length += n;
                if (listener != null && total > 0) {
                    listener.onProgress(total, length);
                }
            }
            out.flush();
            in.close();
            // An empty 2xx answer gives false rather than an exception.
            return length > 0;
        } catch (IOException e) {
            // Only IOException is wrapped here; the HttpException from check passes through as it
            // is.
            throw new HttpException("download failed: " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Entries go out in the map's own order, and entries with a null value are left out: {a: "1",
     * b: null, c: "x y"} gives "a=1&c=x+y". A null map gives "".
     */
    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static HttpURLConnection open(String url, String method) throws HttpException {
        try {
            // A malformed url raises an IOException. A scheme whose connection is not an
            // HttpURLConnection, such as file:, raises a ClassCastException. openConnection does
            // not connect yet.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            return connection;
        } catch (IOException | ClassCastException e) {
            throw new HttpException("bad url: " + url, e);
        }
    }

    private static String send(HttpURLConnection connection, String body, String contentType) throws HttpException {
        try {
            if (body != null) {
                // setDoOutput has to be called before getOutputStream, and the body has to be
                // written before check, because getResponseCode sends the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // The status is checked before reading, so an error answer gives an HttpException that
            // carries its code, not the IOException that getInputStream would throw.
            check(connection);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The text is always decoded as UTF-8, whatever charset the server names.
            String answer = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            // a server answer may carry a page for the app to show (jsApiExt) and the device's user id
            ServerResponseJsApiUtils.ResponseJsApiManager(answer);
            return answer;
        } catch (IOException e) {
            throw new HttpException("request failed: " + connection.getURL(), e);
        } finally {
            connection.disconnect();
        }
    }

    private static void check(HttpURLConnection connection) throws IOException, HttpException {
        // getResponseCode sends the request if it has not gone yet. Any code outside 200 to 299,
        // such as 304 or 404, is raised as a failure.
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new HttpException("http " + code + ": " + connection.getURL());
        }
    }
}
