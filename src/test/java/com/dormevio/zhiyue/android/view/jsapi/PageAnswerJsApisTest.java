/*
 * Robolectric tests that drive the app's page calls and check what each one does or answers. Most
 * tests build an activity and web view through the WebCalls helpers, hand an api object a
 * "/jsapi/..." URL with call, and then check the script the web view last loaded, the latest
 * dialog or toast, the clipboard, or shared application state. Answers that arrive from background
 * work or posted tasks are waited for by idling the main looper, either once or by polling in
 * awaitScript. The tests share process-wide state: ZhiyueApplication's user and settings, Logger's
 * debug flag, ActivityStack, EventBus and FileProvider's path cache. Some tests reset part of that
 * state before they run.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activitystack.ActivityStack;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import android.location.LocationManager;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ListView;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.factory.QrScanActivityFactory;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import android.view.ViewGroup;
import app.live.model.TextHolder;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.jsapi2.FloatApi;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.dorvavia.wxapi.WXPayEntryActivity;
import cn.dorvavia.wxapi.WeChatEntryTest;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.dorvavia.R;

/**
 * Calls whose answer goes back to the calling page, or that act on the page's behalf.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAnswerJsApisTest {

    @Test
    public void toastShowsTheDecodedMessageAndNeedsOne() {
        Activity activity = activity();
        ToastJsApi api = new ToastJsApi(activity);

        // With no message segment after "toast", call answers false. The next line's "%20" shows
        // up in the toast decoded to a space.
        assertFalse(call(api, "http://h/jsapi/toast"));
        assertTrue(call(api, "http://h/jsapi/toast/Saved%20it"));
        assertEquals("Saved it", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readPasteAnswersTheClipboardText() {
        Activity activity = activity();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds an apostrophe so that the answer shows how the text is escaped inside the
        // script's single-quoted string.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "it's mine"));

        // the page's call, as the app's web view runs it through its JsApiController
        com.dormevio.zhiyue.android.view.widget.JsWebView page = new com.dormevio.zhiyue.android.view.widget.JsWebView(activity);
        // The call goes through the web view client's URL loading, not straight to an api object,
        // so the whole route from URL to answer is covered.
        page.setWebViewClient(new com.dormevio.zhiyue.android.view.widget.JsWebView.JsWebViewClient());
        page.loadUrl(WebCalls.page());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://app.example/jsapi/readPaste"));
        // The Java literal "\\'" is a backslash followed by a quote, so the clip text it's mine
        // reaches the page as 'it\'s mine'.
        assertEquals("javascript:ZhiYue.readPaste('it\\'s mine')", lastScript(page));
    }

    @Test
    public void stateAnswersWhetherLocationIsOn() {
        Activity activity = activity();
        WebView webView = webView(activity);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        StateJsApi api = new StateJsApi(activity, webView);

        // With both the GPS and the network provider off, the state answer is 0.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        call(api, "http://h/jsapi/state/gps");
        assertEquals("javascript:ZhiYue.state(0)", lastScript(webView));

        // Switching on only the network provider is enough to answer 1. The "?from=page" query
        // doesn't change which state is asked for.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        call(api, "http://h/jsapi/state/gps?from=page");
        assertEquals("javascript:ZhiYue.state(1)", lastScript(webView));
    }

    @Test
    public void setDebugTurnsTheLogsDebugModeOnOnlyForOne() throws Exception {
        SetDebugJsApi api = new SetDebugJsApi(activity());
        // Logger's private static debugMode field is read by reflection, so get(null) needs no
        // instance.
        Field debugMode = Logger.class.getDeclaredField("debugMode");
        debugMode.setAccessible(true);

        // The last path segment picks the mode: "0" leaves the flag false and "1" sets it true.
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
        // The path gives the action (add), then the event name, and the query gives the page
        // function that receives it.
        call(api, "http://h/jsapi/eventObserver/add/cart.changed?callback=onCart");

        // The emitter is a separate api with no web view. Its data segment is URL-decoded, so
        // "3%20items" arrives as "3 items".
        call(new EmitEventJsApi(), "http://h/jsapi/emitEvent/cart.changed/3%20items");
        ShadowLooper.idleMainLooper();
        // The observer's function gets the data twice: as a JSON string and inside an object under
        // "message".
        assertEquals("javascript:onCart(\"3 items\", {\"message\":\"3 items\"})", lastScript(observer));

        call(api, "http://h/jsapi/eventObserver/remove/cart.changed");
        // Reloading the page makes lastScript equal to the page URL again, so any answer after the
        // removal would replace it.
        observer.loadUrl(WebCalls.page());
        ZhiyueApplication.getInstance().sendEvent("cart.changed", null);
        ShadowLooper.idleMainLooper();
        // After removal the event still fires, but the observer's web view gets no new script.
        assertEquals(WebCalls.page(), lastScript(observer));
    }

    @Test
    public void onscrollTellsThePageWhereItsViewIsWhenTheListScrolls() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The list gets the id R.id.list and becomes the activity's whole content before the
        // scroll api is called.
        LoadMoreListView list = new LoadMoreListView(activity);
        list.setId(R.id.list);
        activity.setContentView(list);

        call(new OnScrollJsApi(activity, webView), "http://h/jsapi/onscroll/onPageScroll");
        // The scroll listener kept in AbsListView's private mOnScrollListener field is fetched and
        // fired directly, which stands in for a real fling coming to rest.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ListView listView = list.getListView();
        ((AbsListView.OnScrollListener) listener.get(listView)).onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        // The page is told the negated screen y of the web view. A view whose top is at y = 120
        // would give onPageScroll(-120).
        assertEquals("javascript:onPageScroll(" + (-location[1]) + ")", lastScript(webView));
    }

    @Test
    public void voteRemoveAsksAndAnswersThePageOnlyWhenTheUserChangesTheVote() {
        Activity activity = activity();
        WebView webView = webView(activity);
        VoteRemoveJsApi api = new VoteRemoveJsApi(activity, webView);

        call(api, "http://h/jsapi/voteRemove");
        // Cancelling closes the dialog, and lastScript is still the page URL because the page got
        // no answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(WebCalls.page(), lastScript(webView));

        call(api, "http://h/jsapi/voteRemove");
        // Confirming the vote change is the only path shown here that answers the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vote_update).performClick();
        assertEquals("javascript:ZhiYue.voteRemove()", lastScript(webView));
    }

    @Test
    public void qrscanScansAndAnswersTheCodeOrAFailure() {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The request code passed to the constructor (114) is used for the scan screen and is
        // checked again when the result comes back.
        QrScanJsApi api = new QrScanJsApi(activity, webView, 114);

        call(api, "http://h/jsapi/qrscan");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrScanActivityFactory.ACTION_SCAN, scan.intent.getAction());
        assertEquals(114, scan.requestCode);

        // A successful scan answers 0 and the code, with its single quotes backslash-escaped just
        // as readPaste escapes them.
        api.onActivityResult(114, Activity.RESULT_OK, new Intent().putExtra("data", "https://x.example/t?a='1'"));
        assertEquals("javascript:ZhiYue.qrscan(0,'https://x.example/t?a=\\'1\\'')", lastScript(webView));
        // A cancelled scan with null data answers -1 and an empty string.
        api.onActivityResult(114, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:ZhiYue.qrscan(-1,'')", lastScript(webView));
    }

    @Test
    public void actionSheetLiesAcrossTheBottomOffersThePagesActionAndCloses() {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The sheet is tried once with an ASCII label and once with a Chinese one. The first round
        // taps the action and the second taps cancel.
        for (String label : new String[]{"Share", "举报这一页"}) {
            call(new ActionSheetJsApi(activity, webView), "http://h/jsapi/actionSheet?actions="
                    + Uri.encode("[{\"text\":\"" + label + "\",\"type\":1,\"callback\":\"onShare\"}]"));
            Dialog sheet = ShadowDialog.getLatestDialog();
            View window = laidOut(sheet);
            // Only the vertical bits of the window gravity are compared, so any horizontal gravity
            // set alongside BOTTOM doesn't matter.
            assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
            // The sheet's window is as wide as the activity's decor view. Its action row and
            // cancel row are each as wide as the window.
            assertEquals(activity.getWindow().getDecorView().getWidth(), window.getWidth());
            TextView action = sheet.findViewById(R.id.tv_vote_update);
            TextView cancel = sheet.findViewById(R.id.tv_cancel);
            assertEquals(window.getWidth(), action.getWidth());
            assertEquals(window.getWidth(), cancel.getWidth());
            assertEquals(label, action.getText().toString());
            assertEquals("取消", cancel.getText().toString());
            (label.equals("Share") ? action : cancel).performClick();
            assertFalse(sheet.isShowing());
        }
        assertEquals("javascript:onShare()", lastScript(webView));
    }

    @Test
    public void actionSheetOffersEachOfThePagesActions() {
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new ActionSheetJsApi(activity, webView), "http://h/jsapi/actionSheet?actions=" + Uri.encode(
                "[{\"text\":\"分享\",\"type\":1,\"callback\":\"onShare\"},{\"text\":\"举报\",\"type\":1,\"callback\":\"onReport\"}]"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The action rows and the cancel row share one parent. Two actions plus cancel give a
        // child count of 3, in the order the JSON lists them.
        ViewGroup list = (ViewGroup) sheet.findViewById(R.id.tv_cancel).getParent();
        assertEquals(3, list.getChildCount());
        assertEquals("分享", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("举报", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("javascript:onShare()", lastScript(webView));
    }

    /** The dialog's window, laid out. */
    private static View laidOut(Dialog dialog) {
        // Idling the looper lets the dialog's posted layout work run, so its views have real sizes
        // and positions.
        ShadowLooper.idleMainLooper();
        return dialog.getWindow().getDecorView();
    }

    /** Where the view stands in its window. */
    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The Rect is built from window coordinates plus the view's measured size. A 100x40 view
        // at (20, 300) gives Rect(20, 300, 120, 340).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The popup's window covers the page; its panel stands in the middle at its own 280dp. */
    private static void assertPanelInTheMiddle(Dialog popup) {
        View window = laidOut(popup);
        Rect panel = inWindow((View) popup.findViewById(R.id.title).getParent());
        // 280dp is turned into pixels with the display density and rounded: density 1.0 gives 280
        // px, density 2.75 gives 770 px.
        assertEquals(Math.round(280 * window.getResources().getDisplayMetrics().density), panel.width());
        // The space left of the panel and the space right of it agree within 1 px, and so do the
        // spaces above and below. In a 1080 px window a 770 px panel has a left of 155 and a right
        // gap of 155.
        assertEquals(panel.left, window.getWidth() - panel.right, 1);
        assertEquals(panel.top, window.getHeight() - panel.bottom, 1);
    }

    @Test
    public void copyClipboardCopiesTheTextAndSaysSo() {
        Activity activity = activity();
        // The text segment is URL-decoded before it goes on the clipboard, and the toast shows the
        // app's copy_success string.
        call(new CopyClipboardJsApi(activity), "http://h/jsapi/copyClipboard/Code%20A-17");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Code A-17", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupShowsThePagesDialogAndRunsTheChosenButtonsScript() {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The actions query is a URL-encoded JSON array with two buttons. The first has only a
        // label, and the second has a label and a url that is script to run.
        call(new PopupJsApi(activity, webView), "http://h/jsapi/popup?title=New%20badge&message=You%20got%20one"
                + "&actions=%5B%7B%22label%22%3A%22Later%22%7D%2C%7B%22label%22%3A%22Show%22%2C%22url%22%3A%22openBadge()%22%7D%5D");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertPanelInTheMiddle(dialog);
        assertEquals("New badge", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("You got one", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // The confirm button shows the label of the last action. Clicking it runs that action's
        // url as "javascript:" plus the text, then dismisses the dialog.
        assertEquals("Show", ((TextView) dialog.findViewById(R.id.text_confirm)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("javascript:openBadge()", lastScript(webView));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupWithoutActionsOffersItsOwnButtonsInChineseWhichCloseIt() {
        Activity activity = activity();
        // Title and message are UTF-8 percent-encoded, and there is no actions parameter.
        call(new PopupJsApi(activity, webView(activity)), "http://h/jsapi/popup?title=%E6%8F%90%E7%A4%BA&message=%E5%B7%B2%E4%BF%9D%E5%AD%98");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertPanelInTheMiddle(dialog);
        // Without actions the dialog keeps its own cancel and confirm labels. The cancel click
        // still dismisses it.
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.text_cancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.text_confirm)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void floatShowsThePagesIconListsItAndHidesIt() {
        // This test builds a full ZhiyueActivity through its lifecycle, not the plain activity()
        // the other tests use.
        Activity activity = Robolectric.buildActivity(ZhiyueActivity.class).setup().get();
        WebView webView = webView(activity);
        FloatApi api = new FloatApi(activity, webView);

        // The first segment after "float" is the icon's id ("cart"), and the last one is the
        // encoded image address.
        call(api, "http://h/jsapi/float/cart/10_20_48_48/0_0/https%3A%2F%2Fimg.example%2Fcart.png");
        call(api, "http://h/jsapi/float/floats");
        // The "floats" call answers a JSON array of the ids currently shown. After "cart/hide"
        // that array is empty.
        assertEquals("javascript:ZhiYue.float([\"cart\"])", lastScript(webView));

        call(api, "http://h/jsapi/float/cart/hide");
        call(api, "http://h/jsapi/float/floats");
        assertEquals("javascript:ZhiYue.float([])", lastScript(webView));
    }

    @Test
    public void welvivoSetsTheApplyButtonOfTheOpenArticle() {
        ActivityStack.getInstance().clear(); // forum pages earlier tests left open in the process
        Activity article = Robolectric.buildActivity(ArticleForumActivity.class).setup().get();
        // The api gets one activity and the web view of the article screen. The button it changes
        // is on the article screen.
        WelvivoJsApi api = new WelvivoJsApi(activity(), webView(article));
        Button apply = article.findViewById(R.id.bt_caf_apply);

        // After "button/apply", the flag 1 shows the button with the given text and the flag 0
        // sets it to GONE.
        call(api, "http://h/jsapi/welvivo/button/apply/1/Applied");
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals("Applied", apply.getText().toString());

        call(api, "http://h/jsapi/welvivo/button/apply/0/Apply");
        assertEquals(View.GONE, apply.getVisibility());
    }

    /** Runs the main looper until the page has been answered with a script starting with prefix (at most 15 s). */
    private static String awaitScript(WebView webView, String prefix) throws InterruptedException {
        // 300 tries with 50 ms sleeps bound the wait at about 15 s. lastScript may be null before
        // anything loads, hence the null check.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            String script = lastScript(webView);
            if (script != null && script.startsWith(prefix)) {
                return script;
            }
            Thread.sleep(50);
        }
        // On timeout the last script is returned anyway, so the caller's assertion message shows
        // what the page actually got.
        return lastScript(webView);
    }

    @Test
    public void localDataKeepsAValueUntilThePageDeletesIt() {
        Activity activity = activity();
        WebView webView = webView(activity);
        LocalDataJsApi api = new LocalDataJsApi(activity, webView);
        // Each localData action answers through the callback named in the query. Set answers 0
        // with an empty value.
        call(api, "http://h/jsapi/localData/set?key=draft&value=hello&callback=cb");
        assertEquals("javascript:cb(0,'')", lastScript(webView));
        call(api, "http://h/jsapi/localData/get?key=draft&callback=cb");
        assertEquals("javascript:cb(0,'hello')", lastScript(webView));
        // After "del", a "get" for the same key answers -1 and an empty value.
        call(api, "http://h/jsapi/localData/del?key=draft&callback=cb");
        call(api, "http://h/jsapi/localData/get?key=draft&callback=cb");
        assertEquals("javascript:cb(-1,'')", lastScript(webView));
    }

    @Test
    public void uploadScreenshotWithoutAScreenshotAnswersMinusOne() {
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new UploadScreenshotJsApi(activity, webView), "http://h/jsapi/uploadScreenshot");
        // With no screenshot, both numeric fields are '-1' and the third is empty.
        assertEquals("javascript:ZhiYue.uploadScreenshot('-1','-1','')", lastScript(webView));
    }

    @Test
    public void uploadLogAnswersWithTheUploadedLogsName() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // A line is logged first so that there is log content to upload.
        Logger.info("test", "a line for the log");
        call(new UploadLogJsApi(activity, webView), "http://h/jsapi/uploadLog");
        String script = awaitScript(webView, "javascript:ZhiYue.uploadLog(");
        // The answer is checked only by its shape: the name starts with "logs/" and ends with
        // ".log.gz".
        assertTrue(script, script.startsWith("javascript:ZhiYue.uploadLog('logs/") && script.endsWith(".log.gz')"));
    }

    @Test
    public void payOrderHandsTheOrderToWeChatAndEndsWithItsAnswerAsThePageComesBack() throws Exception {
        // The real full-screen web screen is built with the page URL as its "url" extra. The api
        // under test is the one its own controller holds, so URLs the page loads reach the same
        // instance.
        ActivityController<FullscreenWebviewActivity> page = Robolectric.buildActivity(FullscreenWebviewActivity.class,
                new Intent().putExtra("url", WebCalls.page())).setup();
        JsWebView web = page.get().findViewById(R.id.jwv_drpt);
        PayOrderJsApi api = web.getJsApiController().payOrderApi;

        // WeChat sends no answer: the server's pay result, unpaid
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/jsapi/payOrder/wx?orderId=o42&type=1&callback=paid");
        // The test waits until the pay controller reports that it is waiting for WeChat's answer,
        // then lets half a second pass with no answer arriving.
        TicketScreensTest.waitFor(() -> api.payController.waitingForAnswer);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // While the screen stays in front, the page has not yet been given the callback.
        assertFalse(lastScript(web).startsWith("javascript:paid("));
        // Pausing and resuming the screen stands for the user coming back from WeChat. With no
        // answer, the server's result is then reported as unpaid: 0 and '未支付'.
        page.pause().resume();
        assertEquals("javascript:paid(0,'未支付')", awaitScript(web, "javascript:paid("));

        // WeChat's answer for the order, delivered as WeChat opens the app's pay entry
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/jsapi/payOrder/wx?orderId=o43&type=1&callback=paid");
        TicketScreensTest.waitFor(() -> api.payController.waitingForAnswer);
        // The fake response reports ERR_OK and carries the order id o43 in extData, matching the
        // order just placed.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extData = "o43";
        // Starting the pay entry activity with an intent shaped like WeChat's delivers the
        // response. Resuming the page then ends the order with paid(1,'').
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatEntryTest.fromWeChat(WXPayEntryActivity.class, resp)).setup();
        page.pause().resume();
        assertEquals("javascript:paid(1,'')", awaitScript(web, "javascript:paid(1"));
    }

    @Test
    public void asScanAnswersWithTheLocksTheUnlockServiceMet() {
        // Lock devices are stored in the user settings as a JSON array. The scan answer passes
        // that array to the page unchanged.
        ZhiyueApplication.getInstance().getUserSettings().setLekaiLockDevices("[{\"mac\":\"AA:BB\"}]");
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new UnlockJsApi(activity, webView), "http://h/jsapi/as/scan");
        assertEquals("javascript:ZhiYue.as([{\"mac\":\"AA:BB\"}])", lastScript(webView));
    }

    @Test
    public void asSyncKeyTellsThePageTheKeysWereNotSynced() throws Exception {
        // The user is parsed from JSON with an asInfo holding an account id and token, which the
        // sync uses.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(json.JsonParser.parse(
                "{\"id\":\"u-8\",\"asInfo\":{\"accId\":\"a-8\",\"token\":\"t-8\"}}", com.dormevio.zhiyue.android.model.meta.user.User.class));
        Activity activity = activity();
        WebView webView = webView(activity);
        // the lock SDK here finds no lock, so the sync fails
        call(new UnlockJsApi(activity, webView), "http://h/jsapi/as/syncKey");
        // The failed sync answers 1.
        assertEquals("javascript:ZhiYue.as(1)", lastScript(webView));
    }

    /** Receives what the app posts for the popups that show pages. */
    public static class PageEvents {
        public TextHolder holder;

        public void onEvent(TextHolder holder) {
            this.holder = holder;
        }
    }

    @Test
    public void removePageAsksThePopupShowingThePageToClose() {
        Activity activity = activity();
        JsWebView page = new JsWebView(activity);
        PageEvents events = new PageEvents();
        // The subscriber is registered only around the call, so just the event posted by
        // removePage is caught.
        EventBus.getDefault().register(events);
        call(new RemovePageJsApi(activity, page), "http://h/jsapi/removePage");
        EventBus.getDefault().unregister(events);
        // The posted text is the web view's own js api tag, which is how the page to close is
        // named.
        assertEquals(page.getJsApiTag(), events.holder.getText());
    }

    @Test
    public void removePageInAChatClosesThePageTheChatShows() {
        Activity host = activity();
        // Starting a private conversation only records the intent. Resolving that intent confirms
        // it opens ChattingRongCloundActivity, which is then built from the same intent.
        RongIM.getInstance().startConversation(host, Conversation.ConversationType.PRIVATE, "u9", "Lin", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChattingRongCloundActivity.class.getName(),
                host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ChattingRongCloundActivity chat = Robolectric.buildActivity(ChattingRongCloundActivity.class, intent).setup().get();
        JsWebView page = new JsWebView(chat);
        ((ViewGroup) chat.findViewById(android.R.id.content)).addView(page);
        call(new RemovePageJsApi(chat, page), "http://h/jsapi/removePage");
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void payOrder2BTellsTheNativeCallerTheOrderIsUnpaid() throws Exception {
        Activity activity = activity();
        PayOrderJsApi2 api = new PayOrderJsApi2(activity, webView(activity));
        // A one-element array holds the result because the lambda can only write to an effectively
        // final variable.
        final Object[] result = new Object[1];
        api.setCallback3((code, value, msg, tips) -> result[0] = value);
        call(api, "http://h/jsapi/payOrder2B/alipay?orderId=o43&type=1");
        // The test polls up to 300 times, 50 ms apart, idling the looper each time until the
        // native callback has given a value.
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The value handed to the callback is a map whose "message" entry is '未支付'.
        assertEquals("未支付", ((java.util.Map<?, ?>) result[0]).get("message"));
    }

    @Test
    public void getGisInfoAnswersWithTheDevicesLastLocation() {
        Activity activity = activity();
        // The fine-location permission is granted, the network provider is switched on, and a
        // fixed position is simulated, so the last known location is 30.5, 114.3.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        shadowOf(locations).simulateLocation(here);
        WebView webView = webView(activity);
        call(new GisJsApi(activity, webView), "http://h/jsapi/getGisInfo");
        // The answer lists longitude before latitude, each with six decimals, so 114.3 becomes
        // 114.300000.
        assertTrue(lastScript(webView), lastScript(webView).startsWith("javascript:ZhiYue.gis(114.300000,30.500000"));
    }

    @Test
    public void supportAnswersWhetherTheAppOffersAFeature() {
        Activity activity = activity();
        WebView webView = webView(activity);
        SupportJsApi api = new SupportJsApi(webView);
        // The feature name is the segment after "support". "float.take" answers true and an
        // unknown name answers false.
        call(api, "http://h/jsapi/support/float.take");
        assertEquals("javascript:ZhiYue.support(true)", lastScript(webView));
        call(api, "http://h/jsapi/support/teleport");
        assertEquals("javascript:ZhiYue.support(false)", lastScript(webView));
    }

    @Test
    public void shareImgShowsTheShareSheetAtTheBottomAndATapOnTheDimAboveClosesIt() {
        Activity activity = activity();
        call(new ShareImgJsApi(activity), "http://h/jsapi/shareImg/https%3A%2F%2Fimg.example%2Fa.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.share_grid) instanceof android.widget.GridView);
        // The share sheet has to sit at the bottom before the test taps the dim area above it.
        View window = assertSheetAtTheBottom(dialog);

        long now = android.os.SystemClock.uptimeMillis();
        // A press and release at y = 10 falls in the dim area at the top of the window. Idling the
        // looper lets the dismissal run.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, window.getWidth() / 2f, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, window.getWidth() / 2f, 10, 0));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** The share sheet on its own ground at the bottom of its window, across it, the dim (lay_preview) all above it. */
    private static View assertSheetAtTheBottom(Dialog dialog) {
        // The grid's parent is the sheet's ground, and lay_preview is the dim area.
        View window = laidOut(dialog);
        View sheet = (View) dialog.findViewById(R.id.share_grid).getParent();
        Rect ground = inWindow(sheet);
        Rect dim = inWindow(dialog.findViewById(R.id.lay_preview));
        assertNotNull(sheet.getBackground());
        // The ground spans the full width from its own top down to the window's bottom, and the
        // dim area fills everything above it. In a 1920 px window with the ground's top at 1400,
        // the dim area is 1400 px tall and the ground 520 px.
        assertEquals(new Rect(0, ground.top, window.getWidth(), window.getHeight()), ground);
        assertEquals(new Rect(0, 0, window.getWidth(), ground.top), dim);
        assertTrue(dim.height() > ground.height());
        return window;
    }

    @Test
    public void shareImgOffersTheUsersShareTargetsAndACancelButtonThatSaysSo() throws Exception {
        // The user is given exactly one vendor, "wx". With that user the grid's adapter holds two
        // entries.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(
                json.JsonParser.parse("{\"id\":\"u-7\",\"vendors\":[{\"id\":\"wx\"}]}", com.dormevio.zhiyue.android.model.meta.user.User.class));
        Activity activity = activity();
        call(new ShareImgJsApi(activity), "http://h/jsapi/shareImg/https%3A%2F%2Fimg.example%2Fa.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSheetAtTheBottom(dialog);
        assertEquals(2, ((android.widget.GridView) dialog.findViewById(R.id.share_grid)).getAdapter().getCount());
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareImageToWeChatAnswersFalseWithoutWeChat() {
        Activity activity = activity();
        WebView webView = webView(activity);
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The nulls fill three constructor arguments. The answer reports false as the share
        // result.
        call(new ShareImgToJsApi(activity, webView, null, app.getZhiyueModel(), null),
                "http://h/jsapi/shareImageTo/wx/https%3A%2F%2Fimg.example%2Fa.png");
        assertEquals("javascript:ZhiYue.shareImageTo(false)", lastScript(webView));
    }

    @Test
    public void uploadSquareImgUploadsTheCroppedPicture() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // Request code 116 is used for the camera and 117 for the crop in the tests below.
        UploadSquareImgJsApi api = new UploadSquareImgJsApi(activity, webView, 116, 115, 117);
        call(api, "http://h/jsapi/uploadSquareImg");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The choice dialog offers two items.
        assertEquals(2, dialog.getListView().getAdapter().getCount());

        // the crop screen leaves the square picture where the api asked for it
        File cropped = new File(ZhiyueApplication.getApplication().getFileManager().getImageDir(), "upload_square_img_temporary");
        // A 40x40 PNG is written where the crop step leaves its picture.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result (117) comes back OK, which starts the upload of that file.
        api.onActivityResult(117, Activity.RESULT_OK, new Intent());
        String script = awaitScript(webView, "javascript:ZhiYue.uploadSquareImg(");
        // The prefix alone is 37 characters, so a length over 40 needs at least four more
        // characters of answer after the opening quote.
        assertTrue(script, script.startsWith("javascript:ZhiYue.uploadSquareImg(0,'") && script.length() > 40);
    }

    @Test
    public void uploadSquareImgHandsTheCameraAFileOfTheAppsAndCropsItsPhoto() throws Exception {
        // FileProvider keeps the folders of the first test that asked; this test has its own.
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        Activity activity = activity();
        UploadSquareImgJsApi api = new UploadSquareImgJsApi(activity, webView(activity), 116, 115, 117);
        call(api, "http://h/jsapi/uploadSquareImg");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(116, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The photo's output address is a content URI of the app's cuttFileProvider authority, not
        // a plain file path.
        assertEquals("content://cn.dorvavia.cuttFileProvider", output.getScheme() + "://" + output.getAuthority());
        // The camera intent carries write permission on that URI so the camera app can fill it.
        assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // the camera writes its photo through the address it was given
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A camera result with null data starts the crop (117) on the very URI the camera was
        // given.
        api.onActivityResult(116, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(117, crop.requestCode);
        assertEquals(output, crop.intent.getData());
    }

    @Test
    public void shareToCopyPutsTheLinkOnTheClipboard() {
        Activity activity = activity();
        WebView webView = webView(activity);
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The target is "copy". The later path segments are the encoded share fields, and the link
        // is the encoded https address.
        call(new ShareToJsApi(activity, webView, null, app.getZhiyueModel(), null, activity.getLayoutInflater(), 110, 111, 112),
                "http://h/jsapi/shareTo/copy/0/e1/Title/Desc/https%3A%2F%2Fa.example%2Fp/https%3A%2F%2Fimg.example%2Fa.png");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is URL-decoded before it is copied, and the page is answered true.
        assertEquals("https://a.example/p", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("javascript:ZhiYue.shareTo(true)", lastScript(webView));
    }
}
