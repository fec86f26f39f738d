/*
 * Checks the host-side list dialogs of a live room against the backend. setUp signs in a host and
 * a viewer, has the host create a room and the viewer enter it, then gives the application's model
 * a data facade that carries the host's id and token, so the dialogs' requests go out as the host.
 * Each test shows a dialog and pumps the main looper through answered until its list has rows or
 * shows its empty text. It then reads the adapter or the parsed mic users, and the audience test
 * also checks that a row's button reaches the dialog's listener.
 */
package app.live.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import json.JsonParser;
import cn.dorvavia.R;
import app.util.DeviceInfo;

/**
 * The host's list dialogs of a live room, filled from the live server (the backend stand-in) through the app's model
 * as the signed-in host sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListDialogsTest {

    /**
     * Window for the dialogs, built again before each test.
     */
    private Activity activity;
    /**
     * Sign-in answer parsed as JSON; the tests read its top-level userId and token fields.
     */
    private JSONObject host;
    private JSONObject viewer;
    /**
     * Id the server gave the room in setUp; both dialogs are opened on it.
     */
    private String roomId;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = signIn("13800000001");
        // The expected audience name in the first test ends with 0002, this phone's last four
        // digits.
        viewer = signIn("13800000002");
        // The create answer nests the room under data; its id is kept for the viewer's enter call
        // and for both dialogs.
        roomId = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(),
                Map.of("token", host.getString("token"), "roomName", "Evening talk", "type", "1"))).getJSONObject("data").getString("id");
        // Only the viewer enters, so the audience list later holds exactly one row.
        HttpUtils.post(ApiEndpoints.onliveEnterRoomUrl(), Map.of("token", viewer.getString("token"), "roomId", roomId));
        // the app's model signed in as the host, as the sign-in screen leaves it
        Context context = RuntimeEnvironment.getApplication();
        // One settings object feeds both DeviceInfo and the facade.
        UserSettings settings = new UserSettings(context, "flavor");
        // Putting this facade into the application's model is what makes the dialogs' later
        // requests carry the host's user id and token.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(host.getString("userId"),
                host.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
    }

    /**
     * Code sign-in with the fixed code 0000.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /** Lets the list's request come back to the main thread. */
    private static void answered(LoadMoreListLayout list) throws InterruptedException {
        // Stops at the first of three cases: rows in the adapter, the empty text visible, or 100
        // rounds of 50 ms (about five seconds). On timeout the caller's asserts fail instead of
        // the test hanging.
        for (int i = 0; i < 100 && list.adapter.getCount() == 0 && list.emptyText.getVisibility() != android.view.View.VISIBLE; i++) {
            // The sleep gives the request time to finish off the main thread; idling the main
            // looper then runs the callback it posted there.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void audienceListShowsTheRoomsViewersAndHandsOnTheInvite() throws Exception {
        // User ids passed to onBtnClick, in click order.
        List<String> invited = new ArrayList<>();
        // MASTER role with the audience manager mode gives rows with an action button, which is
        // clicked below.
        AudienceListDialog dialog = new AudienceListDialog(activity, roomId, UserConsole.RoleEnum.MASTER,
                LoadMoreListLayout.MODE_AUDIENCE_MANAGER);
        // Set before show, so the listener is in place when rows are bound.
        dialog.avatarListener = new LoadMoreListLayout.OnMicUserActionListener() {
            @Override
            public void onAvatarClick(String userId) {
            }

            @Override
            public void onBtnClick(String userId, int index, int btnType) {
                invited.add(userId);
            }
        };
        dialog.show();
        answered(dialog.listLayout);

        assertEquals(1, dialog.listLayout.adapter.getCount());
        // A null convertView makes the adapter inflate a fresh row for position 0, with the
        // dialog's list view as its parent.
        android.view.View row = dialog.listLayout.adapter.getView(0, null, dialog.listLayout.listView.getListView());
        assertEquals("用户0002", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The click goes through the listener's onBtnClick with that row's user id.
        row.findViewById(R.id.btn).performClick();
        assertEquals(List.of(viewer.getString("userId")), invited);
    }

    @Test
    public void micControlListsWhoAskedToJoinTheMic() throws Exception {
        // The viewer asks for mic seat 2 before the dialog opens, so the request is already
        // waiting when the list loads.
        HttpUtils.post(ApiEndpoints.onliveApplyMicUrl(), Map.of("token", viewer.getString("token"), "roomId", roomId, "index", "2"));
        LiveMicControlDialog dialog = new LiveMicControlDialog(activity, roomId, null, null);
        dialog.show();
        // Page 0 is the list of mic requests; the cast needs that page to be a LoadMoreListLayout.
        LoadMoreListLayout wanted = (LoadMoreListLayout) dialog.pages.get(0);
        answered(wanted);

        assertEquals(1, wanted.adapter.getCount());
        assertEquals(viewer.getString("userId"), wanted.micUsers.get(0).getUserId());
        // The index sent as the string 2 comes back parsed as the int 2.
        assertEquals(2, wanted.micUsers.get(0).getIndex());
    }
}
