/*
 * Checks HttpParamsUtils against BackendServer, which takes the server's part in both directions.
 * The first test seals a parameter map with a fixed timestamp, has the server open the tok field,
 * and checks that the fields, the timestamp and the signature inside come through intact. The
 * second has the server seal two answers that differ only in signature and checks that
 * decodeResponse reads the one signed over reqid plus timestamp and throws SecurityException for
 * the other.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import java.util.HashMap;
import java.util.Map;

/** The signed requests: what the app seals the server can open and check; an answer counts only with the server's signature. */
@RunWith(RobolectricTestRunner.class)
public class HttpParamsUtilsTest {

    @Test
    public void theServerOpensTheSealedParametersAndChecksTheirSignature() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", "o-42");
        // long enough for several RSA blocks
        params.put("note", "x".repeat(600));
        // The fixed timestamp makes reqid predictable: "merchant-c", two underscores, then
        // 1700000000000.
        HashMap<String, Object> sent = HttpParamsUtils.Companion.buildEncryptedParams(params, 1700000000000L);

        assertEquals("merchant-c__1700000000000", sent.get("reqid"));
        BackendServer server = BackendServer.current();
        // The opened JSON carries the caller's fields together with ts and secret, all read below.
        JsonObject opened = JsonParser.parseString(server.openForServer((String) sent.get("tok"))).getAsJsonObject();
        assertEquals("o-42", opened.get("orderId").getAsString());
        // The 600-character note comes back whole after sealing and opening.
        assertEquals(600, opened.get("note").getAsString().length());
        assertEquals("1700000000000", opened.get("ts").getAsString());
        // The signature is over reqid followed directly by the timestamp, with no separator
        // between them.
        assertTrue(server.isAppSignature("merchant-c__1700000000000" + "1700000000000", opened.get("secret").getAsString()));
    }

    @Test
    public void anAnswerIsReadOnlyWithTheServersSignature() throws Exception {
        BackendServer server = BackendServer.current();
        Map<String, Object> answer = new HashMap<>();
        answer.put("reqid", "r1");
        answer.put("timestamp", 5L);
        answer.put("data", Map.of("paid", 1));

        // reqid "r1" followed by timestamp 5 gives "r15", the string a matching signature is made
        // over.
        answer.put("secret", server.serverSignature("r15"));
        ApiResult<Object> signed = new ApiResult<>();
        signed.data = server.sealForApp(new Gson().toJson(answer));
        ApiResult<Map<String, Object>> read = HttpParamsUtils.Companion.decodeResponse(signed, Map.class);
        // Gson reads JSON numbers into a Map as Double, hence 1.0 for the paid value of 1.
        assertEquals(1.0, read.data.get("paid"));

        // A signature over "r16" no longer matches reqid r1 with timestamp 5, so decodeResponse
        // must refuse this answer.
        answer.put("secret", server.serverSignature("r16"));
        ApiResult<Object> forged = new ApiResult<>();
        forged.data = server.sealForApp(new Gson().toJson(answer));
        assertThrows(SecurityException.class, () -> HttpParamsUtils.Companion.decodeResponse(forged, Map.class));
    }
}
