/*
 * Checks the jsapi2 calls tied to the biometric check and SecureStorage. Each api gets an activity
 * and a WebView, and ready() wires the ones built without arguments. The shadow BiometricManager
 * is set to allow or refuse authentication, and each answer is read as the last javascript: script
 * the view received. Guarded calls from another host's page are refused until the app's own page
 * adds that host through SafeListApi; the last test adds it to the shared ALLOWED_HOSTS set and
 * removes it again.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.SecureStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import app.jsapi2.HasEncDataApi;
import app.jsapi2.HasFaceIdApi;
import app.jsapi2.SafeListApi;
import app.jsapi2.StoreEncDataApi;
import app.jsapi2.WebViewJsApi;

/**
 * The calls around the device's biometric check and the data kept behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureJsApisTest {

    /** As JsApiController.registerJsApiClass readies an api it makes by class. */
    private static <T extends WebViewJsApi> T ready(T api, Activity activity, WebView webView) {
        api.setWebView(webView);
        api.onActivityReady(activity);
        return api;
    }

    private static void biometrics(Activity activity, boolean usable) {
        // setCanAuthenticate on the shadow decides what the manager reports to the apis' biometric
        // check.
        ShadowBiometricManager shadow = Shadow.extract(activity.getSystemService(BiometricManager.class));
        shadow.setCanAuthenticate(usable);
    }

    @Test
    public void hasFaceIdAnswersWhetherABiometricCanBeUsed() {
        Activity activity = activity();
        WebView webView = webView(activity);
        // HasFaceIdApi takes the activity and web view in its constructor, so it needs no ready().
        HasFaceIdApi api = new HasFaceIdApi(activity, webView);

        // The same api object answers 0 while biometrics are refused and 1 once they are allowed,
        // so the check is made on each call.
        biometrics(activity, false);
        call(api, "http://h/jsapi/hasFaceID");
        assertEquals("javascript:ZhiYue.hasFaceID(0)", lastScript(webView));

        biometrics(activity, true);
        call(api, "http://h/jsapi/hasFaceID");
        assertEquals("javascript:ZhiYue.hasFaceID(1)", lastScript(webView));
    }

    @Test
    public void hasEncDataAnswersWhetherAValueIsKeptUnderTheKey() {
        Activity activity = activity();
        WebView webView = webView(activity);
        HasEncDataApi api = ready(new HasEncDataApi(), activity, webView);

        call(api, "http://h/jsapi/hasEncData/pin");
        assertEquals("javascript:ZhiYue.hasEncData(0)", lastScript(webView));

        // The value is saved through SecureStorage directly, after which the same key answers 1.
        SecureStorage.save(activity, "pin", "4711");
        call(api, "http://h/jsapi/hasEncData/pin");
        assertEquals("javascript:ZhiYue.hasEncData(1)", lastScript(webView));
    }

    @Test
    public void storeEncDataKeepsNothingWithoutABiometric() {
        Activity activity = activity();
        WebView webView = webView(activity);
        biometrics(activity, false);

        // With biometrics refused, the call answers -2 with the text 不支持, and the load below shows
        // nothing was kept under pin.
        call(ready(new StoreEncDataApi(), activity, webView), "http://h/jsapi/storeEncData/pin/4711");
        assertEquals("javascript:ZhiYue.storeEncData(-2,'不支持')", lastScript(webView));
        assertNull(SecureStorage.load(activity, "pin"));
    }

    @Test
    public void loadEncDataGivesNothingWithoutABiometric() {
        Activity activity = activity();
        WebView webView = webView(activity);
        biometrics(activity, false);
        // A value is saved first, so the -2 answer comes from the refused biometric check and not
        // from an empty key.
        SecureStorage.save(activity, "pin", "4711");

        call(ready(new app.jsapi2.LoadEncDataApi(), activity, webView), "http://h/jsapi/loadEncData/pin");
        assertEquals("javascript:ZhiYue.loadEncData(-2,'不支持')", lastScript(webView));
    }

    @Test
    public void loadEncDataGivesNothingToAnotherSitesPage() {
        Activity activity = activity();
        WebView foreign = webView(activity);
        // The view is pointed at another host; with biometrics allowed and a value saved, the host
        // alone makes the call answer -2.
        foreign.loadUrl("https://pages.example/offer.html");
        biometrics(activity, true);
        SecureStorage.save(activity, "pin", "4711");

        call(ready(new app.jsapi2.LoadEncDataApi(), activity, foreign), "http://h/jsapi/loadEncData/pin/1");
        assertEquals("javascript:ZhiYue.loadEncData(-2,'不支持')", lastScript(foreign));
    }

    @Test
    public void onlyTheAppsOwnPagesAndTheHostsTheyAddMayUseTheGuardedApis() {
        Activity activity = activity();
        WebView webView = webView(activity);
        SafeListApi api = ready(new SafeListApi(), activity, webView);
        WebView foreign = webView(activity);
        foreign.loadUrl("https://pages.example/offer.html");
        SafeListApi foreignApi = ready(new SafeListApi(), activity, foreign);

        // Asked from the foreign page itself, adding pages.example answers 'failed'.
        call(foreignApi, "http://h/jsapi/safe/add/pages.example");
        assertEquals("javascript:ZhiYue.safe('failed')", lastScript(foreign));

        // From the app's own page, the same add answers 'success', and the foreign page may then
        // make guarded calls.
        call(api, "http://h/jsapi/safe/add/pages.example");
        assertEquals("javascript:ZhiYue.safe('success')", lastScript(webView));
        foreign.loadUrl("https://pages.example/offer.html");
        // The foreign page, now on an added host, may remove it, and afterwards pages.example is
        // gone from the shared ALLOWED_HOSTS set.
        call(foreignApi, "http://h/jsapi/safe/remove/pages.example");
        assertEquals("javascript:ZhiYue.safe('success')", lastScript(foreign));
        assertFalse(JsApiBase.ALLOWED_HOSTS.contains("pages.example"));
    }
}
