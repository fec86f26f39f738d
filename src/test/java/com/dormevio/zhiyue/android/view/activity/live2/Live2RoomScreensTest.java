/*
 * Exercises the second-generation live rooms: the nine-seat audio room, the host's and viewer's
 * video rooms, the create screen and the live column's room list. setUp signs in a host and a
 * viewer and has the host create a room. That raw create answer is parsed into each room screen's
 * DATA extra, or read for the room id and chat room id. HomeFeedsTest.useAs switches which user
 * the screens act as, while waitFor and assertApartInWindow come from other test classes. A few
 * tests check parts without a screen: the track grid and the chat command message.
 */
package com.dormevio.zhiyue.android.view.activity.live2;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveCreateRoomActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveMasterVideoRoomActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomEndActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomListActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveVideoRoomActivity;
import com.dormevio.zhiyue.android.view.activity.live2.nine.NineAudioLiveActivity;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.livebase.def.TrackShowView;
import com.dormevio.zhiyue.android.view.activity.livebase.im.message.CustomRongCommandMessage;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.HomeFeedsTest;
import com.imagepicker.activity.ImagePickerActivity;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackInfoBuilder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import backend.BackendServer;
import app.json.GsonUtils2;
import app.live.LiveTrackViewGrid;
import cn.dorvavia.R;
import holder.ActivityHolder;
import json.JsonParser;
import menu.MenuActionHandler;

/** The live rooms' screens, started as the room list and the create screen start them (the chat is checked before it is sent), and the create screen. */
@RunWith(RobolectricTestRunner.class)
public class Live2RoomScreensTest {

    /**
     * Toast text the rooms show when a chat line is refused for a sensitive word; send() waits for
     * it.
     */
    private static final String FLAGGED = "发送失败，含有敏感词";

    private JSONObject host;
    private JSONObject viewer;
    /**
     * Raw JSON of the host's create-room answer; a test may overwrite it with a newer room.
     */
    private String createAnswer;

