/*
 * Covers the path from a column's live room list to a new room. A host seeds one room in the
 * column, and a second user with camera and mic permission opens the list and taps create. That
 * sends the user to the anchor application, which rejects an invalid phone with a toast and
 * accepts a direction, a phone and an uploaded video. The approval is handed back to the list, and
 * a second tap on create leads to room creation. A fresh list then shows two rooms. signedInAs
 * must run before screens open, because the helpers rely on the app model it sets.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import static com.dormevio.zhiyue.android.view.activity.live2.Live2RoomScreensTest.createRoom;
import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** The live room list, and becoming an anchor from it: a short video, the anchor's direction and a valid phone are approved, and the anchor creates a room in the column. */
@RunWith(RobolectricTestRunner.class)
public class BecomeAnchorTest {

    /**
     * Posts the phone number with a fixed login code and parses the reply; callers read its token
     * and userId fields.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /** The app's model signed in as the given user, as the sign-in screen leaves it. */
    private static void signedInAs(JSONObject user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the application's own UserSettings, so the model and the screens are handed the
        // same settings object.
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(user.getString("userId"),
                user.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
    }

    /** The column's room list, opened as the column opens it. */
    private static LiveRoomListActivity openList(String clipId) {
        // A plain activity acts as the caller so initWithClipID can start the list; the intent it
        // records, carrying the clip id, is the one the list is built from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomListActivity.initWithClipID(caller, clipId, "1");
        return Robolectric.buildActivity(LiveRoomListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Taps the list's create button and waits for the screen that the anchor check opens. */
    private static Intent tapCreate(LiveRoomListActivity list) throws Exception {
        list.findViewById(R.id.ll_create_live_room).performClick();
        // The anchor check answers asynchronously, so this waits until some activity has been
        // started. Peeking leaves the intent queued for getNextStartedActivity to take.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Fills the anchor application (direction, phone, an uploaded audition video) and sends it. */
    private static LiveAnchorApplyActivity apply(Intent applyIntent, String phone) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LiveAnchorApplyActivity apply = Robolectric.buildActivity(LiveAnchorApplyActivity.class, applyIntent).setup().get();
        TextView commit = apply.findViewById(R.id.live_anchor_commit);
        ((EditText) apply.findViewById(R.id.live_anchor_direction)).setText("Folk songs");
        ((EditText) apply.findViewById(R.id.live_anchor_phone)).setText(phone);
        // With direction and phone filled but no video yet, commit stays disabled.
        assertFalse(commit.isEnabled());

        // The file only has to exist. The shadowed MediaMetadataRetriever is given width 640,
        // height 360 and a 64 by 36 frame at time 1 for its path, so the screen can read it as a
        // video.
        File video = new File(context.getCacheDir(), "audition.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        ArrayList<String> picked = new ArrayList<>(List.of(video.getAbsolutePath()));
        // Feeds the path back as the picker's result under EXTRA_SELECTED; commit turns enabled
        // only after the screen has handled it.
        apply.onActivityResult(LiveAnchorApplyActivity.REQUEST_CODE_IMAGE_PICKER_FLAG, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageUploadController.EXTRA_SELECTED, picked));
        waitFor(commit::isEnabled);

        commit.performClick();
        // The screen finishes itself once the application is accepted, and that is what the wait
        // watches for.
        waitFor(apply::isFinishing);
        return apply;
    }

    @Test
    public void aColumnsUserBecomesAnAnchorAndCreatesARoomListedInTheColumn() throws Exception {
        JSONObject host = signIn("13800000091");
        // Seeds one room in the clip-evening column, so the list starts with exactly one row.
        HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(), Map.of("token", host.getString("token"), "roomName", "Night songs", "type", "1", "clipId", "clip-evening"));
        signedInAs(signIn("13800000093"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveRoomListActivity list = openList("clip-evening");
        RecyclerView listed = list.findViewById(R.id.rv_live_room_list);
        waitFor(() -> listed.getAdapter().getItemCount() == 1);

        Intent applyIntent = tapCreate(list);
        assertEquals(LiveAnchorApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        // A separate instance shows the phone check. Typing a number that begins with 2 raises the
        // invalid-number toast ("the number you entered is invalid, please re-enter") right away,
        // without submitting.
        LiveAnchorApplyActivity refused = Robolectric.buildActivity(LiveAnchorApplyActivity.class, applyIntent).setup().get();
        ((EditText) refused.findViewById(R.id.live_anchor_phone)).setText("23800000093");
        assertEquals("您输入的是一个无效的手机号码，请重新输入", ShadowToast.getTextOfLatestToast());
        LiveAnchorApplyActivity apply = apply(applyIntent, "13800000093");
        // An accepted application finishes with RESULT_OK and the toast "application approved".
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals("申请已通过", ShadowToast.getTextOfLatestToast());
        // Hands the result to the list as Android would on return. The list then shows a dialog,
        // which is closed with its close button before the next tap.
        shadowOf(list).receiveResult(applyIntent, shadowOf(apply).getResultCode(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        // Now that the user is an anchor, the same create tap opens room creation instead of the
        // application.
        Intent createIntent = tapCreate(list);
        assertEquals(LiveCreateRoomActivity.class.getName(), createIntent.getComponent().getClassName());
        createRoom(Robolectric.buildActivity(LiveCreateRoomActivity.class, createIntent).setup().get(), "Evening walk");

        // A new list instance loads again from the server and must show the host's room plus the
        // new one.
        RecyclerView rooms = openList("clip-evening").findViewById(R.id.rv_live_room_list);
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aWrongPhoneSelectedAndRetypedBecomesTheRightOne() throws Exception {
        // Built without an intent or a signed-in user, since only the phone field's editing is
        // under test.
        LiveAnchorApplyActivity apply = Robolectric.buildActivity(LiveAnchorApplyActivity.class).setup().get();
        EditText phone = apply.findViewById(R.id.live_anchor_phone);
        phone.setText("23800000093");
        // Replaces the whole text, as selecting all and retyping would. The field must then hold
        // the new number rather than keep the invalid one.
        phone.getText().replace(0, phone.length(), "13800000093");
        assertEquals("13800000093", phone.getText().toString());
    }

    @Test
    public void anchorApplicationShowsItsFieldsAndCommitApart() throws Exception {
        signedInAs(signIn("13800000094"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The application screen is reached the real way, through the create tap on a column's
        // list.
        LiveAnchorApplyActivity apply = Robolectric.buildActivity(LiveAnchorApplyActivity.class, tapCreate(openList("clip-morning")))
                .setup().get();
        // Asserts that back, direction, phone, video grid and commit are laid out apart in the
        // window.
        assertApartInWindow(apply.findViewById(R.id.iv_back), apply.findViewById(R.id.live_anchor_direction),
                apply.findViewById(R.id.live_anchor_phone), apply.findViewById(R.id.live_anchor_video_grid),
                apply.findViewById(R.id.live_anchor_commit));
        // The commit button reads "submit application".
        assertEquals("提交申请", ((TextView) apply.findViewById(R.id.live_anchor_commit)).getText().toString());
    }
}
