package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Calls whose answer goes back to the calling page, or that act on the page's behalf.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAnswerJsApisTest {

    @Test
    public void toastShowsTheDecodedMessageAndNeedsOne() {
        Activity activity = activity();
        ToastJsApi api = new ToastJsApi(activity);

        assertFalse(call(api, "http://h/jsapi/toast"));
        assertTrue(call(api, "http://h/jsapi/toast/Saved%20it"));
        assertEquals("Saved it", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readPasteAnswersTheClipboardText() {
        Activity activity = activity();
        WebView webView = webView(activity);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "it's mine"));

        call(new ReadPasteJsApi(activity, webView), "http://h/jsapi/readPaste");
        assertEquals("javascript:ZhiYue.readPaste('it\\'s mine')", lastScript(webView));
    }

    @Test
    public void stateAnswersWhetherLocationIsOn() {
        Activity activity = activity();
        WebView webView = webView(activity);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        StateJsApi api = new StateJsApi(activity, webView);

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        call(api, "http://h/jsapi/state/gps");
        assertEquals("javascript:ZhiYue.state(0)", lastScript(webView));

        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        call(api, "http://h/jsapi/state/gps?from=page");
        assertEquals("javascript:ZhiYue.state(1)", lastScript(webView));
    }

    @Test
    public void setDebugTurnsTheLogsDebugModeOnOnlyForOne() throws Exception {
        SetDebugJsApi api = new SetDebugJsApi(activity());
        Field debugMode = Logger.class.getDeclaredField("debugMode");
        debugMode.setAccessible(true);

        call(api, "http://h/jsapi/setDebug/0");
        assertFalse((Boolean) debugMode.get(null));
        call(api, "http://h/jsapi/setDebug/1");
        assertTrue((Boolean) debugMode.get(null));
    }

    @Test
    public void anObservedEventEmittedByAPageReachesTheObservingPage() {
        Activity activity = activity();
        WebView observer = webView(activity);
        EventObserverJsApi api = new EventObserverJsApi(observer);
        call(api, "http://h/jsapi/eventObserver/add/cart.changed?callback=onCart");

        call(new EmitEventJsApi(), "http://h/jsapi/emitEvent/cart.changed/3%20items");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onCart(\"3 items\", {\"message\":\"3 items\"})", lastScript(observer));

        call(api, "http://h/jsapi/eventObserver/remove/cart.changed");
        observer.loadUrl(WebCalls.page());
        ZhiyueApplication.getInstance().sendEvent("cart.changed", null);
        ShadowLooper.idleMainLooper();
        assertEquals(WebCalls.page(), lastScript(observer));
    }
}