    @Before
    public void setUp() throws Exception {
        host = signIn("13800000021");
        viewer = signIn("13800000022");
        // Every test starts with one room made by the host, so the room screens have a real room
        // id and chat room id to join.
        createAnswer = HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(),
                Map.of("token", host.getString("token"), "roomName", "Night songs", "type", "1"));
    }

    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    private static Intent room(UserConsole.RoleEnum role, UserConsole.RoomEnum type, Serializable data) {
        // The room screens read their role, room type and room data from these three extras; DATA
        // is a create answer for the host and an enter answer for a viewer.
        return new Intent().putExtra("ROLE_TYPE", role).putExtra("ROOM_TYPE", type).putExtra("DATA", data);
    }

    /** Sends a chat line through the screen's input and waits for the check's answer. */
    private static String send(Activity activity, int inputId, String text) throws InterruptedException {
        LiveInputView input = activity.findViewById(inputId);
        input.msgInput.setText(text);
        input.sendButton.performClick();
        // Up to 100 rounds of 50 ms with the main looper idled each time, about 5 seconds; only
        // the flagged toast stops it early.
        for (int i = 0; i < 100 && !FLAGGED.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Returns the latest toast even when it is not the flagged one, or null when none
        // appeared. A line that passes the check therefore costs the full wait and fails the
        // caller's equality.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nineAudioRoomKeepsAFlaggedChatLineFromTheRoom() throws Exception {
        HomeFeedsTest.useAs(host);
        Activity activity = Robolectric.buildActivity(NineAudioLiveActivity.class, room(UserConsole.RoleEnum.MASTER,
                UserConsole.RoomEnum.AUDIO, GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        // The host's nine-seat audio room is expected to refuse this line.
        assertEquals(FLAGGED, send(activity, R.id.input_view, "join the fraud"));
    }

    @Test
    public void nineAudioRoomsSeatWordsReadOnTheRoomsDarkGround() throws Exception {
        HomeFeedsTest.useAs(host);
        Activity activity = Robolectric.buildActivity(NineAudioLiveActivity.class, room(UserConsole.RoleEnum.MASTER,
                UserConsole.RoomEnum.AUDIO, GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        TextView seat = activity.findViewById(R.id.master_audio_view).findViewById(R.id.micuser_name);
        // The room's ground is the first child of the content view; its background must be a plain
        // ColorDrawable for the cast to work.
        View room = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float ground = Color.luminance(((ColorDrawable) room.getBackground()).getColor());
        // Luminance runs from 0 to 1, so a gap over 0.5 between the seat name's text colour and
        // the ground keeps the name readable on the dark room.
        assertTrue(Math.abs(Color.luminance(seat.getCurrentTextColor()) - ground) > 0.5f);
    }

    @Test
    public void seatedUserGetsTheirNewTracksWhenEverySeatIsTaken() {
        TrackShowView seat = new TrackShowView(RuntimeEnvironment.getApplication(), null);
        // A grid with a single seat and no first argument; the first addTrack, with no tracks,
        // seats user-1 and fills the only seat.
        LiveTrackViewGrid grid = new LiveTrackViewGrid(null, List.of(seat));
        grid.addTrack("user-1", 0, new ArrayList<>());
        QNTrackInfo audio = new QNTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).create();
        // With no seat free, the same user's new audio track must still reach the seat they
        // already hold.
        grid.addTrack("user-1", 0, List.of(audio));
        assertEquals(audio, seat.audioTrack);
    }

    @Test
    public void roomCommandKeepsItsCodeAndExtraWhenSentOn() throws Exception {
        CustomRongCommandMessage received = new CustomRongCommandMessage(
                "{\"commandCode\":3,\"extra\":\"seat-2\"}".getBytes(StandardCharsets.UTF_8));
        JSONObject sent = new JSONObject(new String(received.encode(), StandardCharsets.UTF_8));
        assertEquals(3, sent.optInt("commandCode"));
        assertEquals("seat-2", sent.optString("extra"));
    }

    @Test
    public void hostsVideoRoomKeepsAFlaggedChatLineFromTheRoom() throws Exception {
        HomeFeedsTest.useAs(host);
        Activity activity = Robolectric.buildActivity(LiveMasterVideoRoomActivity.class, room(UserConsole.RoleEnum.MASTER,
                UserConsole.RoomEnum.VIDEO, GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        assertEquals(FLAGGED, send(activity, R.id.liv_input_text, "赌博 tonight"));
    }

    @Test
    public void hostsCloseEndsEachRoomOnce() throws Exception {
        HomeFeedsTest.useAs(host);
        closeOnce(NineAudioLiveActivity.class, UserConsole.RoomEnum.AUDIO);
        // The first room is closed by now, so a second room, of type "2", is made for the video
        // screen.
        createAnswer = HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(),
                Map.of("token", host.getString("token"), "roomName", "Morning news", "type", "2"));
        closeOnce(LiveMasterVideoRoomActivity.class, UserConsole.RoomEnum.VIDEO);
        // Counts the closeRoom requests the server has served across both screens: one each means
        // no close was sent twice.
        assertEquals(2, BackendServer.current().served().stream().filter(s -> s.contains("onlive/room/closeRoom")).count());
    }

    /** The host's close, confirmed in the room's dialog: the room's screen gives way to one end screen. */
    private void closeOnce(Class<? extends Activity> screen, UserConsole.RoomEnum type) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, room(UserConsole.RoleEnum.MASTER, type,
                GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        // The exit button only opens a dialog; its confirm button, labelled "关闭直播间" (close live
        // room), ends the room.
        activity.findViewById(R.id.btn_exit_room).performClick();
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_close_room);
        assertEquals("关闭直播间", confirm.getText().toString());
        confirm.performClick();
        waitFor(activity::isFinishing);
        int ends = 0;
        // After finishing, keeps idling for 40 rounds of 25 ms, about 1 second, and drains every
        // intent started meanwhile, so a late second start of the end screen would be counted too.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                ends += next.getComponent().getClassName().equals(LiveRoomEndActivity.class.getName()) ? 1 : 0;
            }
        }
        assertEquals(1, ends);
    }

    @Test
    public void hostJoinsTheVideoCallWithTheRoomsTokenAndShowsItsCamera() throws Exception {
        HomeFeedsTest.useAs(host);
        Activity activity = Robolectric.buildActivity(LiveMasterVideoRoomActivity.class, room(UserConsole.RoleEnum.MASTER,
                UserConsole.RoomEnum.VIDEO, GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        LiveFullScreenTrackView camera = activity.findViewById(R.id.tv_live_full_screen_track);
        // The camera track arrives after the screen joins the call, so the test waits for it
        // before reading whose view it is.
        waitFor(() -> camera.getVideoTrack() != null);
        assertEquals(host.getString("userId"), camera.getCurUserId());
    }

    @Test
    public void hostsChatLineReachesTheRoomsChatRoom() throws Exception {
        HomeFeedsTest.useAs(host);
        Activity activity = Robolectric.buildActivity(LiveMasterVideoRoomActivity.class, room(UserConsole.RoleEnum.MASTER,
                UserConsole.RoomEnum.VIDEO, GsonUtils2.fromJson(createAnswer, CreateLiveRoomResponse.class))).setup().get();
        LiveInputView input = activity.findViewById(R.id.liv_input_text);
        input.msgInput.setText("see you at eight");
        input.sendButton.performClick();

        // rcRoomId in the create answer names the chat room the message must land in.
        String chatRoom = JsonParser.parseObject(createAnswer).getJSONObject("data").getString("rcRoomId");
        List<Message> received = new ArrayList<>();
        waitFor(() -> {
            // Each round asks for up to 10 of the chat room's messages; errors are ignored, so the
            // next round simply retries.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, chatRoom, -1, 10,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            received.addAll(messages);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
            return !received.isEmpty();
        });
        // The first message returned must be the host's line as plain text.
        assertEquals("see you at eight", ((TextMessage) received.get(0).getContent()).getContent());
    }

    /** The viewer's video room, opened with the room's enter answer. */
    private Activity viewersVideoRoom() throws Exception {
        HomeFeedsTest.useAs(viewer);
        // The viewer enters the room by a direct post; the enter answer, not the create answer, is
        // the DATA a viewer's screen takes.
        String roomId = JsonParser.parseObject(createAnswer).getJSONObject("data").getString("id");
        JoinLiveRoomResponse joined = GsonUtils2.fromJson(HttpUtils.post(ApiEndpoints.onliveEnterRoomUrl(),
                Map.of("token", viewer.getString("token"), "roomId", roomId)), JoinLiveRoomResponse.class);
        return Robolectric.buildActivity(LiveVideoRoomActivity.class, room(UserConsole.RoleEnum.AUDIENCE,
                UserConsole.RoomEnum.VIDEO, joined)).setup().get();
    }

    @Test
    public void viewersVideoRoomKeepsAFlaggedChatLineFromTheRoom() throws Exception {
        // A viewer's line goes through the same check as the host's.
        assertEquals(FLAGGED, send(viewersVideoRoom(), R.id.liv_input_text, "gamble with me"));
    }

    @Test
    public void viewersOwnChatLineShowsInTheirVideoRoom() throws Exception {
        Activity activity = viewersVideoRoom();
        LiveInputView input = activity.findViewById(R.id.liv_input_text);
        input.msgInput.setText("大家晚上好");
        input.sendButton.performClick();
        RecyclerView chat = activity.findViewById(R.id.crl_chat_room_msg);
        waitFor(() -> {
            // Scans only the rows laid out. Each chat row shows the sender's name, a colon and the
            // text, here from the viewer signed in with the number ending 0022.
            for (int i = 0; i < chat.getChildCount(); i++) {
                if ("用户0022: 大家晚上好".equals(((TextView) chat.getChildAt(i).findViewById(R.id.text)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void viewersVideoRoomNamesTheUserOnItsBigVideo() throws Exception {
        View speaker = viewersVideoRoom().findViewById(R.id.luv_live_cur_user);
        // The big video names the host, signed in with the number ending 0021, on the viewer's
        // screen.
        assertEquals("用户0021", ((TextView) speaker.findViewById(R.id.tv_user_nick_name)).getText().toString());
    }

    /** Creates a room through the create screen: its title, a picked cover, then the start button. */
    public static void createRoom(LiveCreateRoomActivity create, String title) throws Exception {
        ((EditText) create.findViewById(R.id.et_live_title)).setText(title);
        create.findViewById(R.id.iv_live_img).performClick();
        // A real file is written, since a later test shows that a path with no file behind it
        // fails the upload.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // Answers the picker that the cover click started, giving the file's path under
        // selectItems.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(cover.getAbsolutePath()))));
        create.findViewById(R.id.btn_start_live).performClick();
        // Success is the create screen finishing once the room is made.
        waitFor(create::isFinishing);
    }

    @Test
    public void createRoomTakesThePickedCoverAndOpensTheStartButton() throws Exception {
        HomeFeedsTest.useAs(host);
        LiveCreateRoomActivity activity = Robolectric.buildActivity(LiveCreateRoomActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_live_title)).setText("Night songs");
        // A title alone is not enough; the start button stays off until a cover is picked.
        assertFalse(activity.findViewById(R.id.btn_start_live).isEnabled());

        activity.findViewById(R.id.iv_live_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // This path need not exist for the button to enable; only the upload on start reads it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of("/sdcard/cover.jpg"))));
        assertTrue(activity.findViewById(R.id.btn_start_live).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_live_img_add).getVisibility());
    }

    @Test
    public void coverThatFailsToUploadTakesTheLoadingDialogDown() throws Exception {
        HomeFeedsTest.useAs(host);
        LiveCreateRoomActivity activity = Robolectric.buildActivity(LiveCreateRoomActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_live_title)).setText("Night songs");
        activity.findViewById(R.id.iv_live_img).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of("/sdcard/gone.jpg"))));
        activity.findViewById(R.id.btn_start_live).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog must close after the failure, while the screen itself does not finish.
        waitFor(() -> !loading.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void createScreenShowsItsTitleCoverAndStartButtonApart() throws Exception {
        HomeFeedsTest.useAs(host);
        LiveCreateRoomActivity activity = Robolectric.buildActivity(LiveCreateRoomActivity.class).setup().get();
        List<View> views = new ArrayList<>();
        // Collects the back button, title label and field, cover label and picker, and start
        // button from the whole window.
        addRow(views, activity.getWindow().getDecorView(), R.id.iv_back, R.id.tv_live_title, R.id.et_live_title, R.id.tv_live_img,
                R.id.iv_live_img, R.id.btn_start_live);
        assertApartInWindow(views.toArray(new View[0]));
    }

    /** The live column's room list as its column opens it, listing a video room of each of two hosts. */
    private LiveRoomListActivity liveColumnWithTwoRooms() throws Exception {
        // Each host gets a district on their profile, so every room row has a region to show.
        HttpUtils.post(ApiEndpoints.userUpdateUrl(), Map.of("token", host.getString("token"), "addr", "西湖区"));
        HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(), Map.of("token", host.getString("token"), "roomName", "Night songs",
                "type", "1", "clipId", "20009"));
        JSONObject other = signIn("13800000023");
        HttpUtils.post(ApiEndpoints.userUpdateUrl(), Map.of("token", other.getString("token"), "addr", "滨江区"));
        HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(), Map.of("token", other.getString("token"), "roomName", "Tea talk",
                "type", "1", "clipId", "20009"));
        HomeFeedsTest.useAs(viewer);
        Activity column = Robolectric.buildActivity(Activity.class).setup().get();
        int secondary = MenuActionHandler.REQUEST_CODE_SECONDARY;
        // The room list is reached the way the app reaches it, by passing the column's clip meta
        // to the menu handler's click path.
        new MenuActionHandler(column, new ActivityHolder(column), secondary, secondary, secondary,
                MenuActionHandler.REQUEST_CODE_DEFAULT, secondary, secondary, secondary, secondary)
                .onClipClick(JsonParser.parse("{\"columnType\":49,\"id\":\"20009\",\"name\":\"直播\"}", ClipMeta.class), true);
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class,
                shadowOf(column).getNextStartedActivity()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_live_room_list);
        // Waits until both rooms are in the adapter and laid out as rows, since the tests read the
        // rows' children.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2 && rooms.getChildCount() == 2);
        return list;
    }

    private static void addRow(List<View> views, View row, int... ids) {
        for (int id : ids) {
            views.add(row.findViewById(id));
        }
    }

    @Test
    public void liveColumnsRoomListShowsEachRoomsCoverHostAndStateApart() throws Exception {
        LiveRoomListActivity list = liveColumnWithTwoRooms();
        RecyclerView rooms = list.findViewById(R.id.rv_live_room_list);
        List<View> views = new ArrayList<>();
        addRow(views, list.getWindow().getDecorView(), R.id.iv_back, R.id.iv_live_sign, R.id.ll_create_live_room);
        // Five views from each of the two rows join the header's three, and all 13 are checked
        // together.
        for (int i = 0; i < 2; i++) {
            addRow(views, rooms.getChildAt(i), R.id.iv_user_pic, R.id.tv_room_type, R.id.tv_user_nickname, R.id.iv_user_sex,
                    R.id.tv_user_region);
        }
        assertApartInWindow(views.toArray(new View[0]));
        // The first row is expected to be the second host's room, made last, whose district is
        // "滨江区".
        assertEquals("滨江区", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_user_region)).getText().toString());
    }

    @Test
    public void videoRoomEnteredFromTheListShowsItsHostExitChatAndBottomBarApart() throws Exception {
        LiveRoomListActivity list = liveColumnWithTwoRooms();
        RecyclerView rooms = list.findViewById(R.id.rv_live_room_list);
        rooms.getChildAt(0).findViewById(R.id.cl_live_room_item).performClick();
        // The room is not started at once on the click, so the test waits for the list to queue
        // it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The intent the list started is used to build the video room screen.
        Activity room = Robolectric.buildActivity(LiveMasterVideoRoomActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        View title = room.findViewById(R.id.rtv_live_room_title);
        List<View> views = new ArrayList<>();
        addRow(views, title, R.id.iv_user_head_image, R.id.tv_user_nick_name, R.id.tv_user_region, R.id.tv_user_sex,
                R.id.rv_live_audience_list, R.id.btn_exit_room);
        addRow(views, room.getWindow().getDecorView(), R.id.crl_chat_room_msg);
        addRow(views, room.findViewById(R.id.rbv_live_room_bottom), R.id.live_bottom_send_edit);
        assertApartInWindow(views.toArray(new View[0]));
        // The exit button reads "离开" (leave) for the user who came in from the list.
        assertEquals("离开", ((TextView) title.findViewById(R.id.btn_exit_room)).getText().toString());
    }
}
