/*
 * Exercises the jobs section's main screen and the screens it opens, with users signed in over
 * HTTP and installed into the shared ZhiyueModel by useAs. A typical test signs a user in, seeds
 * jobs or applications through the API, and starts WelvivoMainActivity for column "20003" from a
 * caller. It then polls with waitUntil, which keeps running the main looper, until tabs,
 * fragments, list rows or saved data appear. Fragments are found by their tags ("jobResume",
 * "message"). Effects on the server are checked by reading the API back or the server's log of
 * served requests.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.fragment.CommonBrowserFragment;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoJobResumeFragment;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoMessageFragment;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoMyFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Year;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import backend.BackendServer;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** The jobs section (welvivo): its main screen's tabs and the screens they open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelvivoScreensTest {

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted callbacks and
     * fragment transactions run, then sleeps 10 ms so background requests can finish. The final
     * assert makes a timeout fail instead of returning silently.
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
        // The reply's userId and token are what useAs and the API calls below read.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    private static void useAs(JSONObject user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Installs a data facade built on this user's id and token, so the app's own requests run
        // as that user; the other arguments are fixed values.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(user.getString("userId"),
                user.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // Reloads the user so the model reflects the new session before any screen opens.
        ZhiyueApplication.getInstance().getZhiyueModel().reloadUserInfo();
    }

    /** A job seeker (role 1, as the role screen leaves it) opening the jobs section of a column. */
    private static WelvivoMainActivity openAsSeeker() throws Exception {
        JSONObject seeker = signIn("13800000021");
        // Sets the role on the server before the app is pointed at this user, so the screen opens
        // with the role already in place.
        HttpUtils.post(ApiEndpoints.welvivoInitUrl(), Map.of("token", seeker.getString("token"), "p1", "1"));
        useAs(seeker);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WelvivoMainActivity.start(caller, "20003");
        // The screen is built from the intent that start recorded, so it gets the same extras a
        // real launch would.
        Intent sent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WelvivoMainActivity.class, sent).setup().get();
    }

    private static String tabName(WelvivoMainActivity screen, int i) {
        // Reads the label inside the controller's tab view at position i.
        return ((TextView) screen.getWelvivoManController().tabViews.get(i).findViewById(R.id.lzmt_tab_tv_name)).getText().toString();
    }

    private static int rows(LoadMoreListView list) {
        ListView rows = list.getListView();
        // The list's adapter also counts header and footer views, so they are subtracted. For
        // example, 2 jobs with one header and one footer give 4 - 1 - 1 = 2. A list with no
        // adapter yet counts as 0.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void jobsSectionBuildsTheServersTabsAndListsTheJobs() throws Exception {
        JSONObject recruiter = signIn("13800000022");
        // A separate recruiter posts two jobs in categories 7 and 8, so the seeker's list should
        // show exactly 2 rows.
        for (String[] job : new String[][]{{"招厨师", "7"}, {"招司机", "8"}}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", recruiter.getString("token"), "title", job[0],
                    "text", "详情请电话联系", "cateId", job[1]));
        }
        WelvivoMainActivity screen = openAsSeeker();
        // Tabs are built from the server's menu after the screen opens, hence the wait for all 4.
        waitUntil(() -> screen.getWelvivoManController().tabViews.size() == 4);
        assertEquals("找工作", tabName(screen, 0));
        assertEquals("我的", tabName(screen, 3));
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("jobResume") != null);
        Fragment jobs = screen.getSupportFragmentManager().findFragmentByTag("jobResume");
        assertTrue(jobs instanceof WelvivoJobResumeFragment);
        // The fragment's view and rows appear only after its transaction and requests run, which
        // the idling in waitUntil allows.
        waitUntil(() -> rows(jobs.getView().findViewById(R.id.fzjr_list)) == 2);
    }

    @Test
    public void rebuiltTabShowsTheNewMenusPage() throws Exception {
        WelvivoMainActivity screen = openAsSeeker();
        WelvivoMainController tabs = screen.getWelvivoManController();
        waitUntil(() -> tabs.tabViews.size() == 4);
        // the menu comes again (as after a sign-in) with another page under the same first tab
        for (String page : new String[]{"https://app.example/before", "https://app.example/after"}) {
            // Both menus have the same label but different page ids. The drawable is set by hand
            // because the JSON gives none.
            InitMenuBvo menu = JsonParser.parse("{\"type\":\"url\",\"label\":\"活动\",\"id\":\"" + page + "\"}", InitMenuBvo.class);
            menu.setDrawableId(R.drawable.welvivo_tab_me);
            tabs.createTabs(List.of(menu));
            // Idling after each rebuild commits the first build's fragment before the second build
            // replaces it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag(tabs.tabHost.getCurrentTabTag());
        // The current tab must show the second page; a fragment kept from the first build would
        // still hold the first URL.
        assertEquals("https://app.example/after", shown.getArguments().getString(CommonBrowserFragment.SHOW_URL));
    }

    @Test
    public void jobsSectionOffersItsSubscriptionToAUserNotSubscribed() throws Exception {
        // Registers column 20003 with its name, which the offer text below quotes.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":46,\"id\":\"20003\",\"name\":\"招聘求职\"}", ClipMeta.class));
        WelvivoMainActivity screen = openAsSeeker();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("jobResume") != null);
        WelvivoJobResumeFragment jobs = (WelvivoJobResumeFragment) screen.getSupportFragmentManager().findFragmentByTag("jobResume");
        // The event is sent only after isNeedShow turns true.
        waitUntil(() -> jobs.isNeedShow);
        // the server's nudge to subscribe comes as the column's in-process event; the fragment shows its offer
        ZhiyueApplication.getInstance().sendEvent("pop_20003", null);
        // Advancing the clock by one second lets any delayed showing of the popup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertEquals("订阅招聘求职，及时收到新内容", ((TextView) ((ViewGroup) offer.getContentView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void messagesTabShowsTheConversationList() throws Exception {
        WelvivoMainActivity screen = openAsSeeker();
        waitUntil(() -> screen.getWelvivoManController().tabViews.size() == 4);
        // Switches tabs by menu type rather than by index.
        screen.getWelvivoManController().setCurrentTabByType("mp");
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("message") != null);
        Fragment messages = screen.getSupportFragmentManager().findFragmentByTag("message");
        assertTrue(messages instanceof WelvivoMessageFragment);
        // The conversation list is a child fragment, so it is looked up in the message fragment's
        // own manager.
        waitUntil(() -> messages.getChildFragmentManager().findFragmentById(R.id.fzm_msg_container) instanceof CuttConversationListFragment);
    }

    @Test
    public void jobsListsHeaderShowsItsSearchBoxAndResumeButtonWithWords() throws Exception {
        WelvivoMainActivity screen = openAsSeeker();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("jobResume") != null
                && screen.getSupportFragmentManager().findFragmentByTag("jobResume").getView() != null);
        View jobs = screen.getSupportFragmentManager().findFragmentByTag("jobResume").getView();
        // Checks, with DatingMessageFragmentTest.assertApartInWindow, that the back button, title,
        // search box and resume button lie apart in the window.
        DatingMessageFragmentTest.assertApartInWindow(jobs.findViewById(R.id.btn_back), jobs.findViewById(R.id.header_title),
                jobs.findViewById(R.id.fzjr_ll_search_container), jobs.findViewById(R.id.fzjr_ll_switch));
        assertEquals("搜索职位或公司", String.valueOf(((TextView) jobs.findViewById(R.id.fzjr_tv_search)).getHint()));
        assertEquals("发布简历", ((TextView) jobs.findViewById(R.id.fzjr_tv_switch)).getText().toString());
    }

    @Test
    public void messagesFilterShowsItsFourChoicesApartAndATapPicksOne() throws Exception {
        WelvivoMainActivity screen = openAsSeeker();
        waitUntil(() -> screen.getWelvivoManController().tabViews.size() == 4);
        screen.getWelvivoManController().setCurrentTabByType("mp");
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("message") != null);
        WelvivoMessageFragment messages = (WelvivoMessageFragment) screen.getSupportFragmentManager().findFragmentByTag("message");
        View page = messages.getView();
        DatingMessageFragmentTest.assertApartInWindow(page.findViewById(R.id.fzm_iv_top_menu_all), page.findViewById(R.id.fzm_iv_top_menu_gtz),
                page.findViewById(R.id.fzm_iv_top_menu_tg), page.findViewById(R.id.fzm_iv_top_menu_bhs));
        // Tapping the last filter choice sets the fragment's step to "12".
        page.findViewById(R.id.fzm_iv_top_menu_bhs).performClick();
        assertEquals("12", messages.step);
    }

    @Test
    public void editedResumeIsSavedForTheSeeker() throws Exception {
        JSONObject seeker = signIn("13800000023");
        useAs(seeker);
        ResumeBvo resume = new ResumeBvo();
        resume.setName("王小明");
        resume.setBirth("1995-06");
        resume.setStatusText("在职-考虑机会");
        // Category ids form a semicolon-ended list, here holding the single category 7.
        resume.setCategoryIds("7;");
        resume.setExperience("五年厨师经验");
        resume.setPhone("13800000023");
        ResumeBvo.ResumeInfoBvo info = new ResumeBvo.ResumeInfoBvo();
        info.setType(0);
        resume.setInfo(info);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The resume is passed in through startForResult, so the form opens filled and can be
        // posted without typing.
        CreationResumeActivity.startForResult(caller, 10096, resume);
        Intent sent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(CreationResumeActivity.class, sent).setup().get();
        screen.findViewById(R.id.cr_tv_post).performClick();
        // Saving runs in the background, so the saved resume is polled from the API until the name
        // appears.
        waitUntil(() -> savedResume(seeker).contains("王小明"));
        assertTrue(savedResume(seeker).contains("五年厨师经验"));
    }

    @Test
    public void resumeFormShowsItsFieldsOnScreenAndTheBirthMonthPickerOverThem() throws Exception {
        useAs(signIn("13800000026"));
        Activity screen = newResumeForm();
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.cr_tv_job_wanted_type),
                screen.findViewById(R.id.cr_tv_job_type), screen.findViewById(R.id.cr_tv_name), screen.findViewById(R.id.cr_rb_man),
                screen.findViewById(R.id.cr_rb_woman), screen.findViewById(R.id.cr_tv_preview), screen.findViewById(R.id.cr_tv_post));

        // Opening the birth field shows the month picker, whose done button and two wheels are
        // then checked to lie apart.
        screen.findViewById(R.id.cr_tv_date_birth).performClick();
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.cr_tv_popup_achieve), screen.findViewById(R.id.cr_loopView),
                screen.findViewById(R.id.cr_loopView2));
        screen.findViewById(R.id.cr_tv_popup_achieve).performClick();
        // Confirming without moving the wheels gives the current year minus 33, followed by month
        // 01.
        assertEquals((Year.now().getValue() - 33) + "-01", ((TextView) screen.findViewById(R.id.cr_tv_date_birth)).getText().toString());
        // The picker is hidden once the choice is confirmed.
        assertTrue(!screen.findViewById(R.id.cr_loopView).isShown());
    }

    @Test
    public void aNewResumeTakesTheFullTimeJobTypeItsLabelAlreadyShows() throws Exception {
        useAs(signIn("13800000027"));
        Activity screen = newResumeForm();
        screen.findViewById(R.id.cr_tv_job_type).performClick();
        // The options dialog lists the job types as children of lay_root_options, and the first
        // one is picked.
        ViewGroup types = ShadowDialog.getLatestDialog().findViewById(R.id.lay_root_options);
        types.getChildAt(0).performClick(); // 全职
        screen.findViewById(R.id.cr_tv_post).performClick();
        // the form's next missing field, not the job type
        assertEquals("请选择你的求职期望", ShadowToast.getTextOfLatestToast());
    }

    /** The resume form as a new resume opens it. */
    private static Activity newResumeForm() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The two-argument form passes no resume, so the form opens empty.
        CreationResumeActivity.startForResult(caller, CreationResumeActivity.REQUEST_CODE_CREATION_RESUME);
        return Robolectric.buildActivity(CreationResumeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    private static String savedResume(JSONObject user) {
        try {
            // Any exception yields an empty string, so polling keeps going instead of throwing.
            return HttpUtils.get(ApiEndpoints.apiRootUrl() + "job/resume", Map.of("token", user.getString("token")));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void myPageShowsTheRecruitersReceivedResumes() throws Exception {
        JSONObject recruiter = signIn("13800000024");
        // Role "2" is set for the recruiter, unlike the "1" used in openAsSeeker.
        HttpUtils.post(ApiEndpoints.welvivoInitUrl(), Map.of("token", recruiter.getString("token"), "p1", "2"));
        // The new job's id is kept so the seeker can apply to it.
        String job = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token",
                recruiter.getString("token"), "title", "招厨师", "text", "详情请电话联系", "cateId", "7"))).getString("id");
        JSONObject seeker = signIn("13800000025");
        // One application to the job should give the recruiter one received resume.
        HttpUtils.post(ApiEndpoints.welvivoJobApplyUrl(), Map.of("token", seeker.getString("token"), "jobId", job));
        useAs(recruiter);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WelvivoMainActivity.start(caller, "20003");
        WelvivoMainActivity screen = Robolectric.buildActivity(WelvivoMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("jobResume") != null);
        // A resume saved elsewhere (CreationResumeActivity, a web page) asks the jobs list to reload the jobs home.
        screen.sendBroadcast(new Intent("Welvivo_Refresh_Status_Url"));
        // The wait ends once the controller holds the jobs home data.
        waitUntil(() -> screen.getWelvivoManController().getHomeBvo() != null);

        WelvivoMyFragment my = new WelvivoMyFragment();
        // commitNow adds the page at once, so its view exists for the wait below.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, my, "myPage").commitNow();
        // Waits for the first counter to read "1", the single application made above.
        waitUntil(() -> "1".equals(((TextView) my.getView().findViewById(R.id.fzm_tv_num_1)).getText().toString()));
        assertEquals("收到的简历", ((TextView) my.getView().findViewById(R.id.fzm_tv_num_1_name)).getText().toString());
    }

    @Test
    public void anEmptyJobsListDoesNotKeepAskingTheServer() throws Exception {
        openAsSeeker();
        // 150 rounds of idling and 10 ms sleeps, at least 1.5 seconds in all, give the list time
        // to ask again if it would.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Counts requests for job pages in the server's log; an empty first page should not lead
        // to more.
        long asked = BackendServer.current().served().stream().filter(s -> s.contains("welvivo/job/items")).count();
        // The message carries the count, so a failure shows how many requests were made.
        assertTrue("job pages asked: " + asked, asked <= 1);
    }
}
