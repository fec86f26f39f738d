/*
 * Runs ApiClient against a local HttpServer whose paths return fixed JSON bodies, and checks how
 * HttpResponse reports each answer. A JsonResponseCallback names the bean class. Answers with a
 * "data" object, with flat fields beside "code", or with a "data" array are all turned into Room
 * instances. A nonzero code, a field of the wrong type and a stopped server each leave isSuccess
 * false, and the code, message or error code tells which case occurred.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import callback.JsonResponseCallback;
import http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The rules every request of the app rests on: the answer's envelope, the bean, and the error codes. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Bean the answers are parsed into; seats is an int, which the /broken answer does not match.
     */
    public static class Room {
        public String name;
        public int seats;
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; base is read from the
        // bound address once the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ok", "{\"code\":0,\"message\":\"\",\"data\":{\"name\":\"a\",\"seats\":3}}");
        answer("/flat", "{\"code\":0,\"result\":0,\"name\":\"b\",\"seats\":4}");
        answer("/list", "{\"code\":0,\"data\":[{\"name\":\"x\"},{\"name\":\"y\"}]}");
        answer("/refused", "{\"code\":5,\"message\":\"no seat\"}");
        answer("/broken", "{\"code\":0,\"data\":{\"seats\":\"many\"}}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Serves body for path with status 200 and its exact UTF-8 byte length as the content length;
     * closing the stream finishes the exchange.
     */
    private void answer(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void stopServer() {
        // Stopped after each test, so every test gets its own server and port.
        server.stop(0);
    }

    /**
     * Builds a request for base plus path, runs it through ApiClient tagged "test", and returns
     * the response for checking at once.
     */
    private HttpResponse get(String path, JsonResponseCallback<?> callback) {
        return ApiClient.withTag("test").execute(HttpResponse.newRequest().url(base + path).build(), callback);
    }

    /**
     * Callback that only names the bean class the answer is parsed into.
     */
    private static <T> JsonResponseCallback<T> bean(Class<T> type) {
        return new JsonResponseCallback<T>() {
            @Override
            public Class<T> parserResultBean() {
                return type;
            }
        };
    }

    @Test
    public void envelopeDataAndFlatAnswersBothBecomeTheBean() {
        HttpResponse wrapped = get("/ok", bean(Room.class));
        assertTrue(wrapped.isSuccess());
        // In the envelope form, the bean comes from the "data" object.
        assertEquals("a", ((Room) wrapped.getData()).name);
        assertEquals(3, ((Room) wrapped.getData()).seats);

        // Here name and seats sit at the top level beside code and result, and the bean is read
        // with getBean.
        HttpResponse flat = get("/flat", bean(Room.class));
        assertTrue(flat.isSuccess());
        assertEquals("b", ((Room) flat.getBean()).name);

        // parserResultListOrMap names the element type, so the "data" array becomes a list of
        // Room.
        HttpResponse list = get("/list", new JsonResponseCallback<Object>() {
            @Override
            public Class parserResultListOrMap() {
                return Room.class;
            }
        });
        assertEquals("y", ((Room) ((List<?>) list.getResult()).get(1)).name);
    }

    @Test
    public void serverRefusalParseErrorAndNoServerAreNotSuccess() throws IOException {
        HttpResponse refused = get("/refused", bean(Room.class));
        // The HTTP exchange itself succeeded, but code 5 makes isSuccess false; code and message
        // are taken from the body.
        assertTrue(refused.isSuccessful());
        assertFalse(refused.isSuccess());
        assertEquals(5, refused.getCode());
        assertEquals("no seat", refused.getMessage());

        HttpResponse broken = get("/broken", bean(Room.class));
        assertFalse(broken.isSuccess());
        // seats holds the string "many" where Room has an int, so parsing fails with ERROR_PARSE
        // even though code is 0.
        assertEquals(HttpResponse.ERROR_PARSE, broken.getErrorCode());

        // Stopping the server mid-test makes the next request fail to connect.
        server.stop(0);
        HttpResponse down = get("/ok", bean(Room.class));
        assertFalse(down.isSuccessful());
        assertEquals(HttpResponse.ERROR_NETWORK, down.getErrorCode());
        // A network failure leaves no data.
        assertNull(down.getData());
    }
}
