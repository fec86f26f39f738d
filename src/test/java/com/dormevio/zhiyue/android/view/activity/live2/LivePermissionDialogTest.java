/*
 * Drives a viewer's request to join a host on the mic, end to end. Two accounts sign in over HTTP,
 * the host creates a video room, the viewer's identity is installed in the app model, and the
 * viewer enters the room. The room screen is then built from the enter-room response. The test
 * taps the connect button and grants audio and camera one at a time, tapping the matching rows of
 * the permission dialog after each grant. Finally it polls the host's list of mic applicants until
 * the viewer's user id appears.
 */
package com.dormevio.zhiyue.android.view.activity.live2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveVideoRoomActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.json.GsonUtils2;
import app.live.dialog.LivePermissionDialog;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** A viewer without camera and microphone asks for the mic: the permission dialog first, then the application goes to the host. */
@RunWith(RobolectricTestRunner.class)
public class LivePermissionDialogTest {

    /**
     * Posts the phone number with a fixed login code and parses the reply; callers read its token
     * and userId fields.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    @Test
    public void grantingThePermissionsInTheDialogSendsTheMicApplication() throws Exception {
        JSONObject host = signIn("13800000031");
        JSONObject viewer = signIn("13800000032");
        String roomId = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(),
                Map.of("token", host.getString("token"), "roomName", "Tea talk", "type", "1"))).getJSONObject("data").getString("id");
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Puts the viewer's id and token into the app model before the room activity is built, so
        // the mic application the screen sends is filed under the user id the poll below looks
        // for.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(viewer.getString("userId"),
                viewer.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        JoinLiveRoomResponse joined = GsonUtils2.fromJson(HttpUtils.post(ApiEndpoints.onliveEnterRoomUrl(),
                Map.of("token", viewer.getString("token"), "roomId", roomId)), JoinLiveRoomResponse.class);
        // The room is opened as an audience member of a video room, carrying the parsed enter-room
        // response under DATA.
        Activity room = Robolectric.buildActivity(LiveVideoRoomActivity.class, new Intent()
                .putExtra("ROLE_TYPE", UserConsole.RoleEnum.AUDIENCE).putExtra("ROOM_TYPE", UserConsole.RoomEnum.VIDEO)
                .putExtra("DATA", joined)).setup().get();

        // Tapping connect without camera or microphone shows the permission dialog rather than
        // sending the application straight away.
        room.findViewById(R.id.live_bottom_connect_btn).performClick();
        LivePermissionDialog dialog = (LivePermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each permission is granted before its row is tapped, so the dialog's check finds it
        // already held.
        shadowOf((Application) context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dialog.findViewById(R.id.lpv_permission_mic).performClick();
        // With only the microphone granted the dialog stays open, because the camera is still
        // missing.
        assertTrue(dialog.isShowing());
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        dialog.findViewById(R.id.lpv_permission_camera).performClick();
        // Once both permissions are held, the camera tap closes the dialog.
        assertFalse(dialog.isShowing());

        String applying = "";
        // Polls at most 100 times, 50 ms apart, so about 5 seconds in all. Each round idles the
        // main looper so posted work runs, and the loop stops as soon as the applicant list names
        // the viewer.
        for (int i = 0; i < 100 && !applying.contains(viewer.getString("userId")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            applying = HttpUtils.get(ApiEndpoints.onliveApplyMicUsersUrl(), Map.of("token", host.getString("token"), "roomId", roomId));
        }
        // Passing the last response as the message shows what the server listed if the viewer
        // never appeared.
        assertTrue(applying, applying.contains(viewer.getString("userId")));
    }
}
