/*
 * Follows a host through a first-generation live room, from the settings screen to the end screen,
 * then a viewer into a room that a web page names, and checks the host room's layout. setUp signs
 * in the host, installs a data facade for that user, re-points the settings screen's static model
 * and grants the media permissions. The screens run under Robolectric while their requests reach
 * the server over HTTP. await therefore polls the main looper until a started intent, a filled
 * list or a toast appears. Other users' actions, such as a viewer entering, are made by direct
 * posts rather than through screens.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.live.Config;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.Supplier;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** The first live rooms: the host opens a room from the settings screen, goes live, invites a viewer and ends it; a viewer enters one. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomFlowTest {

    /**
     * Login answer of the host; its userId is checked against the room token and the host's video
     * window.
     */
    private JSONObject host;

    @Before
    public void setUp() throws Exception {
        host = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000011", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Screens send requests as the user in this facade; the first test later swaps it for
        // another user within the same run.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(host.getString("userId"),
                host.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // Each test runs a new application; the settings screen keeps in a static field the model of the
        // application it was first loaded in, so it is handed this run's model, as a new process would give it.
        java.lang.reflect.Field model = LiveRoomSettingActivity.class.getDeclaredField("zhiyueModel");
        model.setAccessible(true);
        model.set(null, ZhiyueApplication.getInstance().getZhiyueModel());
        // Granted up front so that permission checks in the room screens find camera, microphone
        // and storage already allowed.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the screen's request come back to the main thread; the value is taken once. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        // Up to 100 rounds of 50 ms real sleep plus a main-looper idle, about 5 seconds; stops as
        // soon as the supplier gives a value.
        for (int i = 0; i < 100 && got == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            got = value.get();
        }
        // Null when nothing came in time; callers assert non-null.
        return got;
    }

    @Test
    public void hostOpensARoomGoesLiveInvitesAViewerAndEndsItAViewerEntersAnother() throws Exception {
        LiveRoomSettingActivity setting = Robolectric.buildActivity(LiveRoomSettingActivity.class,
                new Intent().putExtra("clipID", "7")).setup().get();
        ((EditText) setting.findViewById(R.id.setting_name)).setText("直播间1");
        setting.findViewById(R.id.setting_room_people_num).performClick();
        // Picks the dialog's second option; the assertion below expects the screen to show "2"
        // once the dialog is closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertEquals("2", ((TextView) setting.findViewById(R.id.live_room_people_num)).getText().toString());
        setting.findViewById(R.id.confirm_begin_live).performClick();

        // The begin button waits for the server's room, so the room intent is polled for rather
        // than read at once.
        Intent room = await(() -> shadowOf(setting).getNextStartedActivity());
        assertNotNull(room);
        // The first role in Config.USER_ROLE goes to the host who opened the room; the viewer
        // later gets the third.
        assertEquals(Config.USER_ROLE[0], room.getStringExtra("ROLE"));
        // The room token is expected to end with a dash and the host's userId.
        assertTrue(room.getStringExtra("ROOM_TOKEN").endsWith("-" + host.getString("userId")));

        LiveRoomActivity live = Robolectric.buildActivity(LiveRoomActivity.class, room).setup().get();
        // Runs posted work so the room name and track windows are filled before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("直播间1", ((TextView) live.findViewById(R.id.room_name)).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_end).getVisibility());
        assertEquals(host.getString("userId"), ((UserTrackView) live.findViewById(R.id.track_window_a)).userId);

        JSONObject viewer = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000012", "code", "0000")));
        // The viewer enters by a direct post, so the host's viewer list has one user to invite.
        HttpUtils.post(ApiEndpoints.onliveEnterRoomUrl(), Map.of("token", viewer.getString("token"), "roomId", room.getStringExtra("ROOM_ID")));
        // the viewers' list: the host invites the viewer onto the mic
        live.findViewById(R.id.custom_layout).performClick();
        ListView viewers = ((LoadMoreListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getRefreshableView();
        // The ListView wraps its adapter to add header and footer rows, so the wrapped adapter is
        // used to count and build only user rows.
        ListAdapter users = ((HeaderViewListAdapter) viewers.getAdapter()).getWrappedAdapter();
        assertNotNull(await(() -> users.getCount() > 0 ? users : null));
        // Builds the first row outside the list's own layout, which is enough to click its button.
        View row = users.getView(0, null, viewers);
        row.findViewById(R.id.btn).performClick();
        String invited = "邀请已发送，等待对方应答...";
        // await turns the toast match into a value, so this waits until the invite-sent toast is
        // the latest one.
        assertEquals(invited, await(() -> invited.equals(ShadowToast.getTextOfLatestToast()) ? invited : null));

        live.findViewById(R.id.live_end).performClick();
        // Closing needs the dialog's confirm; the first click only asks.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent end = await(() -> shadowOf(live).getNextStartedActivity());
        assertNotNull(end);
        assertEquals(LiveEndActivity.class.getName(), end.getComponent().getClassName());
        // The end screen counts one viewer, the one who entered by post above.
        assertEquals("1", end.getStringExtra("count"));
        assertTrue(live.isFinishing());

        // a viewer enters another room that a web page names (the settings screen holds the model it was
        // first loaded with, so both users go through one run)
        String roomId = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(),
                Map.of("token", host.getString("token"), "roomName", "Evening", "type", "1"))).getJSONObject("data").getString("id");
        JSONObject other = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000013", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // From here the app's requests go out as the third user, who joins as a viewer.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(other.getString("userId"),
                other.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));

        // A blank activity plays the web page that starts the room.
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LiveRoomSettingActivity.intWithRoomName(page, "Evening", roomId);
        Intent viewing = await(() -> shadowOf(page).getNextStartedActivity());
        assertNotNull(viewing);
        // The third role in Config.USER_ROLE marks the viewer.
        assertEquals(Config.USER_ROLE[2], viewing.getStringExtra("ROLE"));

        LiveRoomActivity watching = Robolectric.buildActivity(LiveRoomActivity.class, viewing).setup().get();
        assertEquals(View.VISIBLE, watching.findViewById(R.id.leave_room).getVisibility());
        // A viewer gets the leave button and not the host's close button.
        assertEquals(View.GONE, watching.findViewById(R.id.live_end).getVisibility());
        // the room's one viewer and the list's "more" item
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) watching.findViewById(R.id.viewers_list)).getAdapter().getItemCount());
        watching.findViewById(R.id.leave_room).performClick();
        assertTrue(watching.isFinishing());
    }

    @Test
    public void hostsRoomShowsTheHostTheRoomItsButtonsAndTheInputApart() throws Exception {
        LiveRoomSettingActivity setting = Robolectric.buildActivity(LiveRoomSettingActivity.class,
                new Intent().putExtra("clipID", "7")).setup().get();
        ((EditText) setting.findViewById(R.id.setting_name)).setText("直播间1");
        setting.findViewById(R.id.confirm_begin_live).performClick();
        LiveRoomActivity live = Robolectric.buildActivity(LiveRoomActivity.class,
                await(() -> shadowOf(setting).getNextStartedActivity())).setup().get();
        ShadowLooper.idleMainLooper();
        // Header, host name and description, room name and id, viewer-list opener, close button,
        // chat list, message input and send, and the three media buttons: 13 views that must lie
        // apart in the window.
        int[] ids = {R.id.header_view, R.id.home_user_name, R.id.home_user_desc, R.id.room_name, R.id.room_id, R.id.custom_layout,
                R.id.live_end, R.id.chatroom_list, R.id.send_msg_edit, R.id.send_msg_btn, R.id.camera_button,
                R.id.camera_switch_button, R.id.speaker_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = live.findViewById(ids[i]);
        }
        assertApartInWindow(views);
        // The close control is a group whose first child holds the text; the host sees "关闭"
        // (close).
        assertEquals("关闭", ((TextView) ((ViewGroup) live.findViewById(R.id.live_end)).getChildAt(0)).getText().toString());
    }
}
