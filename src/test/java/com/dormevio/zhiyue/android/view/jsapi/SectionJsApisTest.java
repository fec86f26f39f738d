/*
 * Exercises jsapi classes that open or change app sections, either through a SimpleBorwser's web
 * view client or by handing a link to an api instance with WebCalls.call. signIn logs a phone in
 * over HTTP, installs a ZhiyueDataFacade carrying the returned userId and token, and sets a local
 * user with occupation 2. Calls that reach the server therefore act as that user. Checks read the
 * next started intent, the recorded broadcasts, a dialog button, or, through waitUntil, a model
 * change made after a request returns.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomListActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/**
 * Calls that reach the app's sections: the browser's header menu, the app's columns, the jobs section and the live rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionJsApisTest {

    private static ZhiyueModel model() {
        return ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /** The model signed in at the stand-in as this phone's user, as the sign-in screen leaves it. */
    private static JSONObject signIn(String phone) throws Exception {
        // The login answer must hold userId and token; getString throws if either is missing,
        // failing the sign-in at its start.
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // The facade gets the login's userId and token plus fixed strings and flags for its other
        // arguments, so the model's later requests go out as this user.
        model().setNewZhiyueApi(new ZhiyueDataFacade(login.getString("userId"), login.getString("token"), "", "", "", "",
                "", "channel", "", false, false, new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // The local user gets the same id and occupation 2. The role switch test relies on this
        // starting value to see it change to 1.
        model().getUserManager().setUser(JsonParser.parse("{\"id\":\"" + login.getString("userId") + "\",\"occupation\":2}", User.class));
        return login;
    }

    /**
     * Rechecks done up to 500 times, 10 ms apart, idling the main looper each time (about five
     * seconds in all), and fails the test if it never holds.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    @Test
    public void headerMenuPutsThePagesButtonInTheBrowsersHeaderThatRunsItsCall() throws Exception {
        Activity activity = activity();
        // The browser is then built from the intent start records, so its header view exists when
        // headerMenu runs.
        SimpleBorwser.start(activity, "", WebCalls.page());
        SimpleBorwser browser = Robolectric.buildActivity(SimpleBorwser.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View web = browser.findViewById(R.id.sb_web);
        // The call the header button will run is a urlBox link carrying the event url, encoded
        // once.
        String call = "https://app.example/jsapi/urlBox/" + java.net.URLEncoder.encode("https://app.example/event.html", "UTF-8");
        // The headerMenu segments are url, the label Share, the call, then 0 and 0. The call is
        // encoded a second time so it stays one segment of this link.
        shadowOf((android.webkit.WebView) web).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) web,
                "https://app.example/jsapi/headerMenu/url/Share/" + java.net.URLEncoder.encode(call, "UTF-8") + "/0/0");

        TextView button = (TextView) browser.getRightView();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Share", button.getText().toString());
        button.performClick();
        // The click starts from the browser, so the popup's intent, with its url decoded, is read
        // from the browser's shadow.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(FullscreenWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.example/event.html", intent.getStringExtra("url"));
    }

    @Test
    public void myColumnOpensTheAppsColumnOfThatTypeAndItem() throws Exception {
        // The added clip's type 3 and itemId i-5 match the call's two segments, and the started
        // intent carries that clip's url.
        model().getAppClips().addClipMeta(JsonParser.parse("{\"id\":\"c-5\",\"itemId\":\"i-5\",\"type\":3,\"columnType\":1,"
                + "\"url\":\"https://app.example/column.html\",\"name\":\"Fair\"}", ClipMeta.class));
        Activity activity = activity();
        call(new MyColumnJsApi(activity), "http://h/jsapi/myColumn/3/i-5");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://app.example/column.html", intent.getStringExtra("url"));
    }

    @Test
    public void liveRoomListOpensTheRoomsForASignedInUser() throws Exception {
        signIn("13800000041");
        Activity activity = activity();
        call(new LiveRoomListJsApi(activity), "http://h/jsapi/liveRoomList/c-9");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c-9", intent.getStringExtra("clipID"));
        // fromId is put as the string "0"; getStringExtra would return null for a numeric extra.
        assertEquals("0", intent.getStringExtra("fromId"));
    }

    @Test
    public void switchWelvivoRoleAsksThenMovesTheUserToTheOtherRole() throws Exception {
        signIn("13800000042");
        Activity activity = activity();
        call(new SwitchWelvivoRoleJsApi(activity), "http://h/jsapi/switchWelvivoRole");
        // The switch is confirmed by clicking the latest dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cd_positive).performClick();
        // The user starts at occupation 2 from signIn; the test waits for the request to return
        // and the model's user to reach occupation 1.
        waitUntil(() -> model().getUser().getOccupation() == 1);
    }

    @Test
    public void theJobsSectionsCallsRefreshItAndOpenTheResumeForm() throws Exception {
        JSONObject seeker = signIn("13800000043");
        // The seeker's jobs section is set up on the server with this login's token before the
        // section's screen opens.
        HttpUtils.post(ApiEndpoints.welvivoInitUrl(), Map.of("token", seeker.getString("token"), "p1", "1"));
        Activity caller = activity();
        WelvivoMainActivity.start(caller, "20003");
        // The main screen is built and set up before the calls, so the section they act on is
        // open.
        Robolectric.buildActivity(WelvivoMainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();

        Activity activity = activity();
        call(new RefreshWelvivoStatusJsApi(activity), "http://h/jsapi/refreshWelvivoStatus/1");
        // refreshWelvivoStatus sends a broadcast with the Welvivo_Refresh_Status_Url action, read
        // as the first broadcast the application recorded.
        assertEquals("Welvivo_Refresh_Status_Url", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // postResume takes a web view as well as the activity and opens the resume form for a
        // result with request code 10096.
        call(new PostResumeJsApi(activity, webView(activity)), "http://h/jsapi/postResume");
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreationResumeActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(10096, form.requestCode);
    }
}
