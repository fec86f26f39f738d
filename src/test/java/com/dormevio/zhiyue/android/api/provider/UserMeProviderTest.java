/*
 * Serves canned JSON from a JDK HttpServer on the loopback address and points the app's API at it
 * by rewriting the static scheme and host in ApiEndpoints. The @After method puts the original
 * values back and stops the server. The handler counts requests and records their paths, so tests
 * can tell whether a load went to the network and which endpoints were hit. The status field is
 * read on each request, so a test can switch later answers to failures mid-way.
 */
package com.dormevio.zhiyue.android.api.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;

/**
 * The ExcuteType rule the providers share: REMOTE asks the server and keeps its answer, LOCAL reads the
 * kept copy without a request, and REMOTE_FIRST falls back to the kept copy when the server fails; a kept
 * copy is what the local load finds, and the follow provider's second action takes a follow back.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMeProviderTest {
    /**
     * Captured when JUnit creates the test instance, which happens before serve() rewrites the
     * statics. That lets restoreHost put the real values back after each test.
     */
    private final String scheme = ApiEndpoints.schemePrefix;
    private final String host = ApiEndpoints.appHostName;
    private final List<String> paths = new ArrayList<>();
    private HttpServer server;
    private int status = 200;
    private int requests;

    /** Points the app's requests at a local server that gives every request the answer, under the current status. */
    private void serve(String answer) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The single context at "/" catches every path, and each request gets the same body under
        // the current status.
        server.createContext("/", exchange -> {
            requests++;
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiEndpoints.schemePrefix = "http://";
        // The host includes the chosen port, and the scheme is plain http because the server has
        // no TLS.
        ApiEndpoints.appHostName = "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void restoreHost() {
        ApiEndpoints.schemePrefix = scheme;
        ApiEndpoints.appHostName = host;
        // server stays null in tests that never call serve(), since they need no network.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void remoteAnswersAreKeptAndServeWhenTheServerFails() throws Exception {
        serve("{\"userId\":\"7\",\"name\":\"Neighbour\"}");
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        UserMeProvider provider = new UserMeProvider(new DeviceInfo(context, settings, "channel"),
                new ApiService("7", "t", "", "", "", "", "", "ch", "", false, false, "pkg", "client", "1.0"));

        // REMOTE makes request 1 and returns the server's name.
        assertEquals("Neighbour", provider.d(ContentProviderTemplateMethod.ExcuteType.REMOTE).getName());
        assertEquals(1, requests);
        // LOCAL leaves the count at 1, so the kept copy is read without a request.
        VoUserMe kept = provider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
        assertEquals("7", kept.getUserId());
        assertEquals(1, requests);

        status = 500;
        // With status 500, REMOTE_FIRST makes request 2, which fails, and still returns the kept
        // "Neighbour".
        assertEquals("Neighbour", provider.d(ContentProviderTemplateMethod.ExcuteType.REMOTE_FIRST).getName());
        try {
            provider.d(ContentProviderTemplateMethod.ExcuteType.REMOTE);
            fail("a failed server answered");
        } catch (HttpException expected) {
            // The failing REMOTE call is request 3. REMOTE has no fallback, so it throws
            // HttpException instead of returning the kept copy.
            assertEquals(3, requests);
        }
    }

    @Test
    public void theKeptBuildParamIsWhatTheLocalLoadFinds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        BuildParamProvider provider = new BuildParamProvider(new DeviceInfo(context, settings, "channel"), settings,
                new ApiService("7", "t", "", "", "", "", "", "ch", "", false, false, "pkg", "client", "1.0"));

        // No server runs in this test, so the LOCAL load below can only find the BuildParam given
        // to d here.
        provider.d(new Gson().fromJson("{\"id\":\"b9\",\"theme\":\"red\"}", BuildParam.class));

        assertEquals("red", provider.loadBuildParam(ContentProviderTemplateMethod.ExcuteType.LOCAL, "cn.dorvavia").getTheme());
    }

    @Test
    public void keptCouponsAreWhatTheLocalLoadFinds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CouponProvider provider = new CouponProvider(new DeviceInfo(context, new UserSettings(context, "flavor"), "channel"),
                new ApiService("7", "t", "", "", "", "", "", "ch", "", false, false, "pkg", "client", "1.0"));

        // Coupons are saved for page 1 with an empty list, and the LOCAL read for the same page
        // must find them without any server.
        provider.saveCouponItems(1, new CouponItemMetas());

        assertNotNull(provider.c(ContentProviderTemplateMethod.ExcuteType.LOCAL, 1, "0"));
    }

    @Test
    public void theSecondFollowActionUnfollows() throws Exception {
        serve("{\"result\":0}");
        Context context = RuntimeEnvironment.getApplication();
        UserFollowProvider provider = new UserFollowProvider(new DeviceInfo(context, new UserSettings(context, "flavor"), "channel"),
                new ApiService("7", "t", "", "", "", "", "", "ch", "", false, false, "pkg", "client", "1.0"));

        provider.c("8", "1");
        provider.d("8", "1");

        // Paths are recorded in request order. c and d, called with the same ids, must hit follow
        // and then unfollow.
        assertEquals(Arrays.asList("/api/user/follow", "/api/user/unfollow"), paths);
    }
}
