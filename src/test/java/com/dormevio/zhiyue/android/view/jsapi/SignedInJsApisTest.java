/*
 * Runs JS apis as a signed-in user's page calls them. The @Before step puts a user into the
 * application model and builds a fresh activity, plus a web view showing one of the app's own
 * pages. Each test hands an api and a call address to WebCalls.call, then reads what the api
 * loaded back into the view. onPage attaches the web view to apis built without one, and answer
 * strips the "javascript:ZhiYue.name('...')" wrapper to give the raw value. Tests that need
 * another user or another site's page set it before making the call.
 */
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
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DigestUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountEnterpriseAuthActivity;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountIDCardAuthFragmentV2;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountPersonalAuthActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import cn.dorvavia.R;
import app.jsapi2.ReloadMeApi;
import app.live.model.TypedText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.jsapi2.AesKeyApi;
import app.jsapi2.EncDataApi;
import app.jsapi2.HmacApi;
import app.jsapi2.WebViewJsApi;
import json.JsonParser;

/**
 * Calls made by a signed-in user's pages (the model holds the user, as the sign-in screen leaves it), and the key calls that sign and encrypt for the app's own pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJsApisTest {

    private Activity activity;
    private WebView webView;

    @Before
    public void signIn() throws Exception {
        // The user lives in the model's user manager, which is application-wide, so each test
        // starts from this user; skillDesc supplies the value the skill test expects in its
        // intent.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager()
                .setUser(JsonParser.parse("{\"id\":\"u-7\",\"name\":\"Lin\",\"skillDesc\":\"Plumbing\"}", User.class));
        activity = activity();
        webView = webView(activity);
    }

    /**
     * Apis built with no constructor arguments get the view here, and the generic return hands
     * back the same api so it can go straight into call.
     */
    private <T extends WebViewJsApi> T onPage(T api) {
        api.setWebView(webView);
        return api;
    }

    /** The value the api answered the page with, without the quotes. */
    private String answer(String name) {
        String script = lastScript(webView);
        assertTrue(script, script.startsWith("javascript:ZhiYue." + name + "('"));
        // Cuts the prefix and the last two characters, the closing quote and parenthesis; for
        // example "javascript:ZhiYue.aes('abc')" gives "abc".
        return script.substring(("javascript:ZhiYue." + name + "('").length(), script.length() - 2);
    }

    @Test
    public void merchantCallsOpenTheManagerCentresScreensThroughTheirRoutes() {
        // These started screens are read from the application's shadow rather than the activity's,
        // because that is where the merchant calls' starts show up.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        call(new GotoMerchantJsApi(activity), "http://h/jsapi/gotoMerchant");
        assertEquals(LifeAccountEnterpriseAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        call(new MerchantAuthInfoJsApi(activity), "http://h/jsapi/gotoMerchantAuthInfo");
        assertEquals(LifeAccountPersonalAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        call(new MerchantAuthJsApi(activity), "http://h/jsapi/gotoMerchantAuth");
        Intent auth = shadowOf(app).getNextStartedActivity();
        // Building the screen from the started intent checks that the auth route opens the
        // personal auth screen with the ID card fragment in its container.
        LifeAccountPersonalAuthActivity screen = org.robolectric.Robolectric.buildActivity(LifeAccountPersonalAuthActivity.class, auth).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(com.wellatro.shenghuoquan.bmanagercenter.R.id.fl_auth_container)
                instanceof LifeAccountIDCardAuthFragmentV2);
    }

    @Test
    public void skillCallsOpenTheSignedInUsersSkillForm() {
        call(new SkillDescJsApi(activity), "http://h/jsapi/skillDesc");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatICanDoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Plumbing", intent.getStringExtra("skillDesc"));
        call(new SkillDetailJsApi(activity), "http://h/jsapi/skillDetail");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatICanDoActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void encDataSignsTheValueWithTheTimeAndTheUsersKey() {
        call(onPage(new EncDataApi()), "http://h/jsapi/encData/order-9");
        // The answer has the form value_time_signature, so splitting on "_" gives the three parts;
        // a value that itself held "_" would shift them.
        String[] parts = answer("encData").split("_");
        assertEquals("order-9", parts[0]);
        String stk = ZhiyueApplication.getInstance().getZhiyueModel().getUser().getStk();
        // The signature is recomputed from the value, the time the api answered with and the
        // signed-in user's stk, joined with "_".
        assertEquals(DigestUtils2.digest("order-9_" + parts[1] + "_" + stk), parts[2]);
    }

    @Test
    public void encDataSignsNothingForAnotherSitesPage() {
        // Loading a page from another host before the call makes the api answer "UNSUPPORTED"
        // instead of a signed value.
        webView.loadUrl("https://pages.example/offer.html");
        call(onPage(new EncDataApi()), "http://h/jsapi/encData/order-9");
        assertEquals("UNSUPPORTED", answer("encData"));
    }

    @Test
    public void aesEncryptsAndDecryptsWithThePagesKey() throws Exception {
        String iv = "0123456789abcdef";
        // After the name the segments are mode, key name, IV (16 characters, one AES block) and
        // the text.
        call(onPage(new AesKeyApi()), "http://h/jsapi/aes/enc/k1/" + iv + "/hello");
        String sealed = answer("aes");
        webView.loadUrl(WebCalls.page()); // Robolectric's web view takes the answer's address as its page
        // The sealed text is Base64 and may hold "/" or "+", so it is URL-encoded to stay a single
        // path segment.
        call(onPage(new AesKeyApi()), "http://h/jsapi/aes/dec/k1/" + iv + "/" + URLEncoder.encode(sealed, "UTF-8"));
        assertEquals("hello", answer("aes"));
    }

    @Test
    public void aesUsesThePaddingAndKeySizeThePageAsksFor() throws Exception {
        String iv = "0123456789abcdef";
        // Two trailing segments are added. The test then opens the result with CBC and PKCS5
        // padding and a key made of the first 32 characters of the digest of "p-aek_" plus the key
        // name.
        call(onPage(new AesKeyApi()), "http://h/jsapi/aes/enc/k1/" + iv + "/hello/1/1");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DigestUtils2.digest("p-aek_k1").substring(0, 32)
                .getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        assertEquals("hello", new String(cipher.doFinal(Base64.decode(answer("aes"), Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    @Test
    public void hmacSignsWithTheKeyNamedByThePage() throws Exception {
        // The text is URL-encoded in the address, so the api must turn "pay%3D5" into "pay=5"
        // before signing, as the expected MAC shows.
        call(onPage(new HmacApi()), "http://h/jsapi/hmac/k1/pay%3D5");
        Mac mac = Mac.getInstance("HmacSHA256");
        // The HMAC key is the whole digest of "p-aek_k1", not cut to 32 characters as in the AES
        // test.
        mac.init(new SecretKeySpec(DigestUtils2.digest("p-aek_k1").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertEquals(Base64.encodeToString(mac.doFinal("pay=5".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP), answer("hmac"));
    }

    @Test
    public void getAppInfoAnswersWithTheAppsVersionNumber() {
        call(new GetAppInfoJsApi(activity, webView), "http://h/jsapi/getAppInfo");
        int versionCode = ZhiyueApplication.getInstance().getAppContext().getDeviceInfo().getVersionCode();
        // The first answer call only supplies the failure message; the second is the value
        // checked.
        assertTrue(answer("getAppInfo"), answer("getAppInfo").contains("\"verNum\":" + versionCode));
    }

    @Test
    public void getAppInfoKeepsTheUsersTokenFromAnotherSitesPage() throws Exception {
        // Replaces the user with one holding xtk "x-7" and loads another site's page, so the check
        // is that this token string does not appear in what that page receives.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse("{\"id\":\"u-7\",\"xtk\":\"x-7\"}", User.class));
        webView.loadUrl("https://pages.example/offer.html");
        call(new GetAppInfoJsApi(activity, webView), "http://h/jsapi/getAppInfo");
        assertFalse(answer("getAppInfo"), answer("getAppInfo").contains("x-7"));
    }

    @Test
    public void readyAnswersThePlatform() {
        call(new ReadyJsApi(activity, webView), "http://h/jsapi/ready");
        assertTrue(answer("ready"), answer("ready").contains("\"platform\":\"android\""));
    }

    @Test
    public void wxAuthWithoutWeChatTellsTheUserToInstallIt() throws Exception {
        // This user's wx vendor holds both token and secret, and the expected result is the
        // not-installed message, read back through ShadowToast.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"u-7\",\"vendors\":[{\"id\":\"wx\",\"key\":{\"token\":\"t\",\"secret\":\"s\"}}]}", User.class));
        call(new WxAuthJsApi(activity, webView), "http://h/jsapi/openWXAuth");
        assertEquals(activity.getString(R.string.login_weixin_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wxAuthWithoutTheVendorSecretClosesTheLoadingAndAnswersThePage() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"u-7\",\"vendors\":[{\"id\":\"wx\",\"key\":{\"token\":\"t\"}}]}", User.class));
        // The api is kept in a variable so the test can hand it the auth result directly and then
        // look at its loadingDialog.
        WxAuthJsApi api = new WxAuthJsApi(activity, webView);
        call(api, "http://h/jsapi/openWXAuth");
        // Delivers the event the api takes on the main thread, with a code. With no secret in the
        // vendor key, the loading dialog is expected to be closed and the page answered with null.
        api.onEventMainThread(new TypedText(0, "", "wx-code-5"));
        assertFalse(api.loadingDialog.isShowing());
        assertEquals("javascript:ZhiYue.openWXAuth(null)", lastScript(webView));
    }

    @Test
    public void reloadMeReadsTheUserAgainFromTheServer() {
        call(new ReloadMeApi(), "http://h/jsapi/reloadMe");
        // the server signed no one in, so the user set here is not kept
        User user = ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().getUser();
        // Either no user is left or it is not the one set in signIn.
        assertTrue(user == null || !"u-7".equals(user.getId()));
    }

    @Test
    public void openLiveRoomOpensTheRoomSettingsForTheColumn() {
        // The column id is the path segment after the api name and comes back as the "clipID"
        // extra.
        call(new OpenLiveRoomJsApi(activity), "http://h/jsapi/openLiveRoom/c5");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.dormevio.zhiyue.android.view.activity.live.LiveRoomSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c5", intent.getStringExtra("clipID"));
    }
}
