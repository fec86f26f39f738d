/*
 * Drives the dating settings, like-list and profile-editor screens through their own start
 * methods, with accounts signed in over HTTP. Each test first writes state to the server with a
 * direct post. It then starts the screen from a blank caller activity and rebuilds the activity
 * that the caller started, so the screen shows what the server keeps. waitFor pumps the main
 * looper while requests finish, and the layout checks use the shared assertApartInWindow helper
 * from the dating message fragment tests.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONObject;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.utils.UserSettings;
import cn.dorvavia.R;
import json.JsonParser;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

/** The dating screens, opened as the app opens them, signed in as a user the backend stand-in knows. */
@RunWith(RobolectricTestRunner.class)
public class DatingScreensTest {

    /**
     * The signed-in user's login answer; its userId and token feed the data facade and every
     * direct post the tests make.
     */
    private JSONObject me;
    /**
     * Blank activity that the screens' start methods launch from; its shadow records the intent
     * that opened() rebuilds.
     */
    private Activity caller;

    @Before
    public void signIn() throws Exception {
        // This runs before each test, so every test gets a fresh login, facade and caller.
        me = signIn("13800000021");
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Installing a facade built on this user's id and token makes the screens' own requests go
        // out as this user.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JSONObject signIn(String phone) throws Exception {
        // Logs in with a phone and code and parses the JSON answer; the tests read userId and
        // token from it.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds. Each moves the main looper 50 ms forward and sleeps 10 ms of real
        // time so answers on other threads can arrive, about 2 seconds of real waiting in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The condition is read once more after the loop, so a test fails here rather than going
        // on with a screen that never loaded.
        assertTrue(condition.getAsBoolean());
    }

