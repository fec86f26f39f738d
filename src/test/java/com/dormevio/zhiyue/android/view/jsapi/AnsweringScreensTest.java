/*
 * Signs users in against the shared backend, points the app's model at one of them, and drives
 * screens the way their callers do. A test opens a screen from its caller's recorded intent, fills
 * it in, and feeds back the results of the pickers it launched. It then checks both the result
 * code the screen finishes with and what the server lists afterwards. Each step depends on the
 * previous click having started exactly the expected activity, which opened asserts.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingRongCloundActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageServiceListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.EditJobDescribeActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import holder.ActivityHolder;
import json.JsonParser;
import menu.MenuActionHandler;

/**
 * Screens that answer what their callers read: the job form (RESULT_OK to the jobs section, the job then listed), the
 * skill form (RESULT_OK, the user a helper), the user's services near their place and the experts.
 */
@RunWith(RobolectricTestRunner.class)
public class AnsweringScreensTest {

    /**
     * Only logs in, without posting a dating card. The reply holds userId and token.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /** The model signed in as the user, read from the server as the sign-in screen leaves it. */
    public static void useAs(JSONObject me) throws Exception {
        // A fresh UserSettings is built here rather than taken from the application. The facade
        // gets the user's id and token, and reloadUserInfo then fetches the profile from the
        // server, so screens see the server's view of the user.
        Context app = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(app, "flavor");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"), me.getString("token"), "", "", "", "", "",
                "channel", "", false, false, new DeviceInfo(app, settings, "channel"), settings, "pkg", "client", "1.0"));
        model.reloadUserInfo();
    }

    private static <T extends Activity> T opened(Intent intent, Class<T> screen) {
        // Fails early if the intent targets another screen, then builds that screen from the
        // intent so its extras are read during creation.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The picker's or editor's answer the form opened it for. */
    private static void answer(Activity form, int tapped, Intent data) {
        // Tapping the field makes the form start a picker for a result. Handing RESULT_OK back
        // with that same intent ties the data to that request, so the form's result handler runs
        // with its own request code.
        form.findViewById(tapped).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void postedJobsAnswerTheJobsSectionAndAreListedWithTheJobs() throws Exception {
        JSONObject recruiter = signIn("13800009301");
        HttpUtils.post(ApiEndpoints.welvivoInitUrl(), Map.of("token", recruiter.getString("token"), "p1", "2"));
        useAs(recruiter);
        Activity caller = activity();
        WelvivoMainActivity.start(caller, "20003");
        WelvivoMainActivity section = opened(shadowOf(caller).getNextStartedActivity(), WelvivoMainActivity.class);
        // Tabs are built asynchronously, so the test waits for all four before using the second.
        waitFor(() -> section.getWelvivoManController().tabViews.size() == 4);

        for (String[] job : new String[][]{{"招厨师", "7", "会做川菜"}, {"招司机", "8", "有C照"}}) {
            // The second tab is driven by a raw ACTION_DOWN touch event rather than a click. It
            // must start the job form for a result with request code 10088.
            section.getWelvivoManController().tabViews.get(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            ShadowActivity.IntentForResult sent = shadowOf(section).getNextStartedActivityForResult();
            assertEquals(10088, sent.requestCode);
            PostaJobActivity form = opened(sent.intent, PostaJobActivity.class);
            ((EditText) form.findViewById(R.id.apj_et_title)).setText(job[0]);
            CategoryItemBean category = new CategoryItemBean();
            category.setCategoryId(job[1]);
            answer(form, R.id.apj_tv_category, new Intent().putExtra("result_code_select_item", category));
            form.findViewById(R.id.apj_tv_post).performClick();
            // Posting with a title and a category but no description stops with a toast and leaves
            // the form open. Only after the description editor's answer does posting finish the
            // form with RESULT_OK.
            assertEquals("请填写职位描述", ShadowToast.getTextOfLatestToast());
            answer(form, R.id.apj_tv_describe, new Intent().putExtra(EditJobDescribeActivity.PARAM_DES, job[2]));
            form.findViewById(R.id.apj_tv_post).performClick();
            waitFor(form::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // The form's result is handed back to the section by hand, as the system would, using
            // the intent the form was started with.
            shadowOf(section).receiveResult(sent.intent, Activity.RESULT_OK, null);
        }
        // After both rounds the section's latest dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server is then read directly: category 7 lists only the job posted in it, with its
        // description, while the recruiter's own posts list both jobs.
        String cooks = HttpUtils.get(ApiEndpoints.welvivoJobItemsUrl(), Map.of("cateId", "7"));
        assertTrue(cooks, cooks.contains("招厨师") && cooks.contains("会做川菜") && !cooks.contains("招司机"));
        String posts = HttpUtils.get(ApiEndpoints.welvivoJobPostsUrl(), Map.of("corporateId", recruiter.getString("userId")));
        assertTrue(posts, posts.contains("招厨师") && posts.contains("招司机"));
    }

    @Test
    public void describedSkillMakesTheUserAHelperAndIsShownAgain() throws Exception {
        // the app's columns, as its start-up reads them
        ZhiyueApplication.getInstance().getZhiyueModel().appStartup(1, true, 1080, 1920, "");
        useAs(signIn("13800009302"));
        Activity page = activity();
        // On this first call the user has no skill yet, and the API opens the skill form for a
        // result with request code 52.
        call(new BeHelperJsApi(page), "http://h/jsapi/beHelper");
        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(52, sent.requestCode);
        WhatICanDoActivity form = opened(sent.intent, WhatICanDoActivity.class);
        // Saving an empty skill is refused with a toast. With text typed, saving finishes the form
        // with RESULT_OK.
        form.findViewById(R.id.awicd_tv_save).performClick();
        assertEquals("请写下你能帮忙的事", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.awicd_et_skill)).setText("修电脑");
        form.findViewById(R.id.awicd_tv_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Now that the user has a skill, the same call starts the waiting-reply screen directly,
        // with a clip id from the columns loaded at start-up.
        call(new BeHelperJsApi(page), "http://h/jsapi/beHelper");
        Intent waiting = shadowOf(page).getNextStartedActivity();
        assertEquals(HelpWaitMeReplyActivity.class.getName(), waiting.getComponent().getClassName());
        // the mutual-help column of the app's columns
        assertEquals("20006", waiting.getStringExtra("clipId"));
        // The skill form reopened through skillDesc shows the saved skill.
        call(new SkillDescJsApi(page), "http://h/jsapi/skillDesc");
        WhatICanDoActivity again = opened(shadowOf(page).getNextStartedActivity(), WhatICanDoActivity.class);
        assertEquals("修电脑", ((EditText) again.findViewById(R.id.awicd_et_skill)).getText().toString());
    }

    @Test
    public void myLocalServiceListsTheUsersServicesNearestFirst() throws Exception {
        JSONObject me = signIn("13800009303");
        // The near shop is 0.01 degrees off the simulated position in both latitude and longitude,
        // and the far one 0.30 and 0.40. The far shop's service is released first, so a list in
        // release order would put it on top, yet the assertion expects the near one first.
        String near = shop(me, "30.21", "120.11");
        String far = shop(me, "30.50", "120.50");
        release(me, "上门保洁", far);
        release(me, "家电维修", near);
        // Another user's service at the near shop must not appear, so the list counts two entries,
        // not three.
        release(signIn("13800009304"), "别人的服务", near);
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted and a GPS fix is simulated before the screen asks for a
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.20);
        here.setLongitude(120.10);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        useAs(me);
        Activity page = activity();
        call(new MyLocalServiceJsApi(page), "http://h/jsapi/myLocalService");
        ListView list = opened(shadowOf(page).getNextStartedActivity(), HomePageServiceListActivity.class).findViewById(R.id.lv_ahpl_list);

        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row for each position, so rows are read
        // straight from the adapter without waiting for layout.
        assertEquals("家电维修", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.feed_item_title)).getText().toString());
        assertEquals("上门保洁", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.feed_item_title)).getText().toString());
    }

    private static String shop(JSONObject owner, String lat, String lng) throws Exception {
        // Creates a shop item at the given coordinates, titled from its latitude, and returns its
        // item id.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.orderSimpleUrl(), Map.of("token", owner.getString("token"),
                "title", "店" + lat, "lat", lat, "lng", lng))).getString("itemId");
    }

    private static void release(JSONObject owner, String title, String shopId) throws Exception {
        // Releases a local service with the given title, bound to the one shop, with the owner's
        // token in the query string.
        HttpUtils.postJson(ApiEndpoints.localReleaseServiceUrl() + "?token=" + owner.getString("token"),
                "{\"serviceInfo\":{\"title\":\"" + title + "\"},\"shopIds\":[\"" + shopId + "\"]}");
    }

    @Test
    public void expertColumnListsTheUsersWhoDescribedTheirSkillsAndTheirPrivateMessageOpensAChatWithThem() throws Exception {
        String[] experts = new String[2];
        for (int i = 0; i < 2; i++) {
            // Two users save skill descriptions on the server, and their ids are kept in the order
            // they signed up.
            JSONObject user = signIn("1380000930" + (5 + i));
            HttpUtils.post(ApiEndpoints.skillDescUrl(), Map.of("token", user.getString("token"), "skillDesc", i == 0 ? "修电脑" : "辅导数学"));
            experts[i] = user.getString("userId");
        }
        useAs(signIn("13800009307"));
        Activity activity = activity();
        int secondary = MenuActionHandler.REQUEST_CODE_SECONDARY;
        // Clicking a clip of column type 41 through the menu handler opens the expert list, as a
        // column tap would.
        new MenuActionHandler(activity, new ActivityHolder(activity), secondary, secondary, secondary,
                MenuActionHandler.REQUEST_CODE_DEFAULT, secondary, secondary, secondary, secondary)
                .onClipClick(JsonParser.parse("{\"columnType\":41,\"id\":\"20009\",\"name\":\"达人\"}", ClipMeta.class), true);
        ExpertActivity screen = opened(shadowOf(activity).getNextStartedActivity(), ExpertActivity.class);
        RecyclerView list = screen.findViewById(R.id.ae_rv_list);

        waitFor(() -> list.getChildCount() == 2);
        // The second expert to save a skill is in row 0, shown with that skill.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("用户9306", ((TextView) first.findViewById(R.id.tv_ile_title)).getText().toString());
        assertEquals("辅导数学", ((TextView) first.findViewById(R.id.tv_ile_skill)).getText().toString());
        // each row's portrait, name, skill, count and 私信 lie apart from one another and from the other row
        List<View> shown = new ArrayList<>();
        // Six views from each of the two rows, twelve in all, are checked together, so an overlap
        // across rows fails as well.
        for (int row = 0; row < 2; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            for (int id : new int[]{R.id.riv_ile_portrait, R.id.tv_ile_title, R.id.tv_ile_skill, R.id.riv_ile_zan,
                    R.id.tv_ile_zan_count, R.id.tv_ile_private}) {
                shown.add(item.findViewById(id));
            }
        }
        assertApartInWindow(shown.toArray(new View[0]));

        TextView message = first.findViewById(R.id.tv_ile_private);
        assertEquals("私信", message.getText().toString());
        message.performClick();
        // The chat intent is resolved through the package manager to find the screen it would
        // open. Its data URI carries the expert's user id as targetId.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChattingRongCloundActivity.class.getName(), screen.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(experts[1], chat.getData().getQueryParameter("targetId"));
        // the chat names the expert in its title bar
        ChattingRongCloundActivity opened = Robolectric.buildActivity(ChattingRongCloundActivity.class, chat).setup().get();
        // Built from that intent, the chat shows its action bar titled with the expert's name.
        assertTrue(opened.getSupportActionBar().isShowing());
        assertEquals("用户9306", opened.getSupportActionBar().getTitle().toString());
    }
}
