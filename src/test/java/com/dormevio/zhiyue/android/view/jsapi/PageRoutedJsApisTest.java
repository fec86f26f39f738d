/*
 * Sends ".../jsapi/{name}/..." links through the JsWebViewClient of a JsWebView built by pageIn,
 * then checks each call's native effect: the screen it starts, or the javascript: url loaded back
 * into the view. Where the effect follows background work, it is read through await, which polls a
 * supplier while idling the main looper.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import app.api.ApiEndpoints;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import java.util.Map;
import json.JsonParser;

/** Calls a page makes by opening ".../jsapi/{name}/..." in the app's web view, run by the view's JsApiController. */
@RunWith(RobolectricTestRunner.class)
public class PageRoutedJsApisTest {

    private static JsWebView pageIn(Activity activity) {
        JsWebView web = new JsWebView(activity);
        activity.setContentView(web);
        web.setWebViewClient(new JsWebView.JsWebViewClient());
        web.loadUrl(WebCalls.page());
        return web;
    }

    private static void open(WebView web, String link) {
        // A true return means the client claimed the link; otherwise the test fails at the call
        // itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    /**
     * Polls value up to 100 more times, sleeping 50 ms and idling the main looper between reads,
     * so a result posted to the main thread has about five seconds to appear. Returns null if none
     * does, leaving the caller to assert.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        for (int i = 0; i < 100 && got == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            got = value.get();
        }
        return got;
    }

    @Test
    public void gotoPinTuanOpensTheGroupBuyPageInTheHybridScreen() {
        open(pageIn(WebCalls.activity()), "https://app.example/jsapi/gotoPinTuan/https%3A%2F%2Fapp.example%2Fpintuan.html");
        // The intent is taken from the application's started activities rather than the
        // activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullscreenWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.example/pintuan.html", intent.getStringExtra("url"));
    }

    @Test
    public void datingEditOpensTheSignedInUsersDatingProfileEditor() throws Exception {
        // The user is set before the page is built, so datingEdit runs for a signed-in user.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse("{\"id\":\"u-8\",\"name\":\"Mei\"}", User.class));
        Activity activity = WebCalls.activity();
        open(pageIn(activity), "https://app.example/jsapi/datingEdit");
        // The editor's start is not immediate, so the intent is polled with await.
        Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(intent);
        assertEquals(JiaoYouInfoActivity.class.getName(), intent.getComponent().getClassName());
        // clipId arrives as an empty string rather than being absent.
        assertEquals("", intent.getStringExtra("clipId"));
    }

    @Test
    public void thirdPartyVideoAdTellsThePageTheAdDidNotLoad() {
        JsWebView web = pageIn(WebCalls.activity());
        open(web, "https://app.example/jsapi/thirdPartyVideoAd/slot-3/app-1");
        // The answer is read only after the main looper idles, not during the call.
        ShadowLooper.idleMainLooper();
        // The answer echoes the first segment, slot-3, with 1, which this test reads as the ad not
        // loading.
        assertEquals("javascript:ZhiYue.thirdPartyVideoAd(\"slot-3\",1)", WebCalls.lastScript(web));
    }

    @Test
    public void saveImageSavesThePagesImageToTheGalleryAndAnswersTheNamedCallback() throws Exception {
        // The image is put on the server under poster.jpg before the call, so saveImage has
        // something to fetch.
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "upload/qiniu", Map.of("key", "poster.jpg", "file", "JFIF poster"));
        JsWebView web = pageIn(WebCalls.activity());
        open(web, "https://app.example/jsapi/saveImage/poster.jpg?callback=onSaved");
        // The callback query names the JS function to answer. await waits until the last script is
        // a call to onSaved, skipping earlier scripts; 0 marks success.
        assertEquals("javascript:onSaved(0)", await(() -> WebCalls.lastScript(web).startsWith("javascript:onSaved") ? WebCalls.lastScript(web) : null));
    }

    @Test
    public void saveImageOfAMissingImageAnswersTheCallbackWithAFailure() throws Exception {
        JsWebView web = pageIn(WebCalls.activity());
        open(web, "https://app.example/jsapi/saveImage/gone.jpg?callback=onSaved");
        // gone.jpg was never uploaded, so the same callback is answered with -1.
        assertEquals("javascript:onSaved(-1)", await(() -> WebCalls.lastScript(web).startsWith("javascript:onSaved") ? WebCalls.lastScript(web) : null));
    }
}