    private <T extends Activity> T opened(Class<T> type) {
        // Consumes the intent the caller started last, so each start must be matched by one call;
        // setup() creates, starts and resumes the rebuilt activity.
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsShowTheNoticesTheServerKeeps() throws Exception {
        // Turning the like-me notice off on the server first lets the test tell a value the screen
        // loaded from its default.
        HttpUtils.post(ApiEndpoints.datingUpdateNoticeConfigUrl(), Map.of("token", me.getString("token"), "likeMeNotice", "0"));
        JiaoYouSettingActivity.start(caller);
        JiaoYouSettingActivity screen = opened(JiaoYouSettingActivity.class);

        SwitchView likeMe = screen.findViewById(R.id.ajys_sv_like_me);
        SwitchView newMessages = screen.findViewById(R.id.ajys_sv_new_msg);
        // Switches keep their loaded value as a string tag. The new-message tag reaching "1" marks
        // that the notice config has arrived, after which the like-me tag must show the "0" posted
        // above.
        waitFor(() -> "1".equals(newMessages.getTag()));
        assertEquals(SwitchView.STATE_SWITCH_ON, newMessages.getState());
        assertEquals("0", likeMe.getTag());
        // the header, each switch in its row and the button that closes dating, apart in the window
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.header_finish), screen.findViewById(R.id.header_title),
                newMessages, likeMe, screen.findViewById(R.id.ajys_sv_super_like_me), screen.findViewById(R.id.ajys_sv_show_area),
                screen.findViewById(R.id.ajys_tv_cancel));
    }

    @Test
    public void likeMeListShowsWhoLikesTheUser() throws Exception {
        JSONObject admirer = signIn("13800000022");
        // Type "1" records a plain like from the admirer to this user, so the like-me list has one
        // row.
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", admirer.getString("token"), "id", me.getString("userId"), "type", "1"));
        JiaoYouLikeListActivity.start(caller, JiaoYouLikeListActivity.TYPE_LIKE_ME);
        JiaoYouLikeListActivity screen = opened(JiaoYouLikeListActivity.class);

        RecyclerView list = screen.findViewById(R.id.rv_ajyll);
        // Both counts are needed: the adapter can hold the row before the RecyclerView has laid
        // out a child to read.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The admirer, signed in with the number ending 0022, is expected under this default name;
        // the time is expected to read "刚刚" (just now) since the like was posted moments before.
        assertEquals("用户0022", ((TextView) row.findViewById(R.id.ijlli_tv_name)).getText().toString());
        assertEquals("喜欢我的人", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals("刚刚", ((TextView) row.findViewById(R.id.ijlli_tv_time)).getText().toString());
        // under the header, the row's picture, name and time each in its place
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.header_finish), screen.findViewById(R.id.header_title),
                row.findViewById(R.id.ijlli_iv_avatar), row.findViewById(R.id.ijlli_tv_name), row.findViewById(R.id.ijlli_tv_time));
    }

    @Test
    public void superLikeMeListEmptiesWhenARefreshFindsNoOne() throws Exception {
        JSONObject admirer = signIn("13800000023");
        // Type "3" is a super like, which puts the admirer in the super-like list the screen opens
        // on.
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", admirer.getString("token"), "id", me.getString("userId"), "type", "3"));
        JiaoYouLikeListActivity.start(caller, JiaoYouLikeListActivity.TYPE_LIKE_ME_SUPER);
        JiaoYouLikeListActivity screen = opened(JiaoYouLikeListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_ajyll);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // the admirer's super like becomes a plain like, and a pull-down shows the list empty
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", admirer.getString("token"), "id", me.getString("userId"), "type", "1"));
        ((BGARefreshLayout) screen.findViewById(R.id.bgarl_ajyll)).beginRefreshing();
        // Passes only once the refresh has left the adapter with nothing and the empty view is on
        // screen.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && screen.findViewById(R.id.ajyll_empty).isShown());
    }

    @Test
    public void likeListRefreshThatFailsStopsItsSpinner() throws Exception {
        JSONObject admirer = signIn("13800000024");
        HttpUtils.post(ApiEndpoints.datingSetIsLikeUrl(), Map.of("token", admirer.getString("token"), "id", me.getString("userId"), "type", "1"));
        JiaoYouLikeListActivity.start(caller, JiaoYouLikeListActivity.TYPE_LIKE_ME);
        JiaoYouLikeListActivity screen = opened(JiaoYouLikeListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_ajyll);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        BGARefreshLayout refresh = screen.findViewById(R.id.bgarl_ajyll);
        // schemePrefix is a static field shared by every test, so the old value is kept and put
        // back in finally even if the wait fails.
        String scheme = ApiEndpoints.schemePrefix;
        // Points the refresh's request at port 1 on the local machine so that it fails; the test
        // then expects the spinner to stop.
        ApiEndpoints.schemePrefix = "http://127.0.0.1:1/";
        try {
            refresh.beginRefreshing();
            waitFor(() -> !refresh.isRefreshing());
        } finally {
            ApiEndpoints.schemePrefix = scheme;
        }
    }

    /** On a phone's height: the gallery is as tall as the square cover, which on the default 470dp screen puts the birthday just below the fold. */
    @Test
    @Config(qualifiers = "h640dp")
    public void infoEditorOpensWithTheSavedProfile() throws Exception {
        // Saves a profile on the server so the editor has saved values to show.
        HttpUtils.post(ApiEndpoints.datingPostUrl(), Map.of("token", me.getString("token"), "name", "Rose",
                "birthday", "1995-05-01", "signature", "Likes hiking", "gender", "2"));
        JiaoYouInfoActivity.start(caller, "clip-dating");
        // The screen is not started at once, so the test waits until the caller has one queued;
        // peek leaves the intent for opened() to consume.
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        JiaoYouInfoActivity screen = opened(JiaoYouInfoActivity.class);

        assertEquals("Rose", ((TextView) screen.findViewById(R.id.ajui_et_nickname)).getText().toString());
        // the header with 保存, the cover, the nickname and the birthday, apart in the window (the sex lies below them)
        shadowOf(Looper.getMainLooper()).idle();
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.header_finish), screen.findViewById(R.id.header_title),
                screen.findViewById(R.id.ajui_tv_ok), screen.findViewById(R.id.ajui_iv_cover), screen.findViewById(R.id.ajui_et_nickname),
                screen.findViewById(R.id.ajui_tv_birth));
    }
}
