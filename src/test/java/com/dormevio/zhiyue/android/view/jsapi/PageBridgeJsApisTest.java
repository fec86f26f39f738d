/*
 * Drives a JsWebView placed in a test activity in the two ways a page reaches native code. One way
 * posts a JSON message to the JavascriptInterface registered under XWebView.BRIDGE_NAME. The other
 * hands a ".../jsapi/{name}/..." link to the web view client's shouldOverrideUrlLoading. Each test
 * builds the page with pageIn, setting the user first with signIn where it matters, then checks
 * the result: an evaluated script or loaded url, the next started Intent, a result intent, the
 * controller's float window, or the latest dialog. The user lives in the shared application model,
 * so each test that depends on it sets it itself.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.wellatro.xarc.xbrid.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.dorvavia.R;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import app.api.ApiEndpoints;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import json.JsonParser;

/**
 * A page's calls as the app's web view (JsWebView) takes them: through the bridge's JS api service, or by opening a
 * ".../jsapi/{name}/..." link, both run by the view's JsApiController; and the popup screen and share sheet those calls open.
 */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeJsApisTest {

    /** The page opens the link: the screen's own web view client takes it, as the web view hands it on. */
    private static void open(WebView web, String link) {
        // Asserting true makes a link that the client declines fail here, at the call, instead of
        // later as a missing intent or script.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    private static JsWebView pageIn(Activity activity) {
        JsWebView web = new JsWebView(activity);
        activity.setContentView(web);
        // The JsWebViewClient is set explicitly so that open() reaches its
        // shouldOverrideUrlLoading through the client the shadow records.
        web.setWebViewClient(new JsWebView.JsWebViewClient());
        // Gives the view a loaded page before any call. Answers sent back as javascript: urls
        // later replace this one as the last loaded url.
        web.loadUrl(WebCalls.page());
        return web;
    }

    private static void signIn(String json) throws Exception {
        // Replaces the user manager's current user with the parsed one. Tests share the
        // application model, so this must run before the page is built.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(json, User.class));
    }

    @Test
    public void aBridgeCallRunsTheNamedJsApiAndAnswersThroughTheBridge() throws Exception {
        signIn("{\"id\":\"u-7\",\"name\":\"Lin\"}");
        JsWebView web = pageIn(WebCalls.activity());
        // The bridge is fetched by the name the view registers it under, so postMessage here
        // enters the same path a page's script would.
        XWebView.Bridge bridge = (XWebView.Bridge) shadowOf(web).getJavascriptInterface(XWebView.BRIDGE_NAME);

        // The message names JSAPIService with a js_request action whose params.path is a jsapi
        // link, here getAppInfo. Seq "4" is the id the answer must carry back.
        bridge.postMessage("{\"seq\":\"4\",\"name\":\"JSAPIService\",\"action\":\"js_request\","
                + "\"params\":{\"path\":\"https://app.example/jsapi/getAppInfo\"},\"options\":{}}");
        // The answer is evaluated only once the main looper idles, so it is read after this.
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // A successful answer is a call to window.wellatro.onXNativeCallBack whose JSON starts
        // with code 0, echoes seq 4 and, for getAppInfo, includes a verNum field.
        assertTrue(answer, answer.startsWith("window.wellatro.onXNativeCallBack({\"code\":0,"));
        assertTrue(answer, answer.contains("\"seq\":\"4\"") && answer.contains("\"verNum\":"));
    }

    @Test
    public void readPasteAnswersTheBridgeAndThenTheLinkWithTheCopiedText() throws Exception {
        Activity activity = WebCalls.activity();
        JsWebView web = pageIn(activity);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard is filled before the call because readPaste answers with the primary
        // clip's text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Room 5, gate B"));
        ((XWebView.Bridge) shadowOf(web).getJavascriptInterface(XWebView.BRIDGE_NAME)).postMessage("{\"seq\":\"6\","
                + "\"name\":\"JSAPIService\",\"action\":\"js_request\","
                + "\"params\":{\"path\":\"https://app.example/jsapi/readPaste\"},\"options\":{}}");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // Over the bridge, the copied text comes back as the result field of the seq 6 answer.
        assertTrue(answer, answer.contains("\"seq\":\"6\"") && answer.contains("\"result\":\"Room 5, gate B\""));

        // A text containing an apostrophe checks the link path's quoting. The answer is a
        // javascript: url calling ZhiYue.readPaste with the text in single quotes, so "it's 6"
        // must arrive as it\'s 6.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "it's 6"));
        open(web, "https://app.example/jsapi/readPaste");
        assertEquals("javascript:ZhiYue.readPaste('it\\'s 6')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void urlBoxOpensThePopupThatLoadsTheLink() {
        Activity activity = WebCalls.activity();
        // The target url is percent-encoded as one path segment after urlBox, and the popup must
        // receive it decoded.
        open(pageIn(activity), "https://app.example/jsapi/urlBox/https%3A%2F%2Fapp.example%2Fevent.html");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenWebviewActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the popup through its lifecycle with the captured intent, so the load
        // checked below is the one the popup makes from that intent.
        FullscreenWebviewActivity popup = Robolectric.buildActivity(FullscreenWebviewActivity.class, intent).setup().get();
        WebView web = popup.findViewById(R.id.jwv_drpt);
        assertEquals("https://app.example/event.html", shadowOf(web).getLastLoadedUrl());
        // The popup keeps the same decoded url as its original load data and stays open.
        assertEquals("https://app.example/event.html", popup.getOriginalLoadData());
        assertFalse(popup.isFinishing());
    }

    @Test
    public void newPageFromThePopupOpensTheNextPopupAndClosesItself() {
        // The popup is started directly with a url extra, the same key the urlBox and
        // corporateAuth intents carry.
        Intent first = new Intent().putExtra("url", WebCalls.page());
        FullscreenWebviewActivity popup = Robolectric.buildActivity(FullscreenWebviewActivity.class, first).setup().get();
        JsWebView web = popup.findViewById(R.id.jwv_drpt);
        // The next page's url is encoded together with its own query (view=3p), while
        // ?callback=onBack is an unencoded query on the jsapi link itself; only the encoded part
        // reaches the next popup.
        open(web, "https://app.example/jsapi/newPage/https%3A%2F%2Fapp.example%2Fnext.html%3Fview%3D3p?callback=onBack");

        // With a callback on the link, the start is recorded as a for-result start, so it is read
        // from getNextStartedActivityForResult rather than getNextStartedActivity.
        ShadowActivity.IntentForResult next = shadowOf(popup).getNextStartedActivityForResult();
        assertEquals(FullscreenWebviewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("https://app.example/next.html?view=3p", next.intent.getStringExtra("url"));
        // the page asked for an answer: the popup opens the next one for a result that its JS apis get
        assertEquals(web.getJsApiController().requestCode24, next.requestCode);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void newPageWithAPlainLinkOpensTheBrowser() {
        Activity activity = WebCalls.activity();
        // Here the call comes from an ordinary activity's page with no callback query, and newPage
        // starts SimpleBorwser instead of the popup.
        open(pageIn(activity), "https://app.example/jsapi/newPage/https%3A%2F%2Fapp.example%2Fnews.html");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleBorwser.class.getName(), intent.getComponent().getClassName());
        SimpleBorwser browser = Robolectric.buildActivity(SimpleBorwser.class, intent).setup().get();
        // The browser loads the decoded url into its sb_web view.
        assertEquals("https://app.example/news.html", shadowOf((WebView) browser.findViewById(R.id.sb_web)).getLastLoadedUrl());
    }

    @Test
    public void closePageHandsThePagesResultToTheScreenThatOpenedIt() {
        Activity activity = WebCalls.activity();
        // The browser is started for a result with request code 124, so closePage has a caller to
        // hand its result to.
        SimpleBorwser.startResult(activity, "", WebCalls.page(), 124);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SimpleBorwser browser = Robolectric.buildActivity(SimpleBorwser.class, intent).setup().get();

        // The link's segments are close, then result, then the percent-encoded text. The caller
        // receives the decoded text, 好的 ok, under the js-result extra.
        open(browser.findViewById(R.id.sb_web), "https://app.example/jsapi/closePage/close/result/%E5%A5%BD%E7%9A%84%20ok");
        assertTrue(browser.isFinishing());
        assertEquals("好的 ok", shadowOf(browser).getResultIntent().getStringExtra("js-result"));
    }

    @Test
    public void theLoginFloatWindowShowsForAnAnonymousUserUntilThePageHidesIt() {
        // With the user cleared, showLoginFloatWin has an anonymous user to show its window for.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(null);
        JsWebView web = pageIn(WebCalls.activity());
        JsApiController controller = web.getJsApiController();

        // The trailing 120 is the call's argument; only whether the window shows is checked.
        open(web, "https://app.example/jsapi/showLoginFloatWin/120");
        assertTrue(controller.loginFloatWindow.isShowing());
        open(web, "https://app.example/jsapi/hideLoginFloatWin");
        // Hiding releases the window: the controller's field goes back to null, so a later show
        // starts from nothing.
        assertNull(controller.loginFloatWindow);
    }

    @Test
    public void corporateAuthOpensTheUsersAuthPageInThePopup() throws Exception {
        // The signed-in user carries adminUrls.authUrl, and corporateAuth hands exactly that url
        // to the popup as its url extra.
        signIn("{\"id\":\"u-7\",\"adminUrls\":{\"authUrl\":\"https://app.example/auth.html\"}}");
        Activity activity = WebCalls.activity();
        open(pageIn(activity), "https://app.example/jsapi/corporateAuth");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.example/auth.html", intent.getStringExtra("url"));
    }

    @Test
    public void aPageThatAServerAnswerCarriesOpensInThePopup() throws Exception {
        Activity activity = WebCalls.activity();
        String page = "{\"type\":\"html\",\"content\":\"<p>Fair today</p>\"}";
        // The page description is stored on the server under jsApiExt through notice/save, and
        // notice/get then fetches it back; the web view is not involved.
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "notice/save", Map.of("jsApiExt", page));
        HttpUtils.get(ApiEndpoints.apiRootUrl() + "notice/get", Map.of());
        // The request and the screen it leads to finish asynchronously, so the main looper is
        // idled for one second before the intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // An answer of type html hands its content to the popup under the html extra instead of a
        // url.
        assertEquals("<p>Fair today</p>", intent.getStringExtra("html"));
    }

    /** Taps the share sheet's item that shows the given label. */
    private static void tapShareItem(int label) {
        // The latest dialog is the sheet the most recent share call opened; if that sheet is not
        // showing, the test fails here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = sheet.findViewById(R.id.share_grid);
        ListAdapter items = grid.getAdapter();
        String text = grid.getContext().getString(label);
        // Each item view is built from the adapter and searched for the label's text. The first
        // item containing it is clicked, which ends the search.
        for (int i = 0; i < items.getCount(); i++) {
            View item = items.getView(i, null, grid);
            ArrayList<View> shown = new ArrayList<>();
            item.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
            if (!shown.isEmpty()) {
                assertTrue(item.performClick());
                return;
            }
        }
        // Reached only when no item shows the label, so a missing share target fails with its text
        // in the message.
        throw new AssertionError("no share item " + text);
    }

    @Test
    public void aPagesShareSheetCopiesAndOpensThePagesLink() {
        // Each row gives the share call's first segment (1 or 0), the page url and the text of its
        // fifth segment. The second url carries a query, so its encoding is checked too.
        String[][] pages = {{"1", "https://app.example/fair.html", "Pets"}, {"0", "https://app.example/jobs.html?id=3", "Jobs"}};
        for (String[] page : pages) {
            Activity activity = WebCalls.activity();
            JsWebView web = pageIn(activity);
            // Uri.encode keeps the page url as one path segment. The title Fair today and the
            // remaining segments follow, ending in an encoded image url.
            String share = "https://app.example/jsapi/share/" + page[0] + "/" + Uri.encode(page[1])
                    + "/Fair%20today/In%20the%20square/" + page[2] + "/https%3A%2F%2Fimg.example%2Fa.png";

            open(web, share);
            tapShareItem(R.string.article_share_to_clipboard);
            ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
            // The clipboard receives the decoded page url, not the jsapi link.
            assertEquals(page[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // A fresh share call opens a new sheet, so tapShareItem reads the latest dialog and
            // not the one already used.
            open(web, share);
            tapShareItem(R.string.article_share_to_browser);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The browser item starts an ACTION_VIEW intent whose data is the page url.
            assertEquals(page[1], intent.getDataString());
        }
    }
}
