package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.postedArticle;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.ShowTestPopupActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import activitystack.ActivityStack;
import app.api.ApiEndpoints;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import json.JsonParser;
import org.json.JSONObject;
import app.jsapi2.PostApi;
import cn.dorvavia.R;

/**
 * Calls that read the app's model: who the user is (one signs in here only to apply for a job, to sign out and to post to a topic) and the app's columns.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelJsApisTest {

    /**
     * Checks and returns the started intent without building its screen. The read consumes it, so
     * each call sees the next intent in order.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads a text view in a dialog by id, for the title and message checks.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void callsForTheUsersOwnPagesOpenTheSignInFirst() {
        Activity activity = activity();
        WebView webView = webView(activity);
        JsApiBase[] apis = {new ApplyJobJsApi(activity, webView), new GotoMerchantJsApi(activity),
                new MerchantAuthInfoJsApi(activity), new MerchantAuthJsApi(activity), new MyCollectionJsApi(activity),
                new MyHelperRepliedJsApi(activity), new MyHelperWaitingReplyJsApi(activity), new TalentHomeJsApi(activity), new VoteLoginJsApi(activity, webView),
                new BeHelperJsApi(activity), new MyShopJsApi(activity), new MyTicketJsApi(activity),
                new MyLocalServiceJsApi(activity), new GotoShopManageJsApi(activity), new UserMsgJsApi(activity),
                new EnterLiveRoomJsApi(activity)};
        for (JsApiBase api : apis) {
            // Every api gets the same argument path, and its name labels the failure. `call` must
            // report the URL as handled.
            assertTrue(api.getName(), call(api, "http://h/jsapi/" + api.getName() + "/j1/Cook/Acme"));
            // With no one signed in, each call must start the sign-in screen. Consuming the intent
            // keeps one api's intent from answering for the next.
            opened(activity, VipLoginActivity.class);
        }
    }

    @Test
    public void applyJobAfterASignInAppliesAtOnceForAUserWhoSavedAResume() throws Exception {
        // one seeker saved a resume in an earlier run of the app, the other never did
        JSONObject saver = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800007201", "code", "0000")));
        // Only the first seeker's resume is saved on the server; the second seeker has none.
        HttpUtils.post(ApiEndpoints.welvivoResumeSaveNewUrl(), Map.of("token", saver.getString("token"), "name", "李明", "phone", "13800007201"));
        Activity activity = activity();

        VipLoginActivityTest.signIn(activity, "13800007202");
        call(new ApplyJobJsApi(activity, webView(activity)), "http://h/jsapi/applyJob/j1/Cook/Acme");
        // For a seeker without a resume, the call shows a dialog asking for one instead of
        // applying.
        assertEquals(activity.getString(R.string.coreview_resume_first), text(ShadowDialog.getLatestDialog(), R.id.tv_cd_message));

        VipLoginActivityTest.signIn(activity, "13800007201");
        call(new ApplyJobJsApi(activity, webView(activity)), "http://h/jsapi/applyJob/j1/Cook/Acme");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // For the seeker with a resume, the call starts an activity for a URI with the scheme
        // "rong".
        assertTrue(chat != null && "rong".equals(chat.getData().getScheme()));
    }

    @Test
    public void loginToAsksForTheSignInForAResult() {
        Activity activity = activity();
        // The target URL is percent-encoded into one segment. The request code given to the
        // constructor, 113, comes back as the code of the screen started for a result.
        call(new LoginToJsApi(activity, 113, webView(activity)), "http://h/jsapi/loginto/https%3A%2F%2Fa.example%2Fme");
        assertEquals(113, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void myAccountAsksToSignInWithAToast() {
        Activity activity = activity();
        call(new MyAccountJsApi(activity), "http://h/jsapi/myAccount");
        // With no one signed in, this call only shows the sign-in toast.
        assertEquals(activity.getString(R.string.action_ask_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helperListsOpenTheRankingOfTheirPeriod() {
        Activity activity = activity();
        call(new HelperTotalListJsApi(activity), "http://h/jsapi/helperTotalList");
        // -1 is the default, so a missing `rankingType` extra would fail rather than match either
        // period.
        assertEquals(MutualRankingActivity.RANKING_TYPE_TOTAL,
                opened(activity, MutualRankingActivity.class).getIntExtra("rankingType", -1));
        call(new HelperWeekListJsApi(activity), "http://h/jsapi/helperWeekList");
        assertEquals(MutualRankingActivity.RANKING_TYPE_WEEK,
                opened(activity, MutualRankingActivity.class).getIntExtra("rankingType", -1));
    }

    @Test
    public void pincheOpensTheCarpoolHelperWithThePagesParameter() {
        Activity activity = activity();
        // The segment "from%3Dtown" arrives decoded, as "from=town", in the `param` extra.
        call(new PincheJsApi(activity), "http://h/jsapi/pinche/from%3Dtown");
        assertEquals("from=town", opened(activity, CarpoolHelperActivity.class).getStringExtra("param"));
    }

    @Test
    public void phoneCallsOpenTheDialer() {
        Activity activity = activity();
        // The number is the last segment; "shop" before it does not enter the tel URI.
        call(new DoPhoneJsApi(activity), "http://h/jsapi/doPhone/shop/5550100");
        assertEquals("tel:5550100", shadowOf(activity).getNextStartedActivity().getDataString());
        // The number is taken from the path; the query string with type and item id stays out of
        // the tel URI.
        call(new PrivacyCallJsApi(activity, webView(activity)), "http://h/jsapi/privacyCall/5550101?type=job&itemId=i9");
        assertEquals("tel:5550101", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void messageBoxesShowThePagesTitleAndText() {
        Activity activity = activity();
        // The segments are title, message, button text and a last argument. Percent-escapes like
        // "%20" are decoded before display.
        call(new MsgBoxJsApi(activity), "http://h/jsapi/msgBox/Hello/Welcome%20in/OK/x");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", text(dialog, R.id.tv_cd_title));
        assertEquals("Welcome in", text(dialog, R.id.tv_cd_message));

        call(new TaskMsgBoxJsApi(activity), "http://h/jsapi/taskMsgBox/Task%20done/You%20got%205/Fine/x");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Task done", text(dialog, R.id.tv_cd_title));
        assertEquals("You got 5", text(dialog, R.id.tv_cd_message));
    }

    @Test
    public void welvivoAlertShowsABasicAlert() {
        Activity activity = activity();
        // The single segment is a URL-encoded JSON object. Its type is basic, and its title and
        // content become the dialog's title and message.
        call(new WelvivoAlertJsApi(activity), "http://h/jsapi/welvivoAlert/"
                + "%7B%22type%22%3A%22basic%22%2C%22title%22%3A%22Heads%20up%22%2C%22content%22%3A%22Read%20me%22%7D");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Heads up", text(dialog, R.id.tv_cd_title));
        assertEquals("Read me", text(dialog, R.id.tv_cd_message));
    }

    @Test
    public void selectedJobCategoriesAnswerAnEmptyObjectWhenNoneWereChosen() {
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new SelectedJobCategorysJsApi(webView), "http://h/jsapi/getSelectedJobCategorys/1");
        // With no categories chosen, the page is answered with an empty JSON object.
        assertEquals("javascript:ZhiYue.getSelectedJobCategorys({})", lastScript(webView));
    }

    @Test
    public void aPagesColumnCanBePostedToAndItsTopicFormOpens() {
        Activity activity = activity();
        // The segments are URL-encoded JSON carrying the column id 77.
        call(new PostApi(activity), "http://h/jsapi/po/subject/%7B%22id%22%3A%2277%22%7D/%7B%22clipId%22%3A77%7D");
        assertEquals("77", opened(activity, SubjectPostActivity.class).getStringExtra("clipId"));
        // The column named in the call is added to the app's columns, which the next call relies
        // on.
        assertTrue(ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip("77") != null);

        call(new PostTopicJsApi(activity), "http://h/jsapi/post/77/0");
        Intent form = shadowOf(activity).getNextStartedActivity();
        // The form class is compared by name only.
        assertEquals("com.dormevio.zhiyue.android.view.activity.admin.PostArticleActivity", form.getComponent().getClassName());
        assertEquals("77", form.getStringExtra("clipId"));
        // Both calls leave the feed's tab state as a sticky event on the app's bus.
        io.rong.eventbus.EventBus.getDefault().removeStickyEvent(app.live.model.FeedTabState.class);
    }

    /** The form a page's post call opens for a topic of the column, written and posted. */
    private static SubjectPostActivity postToTopic(Activity activity, String topic) throws InterruptedException {
        // The last segment is the topic id inside the "clip-topics" column.
        call(new PostTopicJsApi(activity), "http://h/jsapi/post/clip-topics/" + topic);
        // The form starts only after the api's background work answers. Only the wait matters
        // here; the intent is then consumed by `opened`.
        awaitStarted(activity);
        SubjectPostActivity form = Robolectric.buildActivity(SubjectPostActivity.class, opened(activity, SubjectPostActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.post_title)).setText("今晚");
        ((EditText) form.findViewById(R.id.post_content)).append("七点见");
        // Posting runs after the title and content are filled in. The idle lets the click's
        // main-thread work and any toast finish.
        form.findViewById(R.id.btn_post).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return form;
    }

    @Test
    public void aPagesTopicFormFilesThePostUnderTheTopicAndRefusesOneWithoutARequiredPicture() throws Exception {
        signedIn("13800000083");
        // The topics' column must exist in the app's model before a post can be filed under it.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"id\":\"clip-topics\",\"name\":\"Talk\"}", ClipMeta.class));
        // "t-market" requires a picture (`mustHaveImage` "1") and "t-run" does not.
        for (String[] topic : new String[][]{{"t-market", "夜市", "1"}, {"t-run", "夜跑", "0"}}) {
            HttpUtils.post(ApiEndpoints.apiRootUrl() + "subject/save", Map.of("topicId", topic[0], "title", topic[1], "mustHaveImage", topic[2]));
        }
        Activity activity = activity();
        SubjectPostActivity refused = postToTopic(activity, "t-market");
        // The form prefixes the content with the topic's title between "#" marks, here "#夜市# ".
        assertEquals("#夜市# 七点见", ((EditText) refused.findViewById(R.id.post_content)).getText().toString());
        // With no picture, posting to "t-market" is refused with this toast and starts nothing.
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(refused).getNextStartedActivity());

        SubjectPostActivity form = postToTopic(activity, "t-run");
        // The accepted form returns `RESULT_OK` and starts a preview screen.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        ViewGroup page = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(TougaoPreviewActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the last child of the preview's root view, which must start the upload service
        // read just below.
        page.getChildAt(page.getChildCount() - 1).performClick();
        // Robolectric does not run started services by itself, so the started intent is turned
        // into a service and given one start command.
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        JSONObject[] posted = new JSONObject[1];
        // The upload finishes in the background, so this polls until the column holds a posted
        // article. Errors while reading count as not yet posted.
        waitFor(() -> {
            try {
                return (posted[0] = postedArticle(RuntimeEnvironment.getApplication(), "clip-topics")) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // The article is filed under the topic the form opened for, "t-run".
        assertEquals("t-run", posted[0].getString("issueId"));
        assertTrue(posted[0].getString("summary"), posted[0].getString("summary").startsWith("#夜跑# 七点见"));
        // Clears the sticky feed-tab event so later tests start without it.
        io.rong.eventbus.EventBus.getDefault().removeStickyEvent(app.live.model.FeedTabState.class);
    }

    @Test
    public void bodyFloatWinIsTakenAsASynchronousCall() {
        BodyFloatWinJsApi api = new BodyFloatWinJsApi(activity());
        assertTrue(call(api, "http://h/jsapi/bodyFloatWin/a/b/c/d/e/f/g"));
        // Unlike most calls here, this one is handled synchronously.
        assertEquals(false, api.isAsync());
    }

    /** Runs the main looper until the api's background work has answered (at most 15 s). */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // 300 rounds of 50 ms each give about 15 s. `peek` leaves the intent in place, so `opened`
        // can still consume it afterwards.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        // A null return means nothing was started within the time.
        return null;
    }

    @Test
    public void corpFormOpensTheCompanyFormAndAnswersThePageWithTheSavedName() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // 120 is the request code this api answers in `onActivityResult`.
        CorpFormJsApi api = new CorpFormJsApi(activity, webView, 120);
        call(api, "http://h/jsapi/corpForm");
        Intent form = awaitStarted(activity);
        assertEquals(CorporateHomeEditActivity.class.getName(), form.getComponent().getClassName());

        // The form's result is delivered by hand with the saved name. The api passes it on to the
        // page as a quoted string argument.
        api.onActivityResult(120, Activity.RESULT_OK, new Intent().putExtra("corporateName", "Acme"));
        assertEquals("javascript:ZhiYue.corpForm('Acme')", lastScript(webView));
    }

    @Test
    public void corpFormAnswersASavedNameWithAQuoteAsOneString() {
        Activity activity = activity();
        WebView webView = webView(activity);
        CorpFormJsApi api = new CorpFormJsApi(activity, webView, 120);
        api.onActivityResult(120, Activity.RESULT_OK, new Intent().putExtra("corporateName", "Lin's"));
        // The quote is escaped with a backslash, so "Lin's" stays one string in the script and
        // does not end it early.
        assertEquals("javascript:ZhiYue.corpForm('Lin\\'s')", lastScript(webView));
    }

    @Test
    public void shopManageShowsTheUsersCompanyPageAsSavedSoThatSavingKeepsWhatWasNotChanged() throws Exception {
        signedIn("13800007101");
        String me = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        // The company is saved on the server with telephone and logo, fields the form's text
        // checks do not touch.
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", me, "name", "好味餐厅", "address", "和平路1号",
                "telephone", "5550100", "logo", "logo.png"));
        Activity activity = activity();
        call(new GotoShopManageJsApi(activity), "http://h/jsapi/gotoShopMange");
        CorporateHomeEditActivity form = Robolectric.buildActivity(CorporateHomeEditActivity.class,
                opened(activity, CorporateHomeEditActivity.class)).setup().get();
        EditText name = form.findViewById(R.id.et_che_name);
        // The form loads the saved company in the background, so this polls until the name shows.
        waitFor(() -> "好味餐厅".equals(name.getText().toString()));
        assertEquals("和平路1号", ((EditText) form.findViewById(R.id.et_che_address)).getText().toString());

        // Only the name changes before saving.
        name.setText("好味小馆");
        form.findViewById(R.id.bt_che_save).performClick();
        // The form finishes once the save has answered.
        waitFor(form::isFinishing);
        JSONObject saved = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.corporateProfileUrl(), Map.of("userId", me)))
                .getJSONObject("data").getJSONObject("corporate");
        // The profile is read back from the server after the form has finished.
        assertEquals("好味小馆", saved.getString("name"));
        // Telephone and logo survive a save that changed only the name.
        assertEquals("5550100", saved.getString("telephone"));
        assertEquals("logo.png", saved.getString("logo"));
    }

    @Test
    public void getUserInfoAnswersAnEmptyUserWhenNoOneIsSignedIn() {
        Activity activity = activity();
        WebView webView = webView(activity);
        webView = webView(activity);
        call(new GetUserInfoJsApi(activity, webView), "http://h/jsapi/getUserInfo");
        // Even with no one signed in, the page receives a JSON object string.
        assertTrue(lastScript(webView), lastScript(webView).startsWith("javascript:ZhiYue.getUserInfo('{"));
    }

    @Test
    public void goBackClosesTheScreenAndToIndexOpensTheMainScreen() {
        Activity activity = activity();
        call(new ToIndexJsApi(activity), "http://h/jsapi/toIndex");
        // The main screen is opened with `to_district` 1; the default 0 would show a missing
        // extra.
        assertEquals(1, opened(activity, FixNavActivity.class).getIntExtra("to_district", 0));
        call(new GoBackJsApi(activity), "http://h/jsapi/goBack");
        // `goBack` finishes the calling screen itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showTestPopupOpensThePopupScreen() {
        Activity activity = activity();
        call(new ShowTestPopupJsApi(activity, webView(activity)), "http://h/jsapi/showTestPopup");
        opened(activity, ShowTestPopupActivity.class);
    }

    @Test
    public void dismissClosesTheGivenNumberOfScreensFromTheTop() {
        // Clearing the stack leaves only the three screens below, so the count in the call is
        // measured against them.
        ActivityStack.getInstance().clear();
        Activity first = activity();
        Activity second = activity();
        Activity third = activity();
        // A count of 1 closes only the top screen, third, and leaves the two below it open.
        call(new DismissJsApi(third), "http://h/jsapi/dismiss/1");
        assertTrue(third.isFinishing());
        assertEquals(false, second.isFinishing());
        assertEquals(false, first.isFinishing());
    }

    @Test
    public void loginAndRegisterOpenTheirScreensForAResult() {
        Activity activity = activity();
        WebView webView = webView(activity);
        call(new LoginJsApi(activity, 107, webView), "http://h/jsapi/login?callback=onLogin");
        // The code given to the constructor comes back as the request code.
        assertEquals(107, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        call(new RegisterJsApi(activity, 106, webView), "http://h/jsapi/register");
        ShadowActivity.IntentForResult register = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        // The register screen is started for a result with its own code, 106.
        assertEquals(106, register.requestCode);
    }

    @Test
    public void callDialsTheNumberForAnythingButAJob() {
        Activity activity = activity();
        call(new PhoneCallJsApi(activity, webView(activity)), "http://h/jsapi/call/5550102/shop");
        // A "shop" type dials directly, with the number as the tel URI.
        assertEquals("tel:5550102", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The app as a launch after the privacy agreement starts it. */
    public static class AgreedApplication extends ZhiyueApplication {
        @Override
        public void onCreate() {
            // Agreement must be set before `super.onCreate()` so the start-up it runs already sees
            // it.
            setPrivacyAgreed(true);
            super.onCreate();
        }
    }

    @Test
    @Config(application = AgreedApplication.class)
    public void logoutSignsOutThroughTheServerAndClosesThePage() throws Exception {
        // agreed, as the splash's privacy dialog keeps it: the background start-up builds the model anew with the
        // device's id, and the user signs in on that one
        for (int i = 0; i < 300 && ZhiyueApplication.getInstance().initState.get() == 0; i++) {
            // Waits up to about 3 s for the background start-up to leave its initial state, so the
            // model read below is the rebuilt one.
            Thread.sleep(10);
        }
        // The device id the rebuilt model uses, to compare with the guest id after sign-out.
        String device = ZhiyueApplication.getInstance().getAppContext().getDeviceIdOrUpdate();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // as the sign-in screen signs in
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800000016", "code", "0000");
        String token = ZhiyueApplication.getInstance().getUserSettings().getToken();
        // Both values must be non-empty for the checks after sign-out to mean anything.
        assertFalse(device.isEmpty() || token.isEmpty());
        Activity activity = activity();
        call(new LogoutJsApi(activity), "http://h/jsapi/logout");
        // Sign-out goes through the server. This idles the main looper for up to about 15 s, until
        // the page finishes.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());

        // the model holds the device's anonymous user again, which a page's getAppInfo answers with
        assertTrue(model.isUserAnonymous());
        assertTrue(model.getUser().isAnonymous());
        WebView webView = webView(activity);
        call(new GetAppInfoJsApi(activity, webView), "http://h/jsapi/getAppInfo");
        assertTrue(lastScript(webView), lastScript(webView).startsWith("javascript:ZhiYue.getAppInfo('{"));
        // the device's own guest, without the signed-out token
        webView = webView(activity);
        call(new GetUserInfoJsApi(activity, webView), "http://h/jsapi/getUserInfo");
        // The user info is JSON inside a quoted script string, so its quotes appear escaped. The
        // guest id is "anonymous-" followed by the device id.
        assertTrue(lastScript(webView), lastScript(webView).contains("\\\"userId\\\":\\\"anonymous-" + device + "\\\""));
        // The token that was signed out must not leak into the guest's info.
        assertFalse(lastScript(webView), lastScript(webView).contains(token));
    }

    @Test
    public void reloginSignsOutAndOpensTheSignIn() throws Exception {
        // Clearing the stack leaves the calling screen as the only one for the sign-out to act on.
        ActivityStack.getInstance().clear();
        Activity activity = activity();
        call(new ReLoginJsApi(activity), "http://h/jsapi/relogin");
        // The sign-in screen starts after background work, so `awaitStarted` polls for it.
        assertEquals(VipLoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }
}
