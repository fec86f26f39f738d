/*
 * Tests that screens opened by an intent show what their callers pass and what the backend
 * returns. Most tests start a bare caller activity and call the screen's own start helper or
 * launcher. They then take the intent Robolectric recorded on that caller and build the screen
 * from it, so the screen gets exactly the extras the helper wrote. Data is seeded first through
 * HttpUtils posts made after signIn. waitFor then pumps the main looper until the answers from
 * worker threads have reached the views. Layout checks go through
 * DatingMessageFragmentTest.assertApartInWindow.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioRecord;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateAuthJsApi;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeJobsActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerInfoShareActivity;
import com.dormevio.zhiyue.android.view.activity.dating.DatingMainActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveAnchorApplyActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomListActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.PLVideoViewActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.fragment.CommonBrowserFragment;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.jsapi.LiveRoomListJsApi;
import com.imagepicker.activity.ImagePickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.json.PermissionHelper;
import app.util.DeviceInfo;
import app.welvivo.WelvivoMainController;
import cn.dorvavia.R;
import json.JsonParser;
import web.WebPageLauncher;

/** Screens that their callers open by intent, started that way against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenedScreensTest {

    /** Runs the main looper until the condition holds (answers come from the stand-in on worker threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 rounds. Each round moves the paused main looper on by 50 ms of
        // simulated time, then sleeps 10 ms of real time so worker threads can post their results.
        // That gives up after about 2 s of real time and 10 s of looper time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that never held fails here rather than
        // in later assertions that read half-loaded views.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Signs in by phone with the fixed code "0000" and returns the parsed response; callers read
     * "token" and "userId" from it.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    @Test
    public void simpleSplashShowsTheWelcomeArtDecoded() {
        // setup() takes the activity through create, start and resume, so the layout exists and
        // the image has been set before the checks.
        Activity splash = Robolectric.buildActivity(SimpleSplashActivity.class).setup().get();
        ImageView bg = splash.findViewById(R.id.bg);
        // A BitmapDrawable shows the art was decoded into a bitmap rather than left as some other
        // drawable type.
        assertTrue(bg.getDrawable() instanceof BitmapDrawable);
        assertEquals(ImageView.ScaleType.CENTER_CROP, bg.getScaleType());
    }

    @Test
    public void couponDetailShowsTheCouponAndDisablesAUsedOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 1 is the value the assertions below expect to show as a used coupon.
        CouponItemMeta used = JsonParser.parse("{\"title\":\"满50减10\",\"num\":\"A1\",\"from\":\"\",\"to\":\"2027-01-01\",\"status\":1}",
                CouponItemMeta.class);
        // The helper starts the screen for a result, so its intent is read back with
        // getNextStartedActivityForResult.
        CouponCustomerInfoShareActivity.start(caller, used, 5);
        Activity screen = Robolectric.buildActivity(CouponCustomerInfoShareActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        assertEquals("满50减10", ((TextView) screen.findViewById(R.id.tv_coupon_name)).getText().toString());
        // The expiry line is expected to be two resource strings joined together, not the "to"
        // date from the JSON.
        assertEquals(screen.getString(R.string.coupon_share_use_time) + screen.getString(R.string.coupon_valid_time_all),
                ((TextView) screen.findViewById(R.id.tv_coupon_exp)).getText().toString());
        Button share = screen.findViewById(R.id.b_share_use);
        // A used coupon's button must be disabled and carry the used label.
        assertFalse(share.isEnabled());
        assertEquals(screen.getString(R.string.status_used), share.getText().toString());
    }

    @Test
    public void unusedCouponOffersToShareItByAWord() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Same coupon with status 0, which should leave the share button active.
        CouponItemMeta unused = JsonParser.parse("{\"title\":\"满50减10\",\"num\":\"A2\",\"to\":\"2027-01-01\",\"status\":0}",
                CouponItemMeta.class);
        CouponCustomerInfoShareActivity.start(caller, unused, 5);
        Activity screen = Robolectric.buildActivity(CouponCustomerInfoShareActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        Button share = screen.findViewById(R.id.b_share_use);
        assertEquals("分享使用", share.getText().toString());
        // Enabled alone is not enough: a listener must be set so a tap actually does something.
        assertTrue(share.isEnabled() && share.hasOnClickListeners());
    }

    @Test
    public void msgListShowsTheGroupsArticles() throws Exception {
        JSONObject author = signIn("13800007701");
        // Posts land in two groups; only the one in 20002 belongs on the screen opened below, so
        // the list must end with exactly one row.
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "旧沙发转让", "text", "x", "clipId", "20002"));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "今天下雨", "text", "x", "clipId", "20001"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MsgListActivity.start(caller, "20002", "notice");
        Activity screen = Robolectric.buildActivity(MsgListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        ListView list = ((LoadMoreListView) screen.findViewById(R.id.lmlv_akwf)).getListView();
        // Subtracts footers because the load-more list adds a footer to the adapter count. Also
        // waits for a laid-out child and a shown time view, since the lookups below read row 0 and
        // the date view directly.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1
                && list.getChildCount() > 0 && screen.findViewById(R.id.tv_akwf_time).isShown());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_feed_item_title);
        assertEquals("旧沙发转让", title.getText().toString());
        // The title bar shows the group's name for 20002, not the name of the other group's post.
        assertEquals("二手闲置", ((TextView) screen.findViewById(R.id.tv_amw_title)).getText().toString());
        // the title bar, the group's date and its messages lie apart; no 开启通知 button that this screen does not answer
        assertFalse(screen.findViewById(R.id.btn_akwf_open_notification).isShown());
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.iv_amw_back), screen.findViewById(R.id.tv_amw_title),
                screen.findViewById(R.id.tv_akwf_time), title);
    }

    @Test
    public void msgListLoadsTheGroupsNextPageAtItsEnd() throws Exception {
        JSONObject author = signIn("13800007704");
        // 21 posts make one more than the 20 that the first page is expected to hold.
        for (int i = 1; i <= 21; i++) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "闲置" + i, "text", "x", "clipId", "20002"));
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MsgListActivity.start(caller, "20002", "notice");
        Activity screen = Robolectric.buildActivity(MsgListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        ListView list = ((LoadMoreListView) screen.findViewById(R.id.lmlv_akwf)).getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
        // at the end the oldest one follows, once, and nothing more is asked for
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 21);
        list.setSelection(20);
        // A full simulated second gives any extra page request time to land, so an unchanged count
        // of 21 shows none was appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void corporateJobsListsTheJobsTheCompanyPosted() throws Exception {
        JSONObject boss = signIn("13800007702");
        // Seconds, taken before posting, so it is a lower bound for each job's article time.
        long posted = System.currentTimeMillis() / 1000;
        // Two jobs go to clip 20003 with cateId 7. The post without a clip below must not be
        // listed, so the expected row count is 2.
        for (String job : new String[]{"招面点师", "招收银员"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", boss.getString("token"), "title", job, "text", job, "clipId", "20003", "cateId", "7"));
        }
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", boss.getString("token"), "title", "新品上市", "text", "欢迎品尝"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CorporateHomeJobsActivity.start(caller, boss.getString("userId"));
        Activity screen = Robolectric.buildActivity(CorporateHomeJobsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        ListView list = ((LoadMoreListView) screen.findViewById(R.id.corporate_Jobs_list)).getListView();
        // Headers are subtracted too because this list has header views. The child-count check
        // makes sure two data rows are laid out, since the second row is read below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2
                && list.getChildCount() > list.getHeaderViewsCount() + 1);
        TextView newest = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_iv_job_name);
        // The job posted last is expected first, so the list runs newest first.
        assertEquals("招收银员", newest.getText().toString());
        // the row's time, which the list reads in seconds, is when the job was posted
        long time = ((MixFeedItemBvo) list.getItemAtPosition(list.getHeaderViewsCount())).getArticle().getArticleTime();
        // The time is the failure message so a wrong value shows itself. A time in milliseconds
        // would exceed the upper bound, which is the current time in seconds.
        assertTrue(String.valueOf(time), time >= posted && time <= System.currentTimeMillis() / 1000);
        // under the header with its back button and title, in the window
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.tv_real_header_title),
                newest, list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.item_iv_job_name));
    }

    @Test
    public void datingMainBuildsTheServersTabs() throws Exception {
        // Built straight from an intent carrying only the clipId, without a caller's start helper.
        Intent intent = new Intent(ZhiyueApplication.getInstance(), DatingMainActivity.class).putExtra("clipId", "20001");
        DatingMainActivity screen = Robolectric.buildActivity(DatingMainActivity.class, intent).setup().get();
        // The tabs are built from the server's menu, so the count only reaches 3 after that answer
        // arrives.
        waitFor(() -> screen.getDatingMainController().tabViews.size() == 3);
        TextView second = screen.getDatingMainController().tabViews.get(1).findViewById(R.id.lzmt_tab_tv_name);
        assertEquals("消息", second.getText().toString());
        // the server's "my" tab carries its page (the built-in tabs carry none)
        String myPage = screen.getDatingMainController().menuItems.get("my").getId();
        // The page is the failure message, so a missing or wrong id shows in the report.
        assertTrue(myPage, myPage != null && myPage.contains("romeo/my"));
    }

    @Test
    public void datingMainsRebuiltTabShowsTheNewMenusPage() throws Exception {
        Intent intent = new Intent(ZhiyueApplication.getInstance(), DatingMainActivity.class).putExtra("clipId", "20001");
        DatingMainActivity screen = Robolectric.buildActivity(DatingMainActivity.class, intent).setup().get();
        WelvivoMainController tabs = screen.getDatingMainController();
        waitFor(() -> tabs.tabViews.size() == 3);
        // the menu comes again (as after a sign-in) with another page under the same first tab
        for (String page : new String[]{"https://app.example/before", "https://app.example/after"}) {
            InitMenuBvo menu = JsonParser.parse("{\"type\":\"url\",\"label\":\"活动\",\"id\":\"" + page + "\"}", InitMenuBvo.class);
            // The JSON sets no icon, so the drawable is set by hand before the tabs are built.
            menu.setDrawableId(R.drawable.welvivo_tab_me);
            tabs.createTabs(List.of(menu));
            // Idling lets each rebuild's fragment work run before the next rebuild and before the
            // lookup below.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The fragment is found by the current tab's tag, so this is whatever the tab host shows
        // now.
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag(tabs.tabHost.getCurrentTabTag());
        assertEquals("https://app.example/after", shown.getArguments().getString(CommonBrowserFragment.SHOW_URL));
    }

    /** The next screen that from started; it must be the given one. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Takes the next recorded start off the caller's queue, so successive calls check
        // successive launches in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " did not open", intent);
        // Compares fully qualified class names from the intent's component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A device's microphone, whose least buffer holds whole frames (Robolectric's, for 16-bit stereo, does not, so AudioRecord refuses it). */
    @Implements(AudioRecord.class)
    public static class StereoMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // Returns a tenth of a second of 16-bit samples, ignoring audioFormat. Integer
            // division comes first, so 44100 Hz stereo gives 4410 × 2 × 2 = 17640 bytes, a whole
            // number of 4-byte frames.
            return sampleRate / 10 * channelCount * 2;
        }
    }

    /** With the activity check on, a screen that the manifest does not declare throws where its caller starts it. */
    @Test
    @Config(shadows = StereoMicrophone.class)
    public void webLiveAndRecordScreensOpenFromTheirCallersAsDeclaredScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // Storage, camera and microphone are granted up front so the screens' permission checks
        // pass on this path.
        shadowOf(app).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JSONObject viewer = signIn("13800007703");
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        // Installs an API facade bound to the signed-in viewer's user id and token, so the
        // screens' requests go out as that user.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(viewer.getString("userId"),
                viewer.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(app, settings, "channel"), settings, "pkg", "client", "1.0"));
        // The user carries adminUrls.authUrl, which is the page CorporateAuthJsApi is expected to
        // open below.
        ZhiyueApplication.getInstance().getUserManager().setUser(JsonParser.parse("{\"id\":\"" + viewer.getString("userId")
                + "\",\"adminUrls\":{\"authUrl\":\"https://app.example/auth.html\"}}", User.class));
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        WebPageLauncher.launch(caller, "https://app.example/news.html", "新闻");
        // Launching a web page must open SimpleBorwser; with the activity check on, this also
        // proves it is declared.
        started(caller, SimpleBorwser.class);
        new CorporateAuthJsApi(caller).doJsApi();
        assertEquals("https://app.example/auth.html", started(caller, FullscreenWebviewActivity.class).getStringExtra("url"));
        LiveRoomListJsApi liveRooms = new LiveRoomListJsApi(caller);
        // The params must be accepted before doJsApi runs, otherwise the launch below would be
        // checked against unparsed input.
        assertTrue(liveRooms.parseParams(new String[]{"liveRoomList", "20009"}, ""));
        liveRooms.doJsApi();
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class, started(caller, LiveRoomListActivity.class))
                .setup().get();
        list.findViewById(R.id.ll_create_live_room).performClick();
        // The create button's start is not immediate, so this peeks without consuming until the
        // apply screen's intent appears.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        started(list, LiveAnchorApplyActivity.class);
        // The room has playback 1 and a playback URL, and the item click is expected to open the
        // player with that URL as "videoPath".
        list.onItemClick(JsonParser.parse("{\"id\":\"r-1\",\"status\":1,\"playback\":1,\"roomName\":\"夜曲\","
                + "\"playbackrUrl\":\"https://app.example/r-1.mp4\",\"homeUser\":{\"userId\":\"u-1\"}}", LiveRoomBean.class));
        assertEquals("https://app.example/r-1.mp4", started(list, PLVideoViewActivity.class).getStringExtra("videoPath"));

        // Built with no intent; startVideoRecord must open VideoRecordActivity, which also needs
        // the microphone shadow above.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        picker.startVideoRecord();
        started(picker, VideoRecordActivity.class);
    }
}
