/*
 * Runs each analytics JS API on a page URL and checks what reaches the log host. The tests read
 * the collected bodies one at a time in arrival order. Calls that also open a screen are checked
 * for the started intent first and for the log second.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

/**
 * Calls that report what the page saw or did to the log host (ApiEndpoints.dsLogUrl), here a
 * sink on 127.0.0.1 that keeps each body it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJsApisTest {

    /**
     * The queue is filled on the server's handler thread and drained by the test thread, hence a
     * blocking queue.
     */
    private final LinkedBlockingQueue<String> logged = new LinkedBlockingQueue<>();
    private HttpServer sink;

    @Before
    public void startSink() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to point the log base
        // URL at this sink. Each test gets a fresh server from this @Before.
        sink = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sink.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                logged.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Status 200 with length -1 sends no response body, and closing the exchange lets the
            // caller's request complete.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        sink.start();
        ApiEndpoints.dsLogBase = "http://127.0.0.1:" + sink.getAddress().getPort() + "/";
    }

    @After
    public void stopSink() {
        // A delay of 0 stops the server at once, freeing it before the next test starts its own.
        sink.stop(0);
    }

    private String nextLog() throws InterruptedException {
        // Waits up to ten seconds for the next body because posting is asynchronous. A timeout
        // returns null and fails with a message instead of hanging.
        String body = logged.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing was logged", body);
        return body;
    }

    @Test
    public void dsLogPostsThePagesLogAsItCame() throws Exception {
        Activity activity = activity();
        // The log text is the last path segment, and it is posted still percent-encoded, not
        // decoded.
        call(new DsLogJsApi(activity, webView(activity)), "http://h/jsapi/dsLog/a%3D1%26b%3D2");
        assertEquals("a%3D1%26b%3D2", nextLog());
    }

    @Test
    public void dsLogAddPostsTheEventOfThePagesJson() throws Exception {
        Activity activity = activity();
        // The page's ei field arrives under data, while et and eid keep their own names.
        call(new DsLogAddJsApi(activity, webView(activity)), "http://h/jsapi/dsLogAdd/{\"et\":\"click\",\"eid\":\"banner\",\"ei\":\"b7\"}");
        JSONObject event = new JSONObject(nextLog());
        assertEquals("click", event.getString("et"));
        assertEquals("banner", event.getString("eid"));
        assertEquals("b7", event.getString("data"));
    }

    @Test
    public void buriedPointServiceLogsThePagesParametersUnderItsAction() throws Exception {
        activity();
        // The action parameter becomes the record's type, and the page's other parameters are
        // nested under data.
        call(new ShqAppletJsApi(), "http://h/jsapi/SHQApplet?name=cBuriedPointService&action=shareClick&articleId=a-9");
        JSONObject record = new JSONObject(nextLog());
        assertEquals("shareClick", record.getString("type"));
        assertEquals("a-9", record.getJSONObject("data").getString("articleId"));
    }

    @Test
    public void h5Local2OpensTheServiceAndLogsTheView() throws Exception {
        Activity activity = activity();
        // The first segment after h5Local2 becomes the service id. The screen is started first,
        // and the view log tagged h5Search follows.
        call(new H5LocalServiceJsApi(activity), "http://h/jsapi/h5Local2/s-3/4");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s-3", intent.getStringExtra("serviceId"));
        String view = nextLog();
        assertTrue(view, view.contains("s-3") && view.contains("h5Search"));
    }

    @Test
    public void h5LocalOpensTheProvidersServiceAndLogsTheView() throws Exception {
        Activity activity = activity();
        // Of the three segments, the second becomes the secondary extra while the logged view
        // carries the first.
        call(new H5LocalSpDetailJsApi(activity), "http://h/jsapi/h5Local/p-1/s-2/0");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s-2", intent.getStringExtra("secondary"));
        String view = nextLog();
        assertTrue(view, view.contains("p-1") && view.contains("h5Search"));
    }
}
