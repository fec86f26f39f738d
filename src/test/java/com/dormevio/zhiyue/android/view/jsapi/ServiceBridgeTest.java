/*
 * Drives the web view's native bridge the way a page does. Each test registers a service with the
 * shared ServiceManager, builds an activity and an XWebView attached to it, and posts one JSON
 * message naming a service, action, params and options. It then reads the last script the view
 * evaluated, which is the callback carrying code, msg, tips, the echoed seq and result. post idles
 * the main looper after each message, so answers queued there are in place before the assertion.
 * Answers sent from a worker thread, as NativeHttpService's are, go through getHosts, which polls
 * instead of reading once.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.wellatro.xarc.xbrid.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiEndpoints;
import jsbridge.NativeHttpService;
import jsbridge.RongImService;
import jsbridge.OpenPageService;
import service.ServiceManager;

/**
 * Pages call the native services (jsbridge) through the web view's "XNative" interface and get
 * their answer through window.wellatro.onXNativeCallBack.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceBridgeTest {

    /**
     * Reaches the bridge object the view registered under BRIDGE_NAME through Robolectric's
     * shadow, as page JavaScript would. It then idles the main looper so callbacks queued there
     * run before the caller reads the evaluated script.
     */
    private static void post(XWebView webView, String message) throws Exception {
        ((XWebView.Bridge) shadowOf(webView).getJavascriptInterface(XWebView.BRIDGE_NAME)).postMessage(message);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asks NativeHttpService, as a page does, for a GET of "hosts" with the given "params" part of
     * the call, and waits up to five seconds for the answer it sends from its worker thread.
     */
    private static String getHosts(String seq, String params) throws Exception {
        // Registered on each call because the manager is a shared singleton and this helper does
        // not rely on an earlier test having registered the service.
        ServiceManager.getInstance().register("NAHttpReqService", new NativeHttpService());
        Activity activity = WebCalls.activity();
        XWebView webView = shown(new XWebView(activity), activity);
        // The params argument is spliced right after the "path" entry, so it must be empty or
        // begin with a comma; for example ",\"params\":{...}" gives
        // {"path":"hosts","params":{...}}.
        post(webView, "{\"seq\":\"" + seq + "\",\"name\":\"NAHttpReqService\",\"action\":\"request\","
                + "\"params\":{\"path\":\"hosts\"" + params + "},"
                + "\"options\":{\"method\":\"GET\",\"host\":\"" + ApiEndpoints.appBaseUrl() + "\"}}");
        String answer = null;
        // Polls up to 100 times at 50 ms, about five seconds, idling the looper each time because
        // the answer is evaluated on the main thread. If nothing came, null is returned and the
        // callers' startsWith check fails on it.
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            answer = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return answer;
    }

    /**
     * Setting the view as content attaches it to the activity's window, and the looper is idled so
     * work queued by that attach has run before any message is posted.
     */
    private static XWebView shown(XWebView webView, Activity activity) {
        activity.setContentView(webView);
        ShadowLooper.idleMainLooper();
        return webView;
    }

    @Test
    public void openPageServiceOpensTheSearchOfTheClipAndAnswersThePage() throws Exception {
        // As AppBootstrap.initApp registers it.
        ServiceManager.getInstance().register(OpenPageService.TAG, new OpenPageService());
        Activity activity = WebCalls.activity();
        XWebView webView = shown(new XWebView(activity), activity);

        post(webView, "{\"seq\":\"7\",\"name\":\"OpenPageService\",\"action\":\"openSearchPage\","
                + "\"params\":{\"clipId\":\"c5\",\"clipHint\":\"shops\"},\"options\":{}}");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c5", intent.getStringExtra("clipId"));
        assertEquals("shops", intent.getStringExtra("hint"));
        // The page still gets a callback with code 0 and a null result, and seq "7" is echoed so
        // the page can match the answer to its call.
        assertEquals("window.wellatro.onXNativeCallBack({\"code\":0,\"msg\":\"\",\"tips\":\"\",\"seq\":\"7\",\"result\":null})",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aServiceThatIsNotRegisteredAnswersNotFound() throws Exception {
        Activity activity = WebCalls.activity();
        XWebView webView = shown(new XWebView(activity), activity);
        // Nothing is registered under this name, so the bridge itself answers with code 404 and a
        // message naming the missing service.
        post(webView, "{\"seq\":\"8\",\"name\":\"NoSuchService\",\"action\":\"x\",\"params\":{},\"options\":{}}");
        assertEquals("window.wellatro.onXNativeCallBack({\"code\":404,\"msg\":\"NoSuchService not registered\",\"tips\":\"\",\"seq\":\"8\",\"result\":null})",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void nativeHttpServiceSendsThePagesRequestAndAnswersWithTheServersJson() throws Exception {
        // The inner params object is expected back inside the server's JSON, so after the outer
        // callback prefix the test checks that the host value was echoed.
        String answer = getHosts("9", ",\"params\":{\"host\":\"a.example\"}");
        assertTrue(answer, answer.startsWith("window.wellatro.onXNativeCallBack({\"code\":0,\"msg\":\"\",\"tips\":\"\",\"seq\":\"9\",\"result\":{\"code\":0,"));
        assertTrue(answer, answer.contains("\"host\":\"a.example\""));
    }

    @Test
    public void nativeHttpServiceSendsAGetWithoutParams() throws Exception {
        // An empty params string leaves only the path, so this sends a GET with no query.
        String answer = getHosts("10", "");
        assertTrue(answer, answer.startsWith("window.wellatro.onXNativeCallBack({\"code\":0,\"msg\":\"\",\"tips\":\"\",\"seq\":\"10\",\"result\":{\"code\":0,"));
    }

    @Test
    public void imServiceAnswersThePalConversationsOfTheIm() throws Exception {
        ServiceManager.getInstance().register(RongImService.TAG, new RongImService());
        Activity activity = WebCalls.activity();
        XWebView webView = shown(new XWebView(activity), activity);
        post(webView, "{\"seq\":\"3\",\"name\":\"IMService\",\"action\":\"getPalConversationList\",\"params\":{},\"options\":{}}");
        assertEquals("window.wellatro.onXNativeCallBack({\"code\":0,\"msg\":\"\",\"tips\":\"\",\"seq\":\"3\",\"result\":{\"data\":[]}})",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void imServiceAnswersThePinStateJustSet() throws Exception {
        ServiceManager.getInstance().register(RongImService.TAG, new RongImService());
        Activity activity = WebCalls.activity();
        XWebView webView = shown(new XWebView(activity), activity);
        post(webView, "{\"seq\":\"4\",\"name\":\"IMService\",\"action\":\"setConversationToTop\","
                + "\"params\":{\"targetId\":\"u7\",\"isTop\":true},\"options\":{}}");
        // The answer is taken now because the next post's answer replaces the last evaluated
        // script.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        post(webView, "{\"seq\":\"5\",\"name\":\"IMService\",\"action\":\"removeConversation\",\"params\":{\"targetId\":\"u7\"},\"options\":{}}");
        assertEquals("window.wellatro.onXNativeCallBack({\"code\":0,\"msg\":\"\",\"tips\":\"\",\"seq\":\"4\",\"result\":{\"isTop\":true}})", answer);
    }
}
