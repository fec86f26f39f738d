/*
 * Checks the ServiceManager and XPage rules under Robolectric by registering services and routes
 * in the test itself. Every call answers through Answer, which keeps the code, result and message
 * of the last sendResult. The tests cover a call under the exact key against one differing only in
 * case, the fields of the client-info answer and its location push, and a route that opens only
 * under its exact path.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellatro.xpage.XPage;

import ad.BaseJsService;
import app.router.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import route.RouteEntry;
import service.ServiceManager;

/**
 * The rules AppBootstrap.initApp rests on: a page's call reaches the service registered under the
 * exact key, an unknown key answers an error, and a route opens only under its own path.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupRulesTest {

    /**
     * code starts at -1 so a callback that never fires can be told apart from success (0) and from
     * the 404 an unknown key gets.
     */
    private static class Answer implements JsCallback {
        int code = -1;
        Object result;
        String msg;

        @Override
        public void sendResult(int code, Object result, String msg, String tips) {
            this.code = code;
            this.result = result;
            this.msg = msg;
        }
    }

    @Test
    public void serviceCallsGoByExactKey() {
        List<String> actions = new ArrayList<>();
        ServiceManager.getInstance().register("shareService", new BaseJsService() {
            @Override
            public void handleAction(String name, String action, Object params, Object options, JsCallback callback) {
                actions.add(name + "/" + action);
                // resolve reaches the Answer as code 0 with params as the result, as the asserts
                // below show.
                callback.resolve(params);
            }
        });

        Answer ok = new Answer();
        ServiceManager.getInstance().call("shareService", "wxShare", "p", null, ok);
        assertEquals(0, ok.code);
        assertEquals("p", ok.result);
        assertEquals(Collections.singletonList("shareService/wxShare"), actions);

        Answer unknown = new Answer();
        // The key differs from the registered one only in its first letter's case, yet the call
        // gets 404 and the handler never runs, so keys match case-sensitively.
        ServiceManager.getInstance().call("ShareService", "wxShare", "p", null, unknown);
        assertEquals(404, unknown.code);
        assertNull(unknown.result);
        assertEquals(1, actions.size());
    }

    @Test
    public void clientInfoServiceAnswersThisClient() throws Exception {
        ServiceManager.getInstance().register("cClientInfoService", new ClientInfoService());
        Answer answer = new Answer();
        ServiceManager.getInstance().call("cClientInfoService", "getClientInfo", null, null, answer);
        assertEquals(0, answer.code);
        // The client info comes back as an org.json JSONObject with platform, package and app
        // fields.
        org.json.JSONObject info = (org.json.JSONObject) answer.result;
        assertEquals("android", info.getString("platform"));
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), info.getString("package"));
        assertEquals("102", info.getString("app"));

        Answer location = new Answer();
        // The location string passes through unchanged into the result's location field.
        ClientInfoService.notifyLocation(location, "31.230000,121.470000");
        assertEquals("31.230000,121.470000", ((org.json.JSONObject) location.result).getString("location"));
    }

    @Test
    public void routeOpensOnlyUnderItsPathWithTheCallersParams() {
        List<Map<String, ?>> opened = new ArrayList<>();
        // The route's handler stores each params map it receives, so the test can count opens and
        // compare the map itself.
        XPage.getInstance().addRoute(new RouteEntry("/SimpleBrowser", "native", opened::add));

        Map<String, String> params = Collections.singletonMap("url", "http://127.0.0.1/x");
        assertTrue(XPage.getInstance().open("/SimpleBrowser", params));
        // A path differing only in case opens nothing and returns false, leaving the count at one.
        assertFalse(XPage.getInstance().open("/simplebrowser", params));
        assertEquals(1, opened.size());
        // assertSame shows the route gets the caller's own map object, not a copy.
        assertSame(params, opened.get(0));
    }
}
