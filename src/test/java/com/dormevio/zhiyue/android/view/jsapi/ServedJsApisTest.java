/*
 * Checks jsapi calls whose outcome depends on data the app's model fetches over HTTP, plus the
 * share sheet. signIn logs a phone in, installs a ZhiyueDataFacade with the returned userId and
 * token, and sets a matching local user. opened then polls for the screen a call starts once its
 * request returns. jobHelper is called before and after the user saves a resume on the server, and
 * the screen it opens differs between the two.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.job.JobHelperActivity;
import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import json.JsonParser;

/**
 * Calls whose answer the app's model fetches from the server (the backend stand-in), and the share call.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedJsApisTest {

    /** The app's model signed in at the stand-in as this phone's user, as the sign-in screen leaves it. */
    private static JSONObject signIn(String phone) throws Exception {
        // getString throws if the login answer lacks userId or token, failing the sign-in at its
        // start.
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The model's later requests carry this userId and token; the other arguments are fixed
        // strings and flags.
        model.setNewZhiyueApi(new ZhiyueDataFacade(login.getString("userId"), login.getString("token"), "", "", "", "",
                "", "channel", "", false, false, new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        model.getUserManager().setUser(JsonParser.parse("{\"id\":\"" + login.getString("userId") + "\",\"name\":\"Lin\"}", User.class));
        return login;
    }

    /** The next screen the activity opened, once the model's request has come back. */
    private static Intent opened(Activity activity) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, idling the main looper each time (about two
        // seconds), and fails if no screen was started. Reading an intent removes it from the
        // shadow's queue, so the next call to opened sees only newer starts.
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void jobHelperOpensTheHelperOnceTheUserHasSavedAResume() throws Exception {
        JSONObject login = signIn("13800000021");
        Activity activity = activity();

        // With no resume saved yet, the call opens ModifyJobSummary with the job_helper entry.
        call(new JobHelperJsApi(activity), "http://h/jsapi/jobHelper");
        Intent intent = opened(activity);
        assertEquals(ModifyJobSummary.class.getName(), intent.getComponent().getClassName());
        assertEquals("job_helper", intent.getStringExtra(ModifyJobSummary.EXTRA_ENTRY));

        // Saving a resume under the same token changes what the next jobHelper call finds on the
        // server.
        HttpUtils.post(ApiEndpoints.welvivoBaseUrl() + "resume/saveNew", Map.of("token", login.getString("token"), "name", "Lin"));
        call(new JobHelperJsApi(activity), "http://h/jsapi/jobHelper");
        intent = opened(activity);
        assertEquals(JobHelperActivity.class.getName(), intent.getComponent().getClassName());
        // The helper receives the resume as a JSON string whose status is the string "1".
        assertTrue(intent.getStringExtra(JobHelperActivity.EXTRA_RESUME).contains("\"status\":\"1\""));
    }

    @Test
    public void shareOpensTheShareSheetForThePagesContent() {
        Activity activity = activity();
        // The api is built with the activity, the shared model, an inflater, two null arguments
        // and the numbers 100, 101 and 102. Only the sheet and shareInfo are checked.
        ShareJsApi api = new ShareJsApi(activity, null, ZhiyueApplication.getInstance().getZhiyueModel(), null,
                LayoutInflater.from(activity), 100, 101, 102);

        // The segments after share are 1, the article id a-17 and the title, then further segments
        // ending in an encoded image url; the title is stored decoded.
        call(api, "http://h/jsapi/share/1/a-17/Fair%20today/In%20the%20square/news/http%3A%2F%2Fimg%2Fa.png");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Fair today", api.shareInfo.getTitle());
        assertEquals("a-17", api.shareInfo.getArticleId());
    }
}
