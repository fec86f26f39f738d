/*
 * Fills the home part's job, keyword and area feeds with data created over HTTP, then opens each
 * screen the way its caller does and waits for the list to show the expected rows. Users sign in
 * through the login endpoint, content is posted through the contribution endpoint, and useAs
 * points the application's model at the signed-in user before any screen is started. Each screen
 * is started from a plain caller activity, and the intent it recorded is used to build the target,
 * so the extras match real use. waitUntil, rows and firstRowTitle poll the asynchronously filled
 * lists and read them.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoHotJobActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import backend.BackendServer;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** The home part's feeds (jobs, keywords, areas), filled from the server (the backend stand-in) as the signed-in user sees them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {

    /**
     * Polls for up to 10 seconds. Idling the main looper delivers answers posted back from
     * background queries, and the 10 ms sleep gives those threads time to run. The final assertion
     * fails the test on timeout instead of letting it go on with an empty screen.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONObject signIn(String phone) throws Exception {
        // Posts the phone and code to the code-login endpoint and parses the JSON answer. The
        // tests later read its userId and token fields.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /** The app's model signed in as this user, as the sign-in screen leaves it. */
    public static void useAs(JSONObject user) throws Exception {
        // Builds a ZhiyueDataFacade from the user's userId and token plus fixed settings and
        // installs it on the application's model, so screens started afterwards send requests as
        // this user.
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(user.getString("userId"),
                user.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
    }

    private static String post(JSONObject author, String title, String key, String value) throws Exception {
        // Posts with the author's token a title, a fixed text, and one extra field chosen by the
        // caller (cateId, clipId or areaId), then returns the new item's id from the answer.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                "title", title, "text", "详情请电话联系", key, value))).getString("id");
    }

    private static String postJob(JSONObject recruiter, String title, String cateId) throws Exception {
        // Shortcut for a post whose extra field is the job category, used to put jobs in separate
        // categories.
        return post(recruiter, title, "cateId", cateId);
    }

    /**
     * Returns the title of the first row that has a tv_feed_item_title view, which skips header
     * rows without one. Returns null when no child has that view.
     */
    private static String firstRowTitle(LoadMoreListView list) {
        ListView rows = list.getListView();
        // A ListView creates child views only during layout, so measuring and laying it out at
        // 1080 by 1920 makes its rows exist before they are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_feed_item_title);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }

    private static int rows(LoadMoreListView list) {
        // Counts data rows only. The adapter count includes header and footer views, so, for
        // example, 3 entries with one header and one footer give 1. A list with no adapter yet
        // counts 0.
        ListAdapter adapter = list.getListView().getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getListView().getHeaderViewsCount()
                - list.getListView().getFooterViewsCount();
    }

    @Test
    public void sentResumesListTheJobsTheSeekerAppliedTo() throws Exception {
        JSONObject recruiter = signIn("13800000001");
        // The recruiter posts two jobs in categories 7 and 8, and the seeker applies only to the
        // first; its id is kept for the apply request.
        String cook = postJob(recruiter, "招厨师", "7");
        postJob(recruiter, "招司机", "8");
        JSONObject seeker = signIn("13800000002");
        HttpUtils.post(ApiEndpoints.welvivoJobApplyUrl(), Map.of("token", seeker.getString("token"), "jobId", cook));
        // The seeker is installed only after all the setup requests, so the screen queries as the
        // seeker.
        useAs(seeker);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SendedResumeJobActivity.start(caller, SendedResumeJobActivity.REQUEST_PAGE_TYPE_SENDEDJOB, 1);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SendedResumeJobActivity.class, sent).setup().get();
        // The null check lets the condition be polled before the list is in the screen's views.
        // Exactly one row means only the job applied to is listed.
        waitUntil(() -> screen.findViewById(R.id.fwsrj_list) != null && rows(screen.findViewById(R.id.fwsrj_list)) == 1);
        assertEquals("招厨师", firstRowTitle(screen.findViewById(R.id.fwsrj_list)));
    }

    @Test
    public void hotJobsListTheCategorysJobs() throws Exception {
        JSONObject recruiter = signIn("13800000001");
        postJob(recruiter, "招厨师", "7");
        postJob(recruiter, "招司机", "8");
        useAs(recruiter);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The category argument 8 matches only the second posted job, and the last argument
        // becomes the header title checked below.
        WelvivoHotJobActivity.start(caller, "20003", "8", "1", "司机");
        Intent sent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(WelvivoHotJobActivity.class, sent).setup().get();
        assertEquals("司机", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        LoadMoreListView list = screen.findViewById(R.id.zhj_job_list);
        // The list is looked up once, because the header title is already set after setup, and
        // then polled until the single matching job appears.
        waitUntil(() -> rows(list) == 1);
        assertEquals("招司机", firstRowTitle(list));
    }

    @Test
    public void keywordFeedListsTheArticlesNamingTheKeyword() throws Exception {
        JSONObject author = signIn("13800000003");
        // Two articles sit under different clip ids, and only the first title contains the keyword
        // the screen is opened with.
        post(author, "出租两室一厅", "clipId", "20001");
        post(author, "转让二手自行车", "clipId", "20002");
        useAs(author);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyWordFeedActivity.start(caller, "", "两室", "两室", "");
        Activity screen = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        LoadMoreListView list = screen.findViewById(R.id.lmlv_akwf);
        waitUntil(() -> rows(list) == 1);
        assertEquals("出租两室一厅", firstRowTitle(list));
    }

    @Test
    public void keywordFeedShowsItsTitleAndFollowRowAboveALongFeed() throws Exception {
        JSONObject author = signIn("13800000003");
        for (int i = 0; i < 8; i++) {
            // Eight matching articles make the feed long enough to fill the list.
            post(author, "两室一厅 " + i, "clipId", "20001");
        }
        useAs(author);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyWordFeedActivity.start(caller, "", "两室", "两室", "");
        Activity screen = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        LoadMoreListView list = screen.findViewById(R.id.lmlv_akwf);
        // Waits for all eight rows and for the follow row to be shown. Then it hands the title,
        // the keyword description, the follow button and the list to the shared check in
        // DatingMessageFragmentTest.
        waitUntil(() -> rows(list) == 8 && screen.findViewById(R.id.ll_akwf_follow).isShown());
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.tv_amw_title), screen.findViewById(R.id.tv_akwf_key_desc),
                screen.findViewById(R.id.tv_akwf_follow), list);
    }

    @Test
    public void followingAKeywordTurnsItsButtonAndStaysForTheNextVisit() throws Exception {
        JSONObject reader = signIn("13800000004");
        useAs(reader);
        // Loads the reader's user info into the model before the screen opens.
        ZhiyueApplication.getInstance().getZhiyueModel().reloadUserInfo();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyWordFeedActivity.start(caller, "", "两室", "两室", "");
        Activity screen = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView follow = screen.findViewById(R.id.tv_akwf_follow);
        // The button first shows its unfollowed label; a click must change it to the followed
        // label after the server answers.
        waitUntil(() -> "关注".contentEquals(follow.getText()));
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));

        // A fresh screen for the same keyword must start with the followed label, so the follow
        // state is read back from the server or the model rather than kept in the first screen.
        KeyWordFeedActivity.start(caller, "", "两室", "两室", "");
        Activity again = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitUntil(() -> "已关注".contentEquals(((TextView) again.findViewById(R.id.tv_akwf_follow)).getText()));
    }

    @Test
    public void keywordFeedThatFindsNothingAsksOnceAndStops() throws Exception {
        JSONObject author = signIn("13800000003");
        post(author, "出租两室一厅", "clipId", "20001");
        useAs(author);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyWordFeedActivity.start(caller, "", "三室", "三室", "");
        Activity screen = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        LoadMoreListView list = screen.findViewById(R.id.lmlv_akwf);
        // Matches served requests by the clip/categoryItems path, so requests to other endpoints
        // are not counted.
        BooleanSupplier asked = () -> BackendServer.current().served().stream().anyMatch(s -> s.contains("clip/categoryItems"));
        waitUntil(asked);
        // About 20 rounds of layout, idling and 20 ms sleeps give the list repeated chances to
        // reach its end and ask again. The count that follows must still be one, and the list must
        // not be loading.
        for (int i = 0; i < 20; i++) {
            firstRowTitle(list);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, BackendServer.current().served().stream().filter(s -> s.contains("clip/categoryItems")).count());
        assertFalse(list.isLoading());
    }

    @Test
    public void areaFeedListsTheAreasArticles() throws Exception {
        JSONObject author = signIn("13800000003");
        // Two articles are posted to areas 5 and 6; the screen opens area 5, so only the first may
        // appear.
        post(author, "西湖边的早市", "areaId", "5");
        post(author, "江北新开的书店", "areaId", "6");
        useAs(author);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AreaKeyWordFeedActivity.start(caller, "5", "西湖区");
        Activity screen = Robolectric.buildActivity(AreaKeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        LoadMoreListView list = screen.findViewById(R.id.lmlv_akwf);
        waitUntil(() -> rows(list) == 1);
        assertEquals("西湖边的早市", firstRowTitle(list));
    }
}
