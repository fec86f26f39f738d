/*
 * Runs ApiService against an HttpServer on the loopback address that records each request's Host
 * header and path and answers every request with whatever answer holds. setUp points the static
 * scheme and host of ApiEndpoints at that server, and tearDown puts the saved values back so the
 * endpoint seen outside these tests is unchanged. A test must set answer before its call, builds a
 * fresh client with api(), then checks what reached the server and how the reply was read.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The API client against a server on 127.0.0.1: a request built from ApiEndpoints goes to the host
 * its fields name, the answer is read into the bean the facade expects, and an answer that can't be
 * read raises DataParserException.
 */
public class ApiServiceTest {
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private String answer;
    private String savedScheme;
    private String savedHost;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back through
        // getAddress().getPort() wherever it is needed.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("Host") + " " + exchange.getRequestURI());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The two statics are shared by every client, so they are saved before being overwritten
        // and restored in tearDown.
        savedScheme = ApiEndpoints.schemePrefix;
        savedHost = ApiEndpoints.appHostName;
        ApiEndpoints.schemePrefix = "http://";
        ApiEndpoints.appHostName = "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        ApiEndpoints.schemePrefix = savedScheme;
        ApiEndpoints.appHostName = savedHost;
        server.stop(0);
    }

    private ApiService api() {
        // The token "t1" is the value the startup test expects in the query string; no test here
        // checks the other arguments.
        return new ApiService("u1", "t1", "", "", "", "", "", "ch", "", false, false, "pkg", "client", "1.0");
    }

    @Test
    public void startupGoesToTheHostOfApiEndpointsAndParsesIntoItsBean() throws Exception {
        answer = "{\"result\":0,\"auth\":1,\"homeBanner\":1}";
        AppStartup startup = api().getAppStartup("9", "1", "1080", "1920", "77");
        assertEquals(1, seen.size());
        String request = seen.get(0);
        assertTrue(request, request.startsWith("127.0.0.1:" + server.getAddress().getPort() + " /api/app/startup?"));
        assertTrue(request, request.contains("token=t1"));
        assertEquals(1, startup.getAuth());
        assertEquals(1, startup.getHomeBanner());
    }

    @Test
    public void aBrokenAnswerRaisesDataParserException() throws Exception {
        // A body that is not JSON; the server still sees exactly one request, so the exception
        // comes from reading the reply rather than from sending it.
        answer = "<html>gateway error";
        try {
            api().getAppStartup("9", "1", "1080", "1920", "77");
            fail("a broken answer was read");
        } catch (DataParserException expected) {
            assertEquals(1, seen.size());
        }
    }

    @Test
    public void anActionTheServerRefusesIsReportedAsFailed() throws Exception {
        // The same call is made twice against different bodies: a code of 1 must give false and a
        // code of 0 true.
        answer = "{\"code\":1,\"message\":\"操作失败\"}";
        assertFalse(api().ha("9"));
        answer = "{\"code\":0,\"message\":\"ok\"}";
        assertTrue(api().ha("9"));
    }
}
