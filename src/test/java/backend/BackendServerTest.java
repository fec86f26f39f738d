package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in over plain HTTP, as the app's requests reach it through the host settings. */
public class BackendServerTest {
    private BackendServer server;

    @Before
    public void start() throws IOException {
        server = new BackendServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInThenPostCommentAndLikeAreReadBack() throws IOException {
        assertEquals(0, call("app.cityhub.example/api/app/startup", null, null).get("auth").getAsInt());
        JsonObject login = call("app.cityhub.example/api/member/codeLogin", null, "phone=13800001234&code=1");
        String token = login.get("token").getAsString();
        assertEquals(1, call("app.cityhub.example/api/app/startup", token, null).get("auth").getAsInt());
        assertEquals("user1234", call("app.cityhub.example/api/user/me", token, null).get("name").getAsString());

        String id = call("app.cityhub.example/api/contrib/post", token, "text=hello").get("id").getAsString();
        call("app.cityhub.example/api/article/comment", token, "articleId=" + id + "&text=first");
        call("app.cityhub.example/api/article/like", token, "articleId=" + id);

        JsonObject body = call("app.cityhub.example/api/article/body?articleId=" + id + "&type=articleId&comments=1&sort=1", token, null);
        assertEquals("first", body.getAsJsonArray("comments").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(1, body.get("likes").getAsInt());
        assertEquals(1, body.get("liked").getAsInt());
        assertEquals(id, call("app.cityhub.example/api/user/posts?userId=" + login.get("userId").getAsString(), null, null)
                .getAsJsonArray("articles").get(0).getAsJsonObject().get("itemId").getAsString());
        assertEquals(401, call("app.cityhub.example/api/article/comment", null, "articleId=" + id + "&text=x").get("code").getAsInt());
    }

    private JsonObject call(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
