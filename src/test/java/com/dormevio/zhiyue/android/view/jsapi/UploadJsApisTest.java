/*
 * Checks that the uploadLog call stores the app's log, gzip-compressed and Base64-encoded, on the
 * backend and answers the page with the stored key. The test polls the view's last loaded address
 * until it matches the answer pattern, then fetches that key from BackendServer and unpacks it.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import backend.BackendServer;

/**
 * Calls that upload to the server's storage through the model.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJsApisTest {

    @Test
    public void uploadLogSendsTheAppsLogCompressedAndTellsThePageItsName() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new UploadLogJsApi(activity, webView), "http://h/jsapi/uploadLog");
        // The key has the form logs/<segment>/<digits>.log.gz, captured as group 1.
        Pattern answer = Pattern.compile("javascript:ZhiYue\\.uploadLog\\('(logs/[^/]*/\\d+\\.log\\.gz)'\\)");
        // A matcher on the empty string fails to match, so the loop body runs at least once.
        Matcher m = answer.matcher("");
        for (int i = 0; i < 100 && !m.matches(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // String.valueOf turns a null address into "null" so the matcher is not given null.
            m = answer.matcher(String.valueOf(lastScript(webView)));
        }
        assertTrue(lastScript(webView), m.matches());

        String uploaded = BackendServer.current().file(m.group(1));
        assertNotNull(uploaded);
        // The stored file is Base64 text of gzip bytes, so it is decoded before being unzipped and
        // searched for the api's name.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(uploaded, Base64.NO_WRAP)))) {
            String log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("UploadLogJsApi"));
        }
    }
}
