/*
 * Runs an audio live room for either the host or a viewer. init reads the role, room type and
 * server response from the launching Intent, builds a UserConsoleManager and a LiveRoom, connects
 * both to the chat room manager and joins; initView then binds the views to the same
 * mLiveRoom.streams and micUserInfos collections, so init must run first. After that, everything
 * is driven by events: IM messages come in through the Handler, while room-operation and console
 * callbacks update micUserInfos, the streams, the user's role and the pull-stream player, then
 * refresh the seat grid and bottom bar. A viewer hears the room through PLMediaPlayer; the player
 * is released when they take a seat and rebuilt when they leave it or are kicked off it.
 */
package com.dormevio.zhiyue.android.view.activity.live2.nine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.ChatroomKit;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.live.KeyboardHeightPopupWindow;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomEndActivity;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveChatRoomBaseViewHolder;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveChatRoomListAdapter;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveAudienceListResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveUserInfoResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.LiveCheckRiskResponse;
import com.dormevio.zhiyue.android.view.activity.live2.view.BigLiveAudioView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CloseLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinMicResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;
import com.dormevio.zhiyue.android.view.widget.ChatRoomList;
import com.google.gson.Gson;
import com.pili.pldroid.player.PLMediaPlayer;

import callback.JsonResponseCallback;

import livebase.room.control.ChatRoomManager;
import livebase.room.control.LiveRoomOperateAdapter;

import console.UserConsoleManager;

import app.live.dialog.AudienceListDialog;
import app.live.dialog.CloseRoomDialog;
import app.live.dialog.InvitedDialog;
import app.live.dialog.LiveMicControlDialog;
import app.live.dialog.LivePermissionDialog;
import app.live.dialog.LiveUserInfoDialog;
import app.live.dialog.MicUserControlDialog;

import http.HttpResponse;


import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import liveroom.BaseLiveRoom;
import liveroom.EntryMap;
import liveroom.Stream;

import app.live.console.HostMicActions;
import app.live.console.SpeakerMicActions;
import app.live.console.ViewerMicActions;

import permission.PermissionUtils;

import app.live.CameraController;
import app.live.LiveRoom;
import app.live.LiveTrackViewGrid;
import app.live.MergeController;
import app.live.TrackMuteController;

/**
 * Implements Handler.Callback so that the Handler registered with ChatroomKit passes its messages
 * to handleMessage.
 */
public class NineAudioLiveActivity extends FragmentActivity implements Handler.Callback {
    public static final String TAG = "NineAudioLiveActivity";

    /**
     * Registered with ChatroomKit at the end of init and removed in onDestroy; its callback is
     * this activity.
     */
    private Handler mChatroomHandler = new Handler(this);
    /**
     * Time in ms of the last send that passed the throttle; starting at 0 means the first send
     * always gets through the 3000 ms check.
     */
    private long lastSendTime = 0;

    /**
     * Always created as a LiveRoom in init; code here casts it back to LiveRoom to reach engine
     * and micListener, and its streams map is shared with the seat adapter.
     */
    private BaseLiveRoom mLiveRoom;
    /**
     * Holds this user's role, id, room token and mic actions; the role and mic actions are
     * replaced whenever the user takes or leaves a seat.
     */
    private UserConsoleManager<LiveUserBean> mUserConsole;

    private BigLiveAudioView masterAudioView; // 主播视频展示
    private RecyclerView mRecyclerView;
    private LiveRoomTitleView mTitleView; // 直播间title 控件
    private LiveRoomBottomView mBottomView; // 直播间底部操作栏
    private LiveInputView mInputView; // 直播间聊天输入框
    private ChatRoomList mChatRoomListView; // 聊天消息列表

    private NineAudioLiveMicUserAdapter mAdapter;
    private LiveChatRoomListAdapter mChatRoomAdapter; // 聊天消息列表适配器

    private KeyboardHeightPopupWindow mKeyboardHeightPopupWindow; // 键盘适配的
    private TextView mApplyTipView;// 申请上麦提示控件
    private InvitedDialog invitedDialog; // 邀请上麦弹窗

    private LiveUserBean masterUser; // 主播
    /**
     * User info keyed both by user id and by seat index; the master view reads index 0, so the
     * host's entry is expected to sit at seat 0.
     */
    private EntryMap<LiveUserBean> micUserInfos = new EntryMap<>();
    /**
     * Initial viewer list passed to the title view; only the viewer branch of init fills it.
     */
    private List<LiveMicUserBean> audiences = new ArrayList<>();
    /**
     * Chat list backing the chat adapter; the receive handlers drop the oldest entry once it holds
     * 30 before they append.
     */
    private List<io.rong.imlib.model.Message> chatroomData = new ArrayList<>(30); // 聊天消息list
    /**
     * Size of the last fetched audience page; chat join notices only trigger a refetch while it is
     * below 4.
     */
    private int mCurAudienceCount; // 观众数量

    private Gson mGson = new Gson();
    /**
     * Pull-stream player; not null only while this user is listening as a viewer.
     */
    private PLMediaPlayer mPlayer;

    /**
     * init()方法转换数据用
     */
    private List<Stream> castLiveMicBeansToUsers(List<LiveMicUserBean> micUsers, LiveMicUserBean master) {
        // Builds one Stream per seated user plus one for the host, and fills micUserInfos as a
        // side effect. Stream's numeric fields carry seat data: frameRate holds the mic status,
        // width the seat index and height the video status. For example, a user with micStatus 1,
        // index 3 and videoStatus 0 becomes a Stream with frameRate 1, width 3 and height 0.
        List<Stream> list = new ArrayList<>();
        for (LiveMicUserBean user : micUsers) {
            Stream stream = new Stream<LiveUserBean>(user.getUserId());
            stream.setFrameRate(user.getMicStatus()); // 静音
            stream.setWidth(user.getIndex()); // 在麦位的index
            stream.setHeight(user.getVideoStatus());// 画面状态
            list.add(stream);

            micUserInfos.put(user.getUserId(), user.getIndex(), user);
        }

        // The host's stream is added last and its width is not set; the host is still recorded in
        // micUserInfos under its own index.
        Stream master1 = new Stream<LiveUserBean>(master.getUserId());
        master1.setFrameRate(master.getMicStatus());
        master1.setHeight(master.getVideoStatus());
        list.add(master1);

        micUserInfos.put(master.getUserId(), master.getIndex(), master);
        return list;
    }

    /**
     * 初始化用户控制台和直播间
     */
    private void init() {
        // 根据activity 传过来的数据 初始化直播间信息
        UserConsole.RoleEnum roleType = (UserConsole.RoleEnum) getIntent().getSerializableExtra("ROLE_TYPE");
        // Both extras are Serializable enums; if ROLE_TYPE is missing, the switch on a null enum
        // throws NullPointerException. Only MASTER and AUDIENCE have branches, so with any other
        // role mUserConsole stays null and the joinRoom call after the switch fails.
        UserConsole.RoomEnum roomType = (UserConsole.RoomEnum) getIntent().getSerializableExtra("ROOM_TYPE");

        ChatRoomManager chatRoomManager = ChatRoomManager.getInstance();

        switch (roleType) {
            case MASTER: {
                // For the host, DATA holds the response from creating the room.
                CreateLiveRoomResponse response = (CreateLiveRoomResponse) getIntent().getSerializableExtra("DATA");

                // Host console: HostMicActions, the room token from the create response, and the
                // home user as both id and user info.
                mUserConsole = new UserConsoleManager<LiveUserBean>() {
                };
                mUserConsole.setMicActions(new HostMicActions());
                mUserConsole.setRoomToken(response.getData().getRoomToken());
                mUserConsole.setUserId(response.getData().getHomeUser().getUserId());
                mUserConsole.setRole(roleType);
                mUserConsole.setUserInfo(response.getData().getHomeUser());
                mUserConsole.setCallback(mConsoleCallback);

                // The host starts with an empty stream list; seats fill in later through JOIN_MIC
                // events.
                mLiveRoom = new LiveRoom(
                        response.getData().getId(),
                        response.getData().getRcRoomId(),
                        response.getData().getHomeUser().getUserId(),
                        roomType,
                        response.getData().getRoomToken(),
                        new ArrayList<>(),
                        mUserConsole
                );
                 // The publish, merge, subscribe and track-view controllers all wrap this
                 // LiveRoom's engine; the merge controller also gets the room's push address.
                 mLiveRoom.enterRoom();
                 mLiveRoom.setPublishController(new CameraController(((LiveRoom) mLiveRoom).engine));
                 mLiveRoom.setMergeListener(new MergeController(((LiveRoom) mLiveRoom).engine, response.getData().getPushFlow()));
                 mLiveRoom.setSubscribeController(new TrackMuteController(((LiveRoom) mLiveRoom).engine));
                 mLiveRoom.setPublishListener(new LiveTrackViewGrid(((LiveRoom) mLiveRoom).engine, new ArrayList<>()));

                ((LiveRoom) mLiveRoom).micListener = userLeftEvent;
                // Wires both directions: the chat room manager delivers message and operate
                // callbacks for this room, and the room keeps the manager as its handle, which
                // handleMessage and checkRisk use.
                mOperateCallBack.setRoomManager(mLiveRoom);
                chatRoomManager.setCallbacks(mMsgCallBack, mOperateCallBack);
                chatRoomManager.setRoomManager(mLiveRoom);
                mLiveRoom.setRoomHandle(chatRoomManager);
                mUserConsole.setLiveRoom(mLiveRoom);

                // Puts the host at seat index 0, where initView and the mute handlers look for the
                // master's name and avatar.
                micUserInfos.put(response.getData().getHomeUser().getUserId(), 0, response.getData().getHomeUser());
                masterUser = response.getData().getHomeUser();
                break;
            }
            case AUDIENCE: {
                // For a viewer, DATA holds the response from joining the room.
                JoinLiveRoomResponse response = (JoinLiveRoomResponse) getIntent().getSerializableExtra("DATA");

                // Playback starts only once asynchronous preparation finishes. An IOException from
                // setDataSource is only printed, so the room still opens without audio.
                mPlayer = new PLMediaPlayer(this);
                mPlayer.setOnPreparedListener(i -> mPlayer.start());
                try {
                    mPlayer.setDataSource(response.getData().getRoom().getPullFlow());
                    mPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Viewer console: ViewerMicActions and the viewer's own user; no room token is set
                // here, and the LiveRoom below gets an empty token string.
                mUserConsole = new UserConsoleManager<LiveUserBean>() {
                };
                mUserConsole.setMicActions(new ViewerMicActions());
                mUserConsole.setUserId(response.getData().getRoom().getSelfUser().getUserId());
                mUserConsole.setRole(roleType);
                mUserConsole.setUserInfo(response.getData().getRoom().getSelfUser());
                mUserConsole.setCallback(mConsoleCallback);

                // Streams are seeded from the current mic users, and castLiveMicBeansToUsers
                // records each of them and the host in micUserInfos.
                mLiveRoom = new LiveRoom(
                        response.getData().getRoom().getId(),
                        response.getData().getRoom().getRcRoomId(),
                        response.getData().getRoom().getHomeUser().getUserId(),
                        roomType,
                        "",
                        castLiveMicBeansToUsers(
                                response.getData().getRoom().getMicUsers(),
                                response.getData().getRoom().getHomeUser()
                        ),
                        mUserConsole
                );

                mLiveRoom.enterRoom();
                mLiveRoom.setPublishController(new CameraController(((LiveRoom) mLiveRoom).engine));
                mLiveRoom.setMergeListener(new MergeController(((LiveRoom) mLiveRoom).engine, response.getData().getRoom().getPushFlow()));
                mLiveRoom.setSubscribeController(new TrackMuteController(((LiveRoom) mLiveRoom).engine));
                mLiveRoom.setPublishListener(new LiveTrackViewGrid(((LiveRoom) mLiveRoom).engine, new ArrayList<>()));

                // Stores the pull address in roomId; when this user leaves a seat or is kicked off
                // one, a new player is pointed at roomId to resume listening.
                mLiveRoom.roomId = response.getData().getRoom().getPullFlow();
                ((LiveRoom) mLiveRoom).micListener = userLeftEvent;
                mOperateCallBack.setRoomManager(mLiveRoom);
                chatRoomManager.setCallbacks(mMsgCallBack, mOperateCallBack);
                chatRoomManager.setRoomManager(mLiveRoom);
                mLiveRoom.setRoomHandle(chatRoomManager);
                mUserConsole.setLiveRoom(mLiveRoom);

                // The title view shows the home user and the viewers this response returned.
                masterUser = response.getData().getRoom().getHomeUser();
                audiences.addAll(response.getData().getRoom().getViewers());

                break;
            }
        }
        // The handler is registered before joining so that room messages reach handleMessage; the
        // join passes seat index 0.
        ChatroomKit.addEventHandler(mChatroomHandler);
        mUserConsole.joinRoom(mUserConsole.getRoomToken(), 0);
    }

    /**
     * 加载view
     */
    private void initView() {
        masterAudioView = findViewById(R.id.master_audio_view);
        mRecyclerView = findViewById(R.id.audio_list_view);
        mTitleView = findViewById(R.id.title_view);
        mBottomView = findViewById(R.id.bottom_view);
        mInputView = findViewById(R.id.input_view);
        mChatRoomListView = findViewById(R.id.chatroom_list);

        // 初始化聊天列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mChatRoomListView.setLayoutManager(layoutManager);
        // The adapter shares chatroomData, so the message callbacks change the list and then send
        // the matching notify calls.
        mChatRoomAdapter = new LiveChatRoomListAdapter(chatroomData);
        // Tapping a name in the chat fetches that user's profile; getUserInfo opens the info
        // dialog when the fetch succeeds.
        mChatRoomAdapter.setCommonTextClickListener(new LiveChatRoomBaseViewHolder.UserClickListener() {
            @Override
            public void onUserClick(LiveUserBean userInfo) {
                getUserInfo(userInfo.getUserId());
            }
        });
        mChatRoomListView.setAdapter(mChatRoomAdapter);

        // 初始化聊天 输入框
        mKeyboardHeightPopupWindow = new KeyboardHeightPopupWindow(NineAudioLiveActivity.this);
        mKeyboardHeightPopupWindow.setKeyboardHeightObserver(new KeyboardHeightPopupWindow.KeyboardHeightObserver() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // Heights above 100dp count as an open keyboard: the input view is lifted by a
                // bottom margin equal to the height and takes over the bottom bar's text; anything
                // lower hides it. With 100dp at 300px, a 250px report hides the input and an 800px
                // report shows it with a bottom margin of 800.
                if (height > DensityUtils.dp2px(NineAudioLiveActivity.this,100)) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mInputView.getLayoutParams();
                    lp.setMargins(0,0,0,height);
                    mInputView.requestLayout();
                    mInputView.setVisibility(View.VISIBLE);
                    mInputView.setInputText(mBottomView.getInputText());
                } else {
                    mInputView.setVisibility(View.GONE);
                }
            }
        });
        // Deferred with post so start runs on a later pass of the UI thread, once mBottomView is
        // attached.
        mBottomView.post(() -> mKeyboardHeightPopupWindow.start());
        mInputView.setListener(liveInputViewOnClickListener);

        // 设置title
        mTitleView.setOnLiveRoomTitleViewListener(mLiveRoomTitleViewListener);
        // audiences is empty for a host, so the host's title starts with no viewers until an
        // audience list request fills it.
        mTitleView.setTitleData(masterUser, audiences, mUserConsole.getRole());

        // 初始化 底部操作栏 (下麦 静音 修改流畅)
        mBottomView.setOnBottomViewClickListener(mBottomViewClickListener);
        mBottomView.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
        // The bottom bar shows the state of this user's own stream, looked up by user id.
        mBottomView.updateState(mLiveRoom.streams.get(mUserConsole.getUserId()));

        // Grid position pos maps to seat index pos + 1 because seat 0 is the host, shown in
        // masterAudioView; tapping the third cell (pos 2) means seat 3. A null stream means an
        // empty seat; otherwise the choice depends on the role and on whether the tapped seat is
        // this user's own.
        mAdapter = new NineAudioLiveMicUserAdapter(mLiveRoom.streams, micUserInfos, mUserConsole.getRole(), (view, pos, stream, userInfo) -> {
            if (stream == null) { // 麦位上没有人 点了一下
                if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) { // 如果是主播
                    // The host invites a viewer to an empty seat from the audience list; the seat
                    // number pos + 1 is handed to the dialog through setAudienceCount.
                    AudienceListDialog dialog = new AudienceListDialog(NineAudioLiveActivity.this, mLiveRoom.roomName, mUserConsole.getRole(), 3);
                    dialog.setAvatarListener(mLiveAudienceDialogListener);
                    dialog.setAudienceCount(pos + 1);
                    dialog.show();
                } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) { // 如果是观众
                    // A viewer applies for seat pos + 1 straight away if RECORD_AUDIO is granted;
                    // otherwise the permission dialog carries pos, and
                    // mApplyJoinMicGrantPermissionCallback adds the 1 once permission is granted.
                    if (PermissionUtils.hasPermission(NineAudioLiveActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        mUserConsole.applyJoinMic(mLiveRoom.roomName, pos + 1);
                    } else {
                        new LivePermissionDialog(NineAudioLiveActivity.this, UserConsole.RoomEnum.AUDIO, mApplyJoinMicGrantPermissionCallback, pos).show();
                    }
                }
            } else { // 麦位上有人
                // A mic user tapping their own seat, or the host tapping someone else's, gets the
                // management dialog; every other case opens the user info dialog with isMicUser
                // true.
                if (mUserConsole.getRole() == UserConsole.RoleEnum.MIC_USER && Objects.equals(stream.getStreamId(), mUserConsole.getUserId())) { // 如果操作的是自己
                    showMicUserManagerDialog(stream);
                } else if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER && !Objects.equals(stream.getStreamId(), mUserConsole.getUserId())) { // 如果是主播 又不是自己
                    showMicUserManagerDialog(stream);
                } else {
                    showUserInfoDialog(userInfo, false, true);
                }
            }
        });

        //自定义的Adapter展示列表数据
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);

        // 分隔线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getDrawable(R.drawable.live_audio_divider));
        mRecyclerView.addItemDecoration(decoration);

        // 主播视频信息
        masterAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserInfoDialog(masterUser, false, false);
            }
        });
        // The master view takes the stream and user info at seat index 0, the host's seat.
        masterAudioView.bindData(mLiveRoom.streams.getByIndex(0), micUserInfos.getByIndex(0).getNickname(), micUserInfos.getByIndex(0).getHeadImg(), mUserConsole.getRole());
    }

    /**
     * 设置邀请连麦弹窗
     */
    private void showInvitedDialog(LiveUserBean user, int pos) {
        // One InvitedDialog is created lazily and reused; an invite that arrives while it is
        // showing is dropped.
        if (invitedDialog == null) {
            invitedDialog = new InvitedDialog(NineAudioLiveActivity.this);
            invitedDialog.setListener(onLiveInvitedDialogClickListener);
        }
        if (invitedDialog.isShowing()) {
            return;
        }
        invitedDialog.show();
        invitedDialog.bindUser(user, pos);
    }

    /**
     * 管理上麦用户弹窗
     */
    private void showMicUserManagerDialog(Stream stream) {
        // A new dialog is built on every call; its second bind argument is true only when this
        // user is the host.
        MicUserControlDialog dialog = new MicUserControlDialog(NineAudioLiveActivity.this);
        dialog.setListener(onLiveMicUserManagerDialogClickListener);
        dialog.show();
        dialog.bindUser(stream, mUserConsole.getRole() == UserConsole.RoleEnum.MASTER);
    }

    /**
     * 用户信息弹窗
     */
    private void showUserInfoDialog(LiveUserBean user, boolean isApplyingMic, boolean isMicUser) {
        // A null user opens nothing, so a failed lookup shows no dialog.
        if (user == null) {
            return;
        }
        LiveUserInfoDialog dialog = new LiveUserInfoDialog(NineAudioLiveActivity.this);
        dialog.setListener(userDialogOnClickListener);
        dialog.show();
        // mLiveRoom.roomUrl is compared with user ids here and in the mute and bottom-bar handlers
        // to tell whether a user is the host.
        dialog.bindUser(user, isApplyingMic, isMicUser, user.getUserId().equals(mLiveRoom.roomUrl), mUserConsole.getRole());
    }

    /**
     * 跳转到直播结束页
     */
    private void startLiveRoomEndActivity(LiveRoomCloseBean data) {
        Intent intent = new Intent(NineAudioLiveActivity.this, LiveRoomEndActivity.class);
        intent.putExtra("LIVE_ROOM_END_DATA", data);
        startActivity(intent);
        // Finishing keeps the end page from returning to a room that has closed.
        finish();
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // msg.obj must be a Rong IM Message, or the cast throws ClassCastException; returning
        // false lets the Handler's own handleMessage run too.
        io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) msg.obj;
        mLiveRoom.getRoomHandle().onReceiveMessage(message);
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init and initView because initView looks its views up by id.
        setContentView(R.layout.activity_live_nine_audio);

        // init must come first: initView reads mLiveRoom, mUserConsole, masterUser and
        // micUserInfos, which init sets.
        init();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down the room before unregistering the chat handler and releasing the player.
        mLiveRoom.destroy();
        ChatroomKit.removeEventHandler(mChatroomHandler);
        // mPlayer is null for a host who never watched the pull stream, and while a viewer is on
        // the mic.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        // Closes the keyboard-height window that initView started.
        mKeyboardHeightPopupWindow.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Room pause and resume follow the activity lifecycle.
        mLiveRoom.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLiveRoom.resume();
    }

    /**
     * Back presses do nothing; the user leaves through the title bar's exit button, or when the
     * room ends or they are kicked out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 检查聊天内容安全性
     */
    private void checkRisk(String data) {
        // Sends a chat text only after the server's sensitive-word check. Code 0 with data true
        // shows a rejection toast, code 0 with data false sends the text and clears the bottom
        // bar, a nonzero code shows the server's message, and an HTTP failure shows the response's
        // message.
        ZhiyueApplication.getInstance().getLiveApi().checkSensitive(
                NineAudioLiveActivity.this,
                data,
                new JsonResponseCallback<LiveCheckRiskResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request check risk, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult())
                        );
                        if (response.isSuccess()) {
                            LiveCheckRiskResponse bean = (LiveCheckRiskResponse) response.getData();
                            if (bean.getCode() == 0) {
                                if (bean.getData() == true) {
                                    ToastUtils.showShort(NineAudioLiveActivity.this, "发送失败，含有敏感词");
                                } else {
                                    mLiveRoom.getRoomHandle().sendTextMessage(data); // 发送聊天消息
                                    mBottomView.setText("");
                                }
                            } else {
                                ToastUtils.showShort(NineAudioLiveActivity.this, bean.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(NineAudioLiveActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public Class<LiveCheckRiskResponse> parserResultBean() {
                        return LiveCheckRiskResponse.class;
                    }
                }
        );
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userId) {
        // Fetches a user's profile for this room and opens the info dialog with the user's
        // apply-for-mic flag and whether their id is in micUserInfos; failures only show a toast.
        ZhiyueApplication.getInstance().getLiveApi().getLiveUserInfo(
                NineAudioLiveActivity.this,
                mLiveRoom.roomName,
                userId,
                new JsonResponseCallback<GetLiveUserInfoResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request kick out live room, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult())
                        );
                        if (response.isSuccess()) {
                            GetLiveUserInfoResponse bean = (GetLiveUserInfoResponse) response.getData();
                            if (bean.getCode() == 0) {
                                LiveUserBean liveUserBean = bean.getData();
                                showUserInfoDialog(liveUserBean, liveUserBean.isApplyMic(), micUserInfos.containsId(liveUserBean.getUserId()));
                            } else {
                                ToastUtils.showShort(NineAudioLiveActivity.this, bean.getMessage());
                            }
                        } else {
                            ToastUtils.showShort(NineAudioLiveActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public Class<GetLiveUserInfoResponse> parserResultBean() {
                        return GetLiveUserInfoResponse.class;
                    }
                }
        );
    }

    /**
     * SDK 回调
     */
    private LiveRoom.MicListener userLeftEvent = new LiveRoom.MicListener() {
        @Override
        public void OnMicUserKickedOut() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onMicUserLeftEvent() {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 直播间操作回调 (麦位 房间 静音)
     */
    private LiveRoomOperateAdapter mOperateCallBack = new LiveRoomOperateAdapter() {
        @Override
        public void onMicOperate(String userId, int index, String userJson, LiveRoomOperateCallback.MicOperate operate) {
            super.onMicOperate(userId, index, userJson, operate);
            switch (operate) {
                // The joining user's info is parsed from JSON and stored at their seat. A stream
                // is created only when the id has none yet, with width holding the seat index, so
                // an existing stream stays as it is. For example, user u joining seat 2 gives
                // micUserInfos entry (u, 2) and a new Stream u with width 2.
                case JOIN_MIC: {
                    LiveUserBean bean = mGson.fromJson(userJson, LiveUserBean.class);
                    micUserInfos.put(userId, index, bean);
                    if (!mLiveRoom.streams.containsId(userId)) {
                        Stream stream = new Stream<LiveUserBean>(userId);
                        stream.setWidth(index);
                        mLiveRoom.streams.put(userId, index, stream);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // The user's info is removed for every role, but the stream is removed only on a
                // viewer's client.
                case LEAVE_MIC: {
                    micUserInfos.remove(userId);
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        mLiveRoom.streams.remove(userId);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // Only the host is alerted to requests to join a seat, through the floating tip.
                case APPLY_JOIN_MIC:
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                        showApplyTip();
                    }
                    break;
                // The host only sees a toast; any other role calls agreeJoinMic with the seat
                // index from the event.
                case AGREE_JOIN_MIC:
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                        ToastUtils.showShort(NineAudioLiveActivity.this, "用户同意上麦");
                        break;
                    }
                    mUserConsole.agreeJoinMic(userId, index, mLiveRoom.roomName);
                    break;
                // Invites are shown as coming from the host, carrying the offered seat index.
                case INVITE_JOIN_MIC:
                    showInvitedDialog(masterUser, index);
                    break;
                // Cleans up the kicked user the same way as LEAVE_MIC, then checks whether the
                // kicked user is this user.
                case KICK_OUT_MIC: {
                    micUserInfos.remove(userId);
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        mLiveRoom.streams.remove(userId);
                    }
                    mAdapter.notifyDataSetChanged();
                    // When this user is the one kicked, a new player listens to roomId again and
                    // the role and mic actions go back to viewer before the bottom bar and grid
                    // are redrawn.
                    if (userId.equals(mUserConsole.getUserId())) {
                        // 自己被踢下麦 切回观众拉流
                        mPlayer = new PLMediaPlayer(NineAudioLiveActivity.this);
                        mPlayer.setOnPreparedListener(i -> startPlayer(i));
                        try {
                            mPlayer.setDataSource(mLiveRoom.roomId);
                            mPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mUserConsole.setRole(UserConsole.RoleEnum.AUDIENCE);
                        mUserConsole.setMicActions(new ViewerMicActions());
                        micUserInfos.remove(mUserConsole.getUserId());
                        mBottomView.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
                        mAdapter.setmCurRole(mUserConsole.getRole());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onRoomOperate(String userId, String roomId, String json, LiveRoomOperateCallback.RoomOperate operate) {
            super.onRoomOperate(userId, roomId, json, operate);
            switch (operate) {
                // The close data is parsed from the event JSON and shown on the end page, which
                // finishes this activity.
                case END_ROOM: {
                    LiveRoomCloseBean bean = mGson.fromJson(json, LiveRoomCloseBean.class);
                    startLiveRoomEndActivity(bean);
                    break;
                }
                // Leaves the room, reports RESULT_OK to the caller and closes the activity.
                case KICK_OUT_ROOM:
                    mUserConsole.leaveRoom(mLiveRoom.roomName);
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMuteOperate(String userId, String data, LiveRoomOperateCallback.MuteOperate operate) {
            super.onMuteOperate(userId, data, operate);
            // The view update is posted to the UI thread before any view is touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The host's change rebinds the master view; anyone else's redraws grid item
                    // index - 1, since grid position 0 is seat 1, so seat 4 redraws item 3.
                    if (userId.equals(mLiveRoom.roomUrl)) {
                        masterAudioView.bindData(mLiveRoom.streams.getByIndex(0), micUserInfos.getByIndex(0).getNickname(), micUserInfos.getByIndex(0).getHeadImg(), mUserConsole.getRole());
                    } else {
                        int index = micUserInfos.getIndex(userId);
                        mAdapter.notifyItemChanged(index - 1);
                    }
                    // When the change is this user's own, the bottom bar is refreshed too.
                    if (userId.equals(mUserConsole.getUserId())) {
                        mBottomView.updateState(mLiveRoom.streams.get(userId));
                    }
                }
            });
        }

        // The prepared-callback argument is ignored; playback starts once preparation completes.
        private void startPlayer(int i) {
            mPlayer.start();
        }
    };

    private void removeApplyTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tip only exists after showApplyTip has run, so there is nothing to hide
                // before that.
                if (mApplyTipView == null) {
                    return;
                }
                mApplyTipView.setVisibility(View.GONE);
            }
        });
    }

    private void showApplyTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Places the tip above the mic-list button: y is the button's top relative to the
                // content root minus 18dp, and x is the button's left edge plus half its width.
                // With the button top at 1800, root top at 100 and 18dp at 54px, y is 1646; with
                // left 900 and width 120, x is 960.
                FrameLayout rootView = findViewById(android.R.id.content);
                View controlView = findViewById(R.id.live_bottom_miclist);
                Rect controlViewRect = new Rect();
                Rect rootViewRect = new Rect();
                // 获取屏幕内麦位列表按钮的坐标位置
                controlView.getGlobalVisibleRect(controlViewRect);
                // 获取屏幕内直播页面大小
                rootView.getGlobalVisibleRect(rootViewRect);
                if (mApplyTipView == null) {
                    // The tip view is inflated only once and then kept in mApplyTipView.
                    mApplyTipView = (TextView) LayoutInflater.from(NineAudioLiveActivity.this).inflate(R.layout.view_live_apply_tip, null);
                }
                // It is added and positioned only while it has no parent, so later calls just make
                // it visible again where it was first placed.
                if (mApplyTipView.getParent() == null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rootView.addView(mApplyTipView, lp);
                    mApplyTipView.setY(controlViewRect.top - rootViewRect.top - DensityUtils.dp2px(NineAudioLiveActivity.this, 18));
                    mApplyTipView.setX(controlViewRect.left + controlView.getWidth() / 2);
                }
                mApplyTipView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * ConsoleCallback
     */
    private UserConsoleCallback mConsoleCallback = new UserConsoleCallback() {
        @Override
        public void onUserAction(UserActionEnum userActionEnum, Object result) {
            switch (userActionEnum) {
                case APPLY_JOIN_MIC:
                    ToastUtils.showShort(NineAudioLiveActivity.this, "发起上麦请求");
                    break;
                case AGREE_JOIN_MIC: {
                    // The host only gets a toast. A viewer stops listening, becomes MIC_USER with
                    // SpeakerMicActions, takes the room token and seat index from the
                    // JoinMicResponse passed as result, records itself at that seat and joins
                    // again with them.
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                        ToastUtils.showShort(NineAudioLiveActivity.this, "同意用户上麦请求");
                    } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        mPlayer.release();
                        mPlayer = null;
                        // 观众接到同意上麦
                        JoinMicResponse bean = (JoinMicResponse) result;
                        mUserConsole.setRole(UserConsole.RoleEnum.MIC_USER);
                        mUserConsole.setMicActions(new SpeakerMicActions());
                        mUserConsole.setRoomToken(bean.getData().getRoomToken());
                        micUserInfos.put(mUserConsole.getUserId(), bean.getData().getIndex(), mUserConsole.getUserInfo());

                        // The join uses the token that was just set, so setRoomToken must come
                        // before it.
                        mUserConsole.joinRoom(mUserConsole.getRoomToken(), bean.getData().getIndex());

                        mBottomView.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
                        mAdapter.setmCurRole(mUserConsole.getRole());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // After leaving a seat, a new player listens to roomId again and the user goes
                // back to the viewer role, actions and UI.
                case LEAVE_MIC: {
                    mPlayer = new PLMediaPlayer(NineAudioLiveActivity.this);
                    mPlayer.setOnPreparedListener(i -> this.startPlayer(i));
                    try {
                        mPlayer.setDataSource(mLiveRoom.roomId);
                        mPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mUserConsole.setRole(UserConsole.RoleEnum.AUDIENCE);
                    mUserConsole.setMicActions(new ViewerMicActions());

                    micUserInfos.remove(mUserConsole.getUserId());
                    mBottomView.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
                    mAdapter.setmCurRole(mUserConsole.getRole());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // All four self-mute results refresh the bottom bar from this user's own stream.
                case SELF_MUTE_MIC_CANCEL:
                case SELF_MUTE_MIC:
                case SELF_MUTE_CAMERA_CANCEL:
                case SELF_MUTE_CAMERA:
                    mBottomView.updateState(mLiveRoom.streams.get(mUserConsole.getUserId()));
                    break;
                // result is the target user's id. The state is read with getBitrate, mapped, and
                // written back with setFrameRate before the grid is redrawn.
                case FORCE_MUTE_MIC: {
                    ToastUtils.showShort(NineAudioLiveActivity.this, "操作成功");
                    Stream stream = mLiveRoom.streams.get((String) result);
                    int state = stream.getBitrate();
                    // Mapping: 0 becomes 2, 1 becomes 3, 2 becomes 0, and any other value becomes
                    // 1; for example, a stream at 1 is set to 3.
                    switch (state) {
                        case 0:
                            state = 2;
                            break;
                        case 1:
                            state = 3;
                            break;
                        case 2:
                            state = 0;
                            break;
                        default:
                            state = 1;
                    }
                    stream.setFrameRate(state);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                case INVITE_JOIN_MIC:
                    ToastUtils.showShort(NineAudioLiveActivity.this, "已发送邀请");
                    break;
                // result is the kicked user's id; only their info is removed here, and their
                // stream is left to the room.
                case KICK_OUT_MIC: {
                    String id = (String) result;
                    micUserInfos.remove(id);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                // Leaves the room, then opens the end page with the close response's data; with no
                // break, control falls through into default, which only breaks.
                case CLOSE_LIVE_ROOM: {
                    mUserConsole.leaveRoom(mLiveRoom.roomName);
                    CloseLiveRoomResponse bean = (CloseLiveRoomResponse) result;
                    startLiveRoomEndActivity(bean.getData());
                }
                default:
                    break;
            }
        }

        private void startPlayer(int i) {
            mPlayer.start();
        }

        // Reports failed actions: a fixed toast for force mute, the server's message for agreeing
        // to a seat as host or viewer; other failures are ignored.
        @Override
        public void onUserActionResult(UserActionEnum userActionEnum, int resultCode, String msg) {
            switch (userActionEnum) {
                case FORCE_MUTE_MIC:
                    ToastUtils.showShort(NineAudioLiveActivity.this, "强制静音失败");
                    break;
                case AGREE_JOIN_MIC: {
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                        ToastUtils.showShort(NineAudioLiveActivity.this, msg);
                    } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        ToastUtils.showShort(NineAudioLiveActivity.this, msg);
                    }
                    break;
                }
            }
        }
    };

    /**
     * MsgCallBack IM 回调
     */
    private LiveRoomMsgCallback mMsgCallBack = new LiveRoomMsgCallback() {

        @Override
        public void onRecvChatMsg(Object message) {
            // Once 30 messages are held, the oldest is removed and reported to the adapter before
            // the new one is appended, keeping the positions in step: 30 goes to 29, then back to
            // 30.
            if (chatroomData.size() >= 30) {
                chatroomData.remove(0);
                mChatRoomAdapter.notifyItemRemoved(0);
            }
            chatroomData.add((io.rong.imlib.model.Message) message);
            mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
            mChatRoomListView.smoothScrollToPosition(chatroomData.size());

            // The content is cast to TextMessage. A join notice refetches the audience only while
            // fewer than 4 viewers are known: with mCurAudienceCount 3 a request is made, with 4
            // it is not.
            if (((TextMessage) ((io.rong.imlib.model.Message) message).getContent()).getContent().contains("进入直播间")) {
                if (mCurAudienceCount <4) {
                    requestLiveAudienceList(false);
                }
            }
        }

        // Risk messages are appended with the same trim, but with no audience refresh.
        @Override
        public void onRecvRiskMsg(Object message) {
            if (chatroomData.size() >= 30) {
                chatroomData.remove(0);
                mChatRoomAdapter.notifyItemRemoved(0);
            }
            chatroomData.add((io.rong.imlib.model.Message) message);
            mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
            mChatRoomListView.smoothScrollToPosition(chatroomData.size());
        }

        @Override
        public void onSendMsgResult(boolean success, LiveRoomMsgCallback.Error error, Object data) {
            // Only messages sent successfully with text content are echoed into the list; failures
            // are ignored.
            if (success) {
                if (((io.rong.imlib.model.Message) data).getContent() instanceof TextMessage) {
                    chatroomData.add((io.rong.imlib.model.Message) data);
                    mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
                    mChatRoomListView.smoothScrollToPosition(chatroomData.size());
                }
            }
        }
    };

    // checkedroomaudiencelist
    private final LoadMoreListLayout.OnMicUserActionListener mLiveAudienceDialogListener = new LoadMoreListLayout.OnMicUserActionListener() {
        @Override
        public void onAvatarClick(String userId) {
            getUserInfo(userId);
        }

        @Override
        public void onBtnClick(String userId, int actionType, int nameCard) {
            mUserConsole.inviteJoinMic(userId, actionType, mLiveRoom.roomName);
        }
    };

    // roomtitle
    private final LiveRoomTitleView.TitleViewListener mLiveRoomTitleViewListener = new LiveRoomTitleView.TitleViewListener() {
        @Override
        public void onClickExitRoom() {
            // The host must confirm before the room closes; anyone else leaves the room and
            // finishes at once.
            if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                CloseRoomDialog dialog = new CloseRoomDialog(NineAudioLiveActivity.this);
                dialog.setListener(mLiveCloseRoomCallback);
                dialog.show();
            } else {
                mUserConsole.leaveRoom(mLiveRoom.roomName);
                NineAudioLiveActivity.this.finish();
            }
        }

        @Override
        public void onClickAudienceList() {
            // Opens the audience list with this user's role; the constant 2 differs from the 3
            // used when the host taps an empty seat.
            AudienceListDialog dialog = new AudienceListDialog(NineAudioLiveActivity.this, mLiveRoom.roomName, mUserConsole.getRole(), 2);
            dialog.setAvatarListener(mLiveAudienceDialogListener);
            dialog.show();
        }

        @Override
        public void onClickMasterInfo(String userId) {
            getUserInfo(userId);
        }
    };

    /**
     * BottomView
     */
    private LiveRoomBottomView.BottomViewListener mBottomViewClickListener = new LiveRoomBottomView.BottomViewListener() {

        @Override
        public void onMicBtnClick() {
            Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
            // A mic state of 0 sends an unmute and 1 sends a mute; any other value sends nothing,
            // but the views below are still refreshed.
            if (stream.getBitrate() == 0) {
                //unmute
                mUserConsole.muteMic(false, mLiveRoom.roomName, stream.getStreamId());
                mBottomView.updateState(stream);
            } else if (stream.getBitrate() == 1) {
                //mute
                mUserConsole.muteMic(true, mLiveRoom.roomName, stream.getStreamId());
                mBottomView.updateState(stream);
            }
            // The host's own change rebinds the master view; anyone else's redraws the grid.
            if (stream.getStreamId().equals(mLiveRoom.roomUrl)) {
                LiveUserBean micUserBean = micUserInfos.get(stream.getStreamId());
                masterAudioView.bindData(stream, micUserBean.getNickname(), micUserBean.getHeadImg(), mUserConsole.getRole());
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDownMicBtnClick() {
            // The result comes back as LEAVE_MIC in mConsoleCallback, which restarts the pull
            // player.
            mUserConsole.leaveMic(mUserConsole.getUserId(), mLiveRoom.roomName);
        }

        @Override
        public void onCameraSwitchBtnClick() {
            Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
            // The first argument of switchCamera comes from whether the stream's height field is
            // non-zero.
            mUserConsole.switchCamera(stream.getHeight() != 0, mLiveRoom.roomName);
            mBottomView.updateState(stream);
        }

        @Override
        public void onCameraBtnClick() {
            Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
            // The first argument of muteCamera comes from whether the stream's width field is
            // non-zero; the master view or grid is then redrawn as in onMicBtnClick.
            mUserConsole.muteCamera(stream.getWidth() != 0, mLiveRoom.roomName, stream.getStreamId());
            mBottomView.updateState(stream);
            if (stream.getStreamId().equals(mLiveRoom.roomUrl)) {
                LiveUserBean micUserBean = micUserInfos.get(stream.getStreamId());
                masterAudioView.bindData(stream, micUserBean.getNickname(), micUserBean.getHeadImg(), mUserConsole.getRole());
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onMicListBtnClick() {
            // Opening the mic list hides the apply tip. In the first list the button agrees to a
            // request for the given seat; in the second it opens the management dialog for that
            // user's stream.
            removeApplyTip();
            LiveMicControlDialog dialog = new LiveMicControlDialog(NineAudioLiveActivity.this, mLiveRoom.roomName,
                    new LoadMoreListLayout.OnMicUserActionListener() {
                        @Override
                        public void onAvatarClick(String userId) {
                            getUserInfo(userId);
                        }

                        @Override
                        public void onBtnClick(String userId, int pos, int status) {
                            mUserConsole.agreeJoinMic(userId, pos, mLiveRoom.roomName);
                        }
                    },
                    new LoadMoreListLayout.OnMicUserActionListener() {
                        @Override
                        public void onAvatarClick(String userId) {
                            getUserInfo(userId);
                        }

                        @Override
                        public void onBtnClick(String userId, int status, int pos) {
                            showMicUserManagerDialog(mLiveRoom.streams.get(userId));
                        }
                    });
            dialog.show();
        }

        @Override
        public void onApplyMicBtnClick() {
            // Applies from the bottom bar without choosing a seat, passing index 0.
            mUserConsole.applyJoinMic(mLiveRoom.roomName, 0);
        }
    };

    /**
     * LiveInputView
     */
    private LiveInputView.OnSendListener liveInputViewOnClickListener = new LiveInputView.OnSendListener() {

        @Override
        public boolean onSendBtnClick(String text) {
            // Sends at most once every 3 seconds: after a send at 10000 ms, one at 12500 ms is
            // refused and lastSendTime stays at 10000, while one at 13000 ms passes. The time is
            // recorded before the risk check, so a message that is then rejected as sensitive
            // still restarts the wait.
            long now = System.currentTimeMillis();
            if (now - lastSendTime < 3000) {
                ToastUtils.showShort(NineAudioLiveActivity.this, "发送过快，请稍后再试");
                return false;
            }
            lastSendTime = now;
            checkRisk(text);
            return true;
        }
    };

    /**
     * InvitedDialog
     */
    public InvitedDialog.InvitedActionListener onLiveInvitedDialogClickListener = new InvitedDialog.InvitedActionListener() {
        @Override
        public void onAccept(int pos) {
            // Accepting needs RECORD_AUDIO. Without it, the permission dialog carries pos
            // unchanged, and mAgreeJoinMicGrantPermissionCallback passes it on without adding 1.
            if (PermissionUtils.hasPermission(NineAudioLiveActivity.this, Manifest.permission.RECORD_AUDIO)) {
                mUserConsole.agreeJoinMic(mUserConsole.getUserId(), pos, mLiveRoom.roomName);
            } else {
                new LivePermissionDialog(NineAudioLiveActivity.this, UserConsole.RoomEnum.AUDIO, mAgreeJoinMicGrantPermissionCallback, pos).show();
            }
        }

        @Override
        public void onRefuse(int pos) {
            // Refusing sends this user's own id; the seat number is not used.
            mUserConsole.refuseJoinMic(mUserConsole.getUserId(), mLiveRoom.roomName);
        }
    };

    /**
     * LiveCloseRoomCallback
     */
    private CloseRoomDialog.ConfirmCloseListener mLiveCloseRoomCallback = new CloseRoomDialog.ConfirmCloseListener() {
        @Override
        public void onConfirmCloseRoom() {
            // The result arrives as CLOSE_LIVE_ROOM in mConsoleCallback, which leaves the room and
            // opens the end page.
            mUserConsole.closeRoom(mLiveRoom.roomName);
        }
    };

    /**
     * UserInfoDialog
     */
    public LiveUserInfoDialog.UserActionListener userDialogOnClickListener = new LiveUserInfoDialog.UserActionListener() {
        @Override
        public void onKitoutBtnClick(String userId) {
            mUserConsole.kickOutRoom(userId, mLiveRoom.roomName);
        }

        @Override
        public void onPositiveBtnClick(String userId) {
            mUserConsole.inviteJoinMic(userId, 0, mLiveRoom.roomName);
        }

        @Override
        public void onAgreeBtnClick(String userId, int pos) {
            mUserConsole.agreeJoinMic(userId, pos, mLiveRoom.roomName);
        }
    };

    /**
     * MicUserControlDialog
     */
    private MicUserControlDialog.MicUserControlListener onLiveMicUserManagerDialogClickListener = new MicUserControlDialog.MicUserControlListener() {
        @Override
        public void onDownMicClick(String userId, boolean isSelf) {
            // When isSelf is true, the given userId is passed to kickOutMic; otherwise leaveMic is
            // called with this user's own id.
            if (isSelf) {
                mUserConsole.kickOutMic(userId, mLiveRoom.roomName);
            } else {
                mUserConsole.leaveMic(mUserConsole.getUserId(), mLiveRoom.roomName);
            }
        }

        @Override
        public void onMuteBtnClick(String userId, boolean isSelf) {
            // A user without a stream is ignored; the current mic state is passed along, and the
            // success handler in mConsoleCallback maps it to the new one.
            Stream stream = mLiveRoom.streams.get(userId);
            if (stream == null) return;
            mUserConsole.forceMuteMic(userId, mLiveRoom.roomName, stream.getBitrate());
        }

        @Override
        public void onDetailBtnClick(String userId, boolean isSelf) {
            getUserInfo(userId);
        }
    };

    /**
     * PermissionGrantedCallback
     */
    private final LivePermissionDialog.PermissionGrantedListener mAgreeJoinMicGrantPermissionCallback = new LivePermissionDialog.PermissionGrantedListener() {
        @Override
        public void onAllGranted(String[] deniedList, Object arg) {
            // Uses the position as the seat index unchanged.
            mUserConsole.agreeJoinMic(mUserConsole.getUserId(), (Integer) arg, mLiveRoom.roomName);
        }
    };

    /**
     * PermissionGrantedCallback
     */
    private final LivePermissionDialog.PermissionGrantedListener mApplyJoinMicGrantPermissionCallback = new LivePermissionDialog.PermissionGrantedListener() {
        @Override
        public void onAllGranted(String[] deniedList, Object arg) {
            // Adds 1 to turn the grid position into a seat index, matching the direct apply path
            // in initView.
            mUserConsole.applyJoinMic(mLiveRoom.roomName, (int) arg + 1);
        }
    };

    /**
     * getLiveAudienceList
     */
    private void requestLiveAudienceList(boolean load) {
        // Requests the first 100 viewers from offset 0. On code 0 the page size becomes
        // mCurAudienceCount and the items refresh the title view; every failure is only logged.
        ZhiyueApplication.getInstance().getLiveApi().getLiveAudienceList(
                NineAudioLiveActivity.this,
                mLiveRoom.roomName,
                0,
                100,
                new JsonResponseCallback<GetLiveAudienceListResponse>() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request get live audience list, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult())
                        );
                        if (response.isSuccess()) {
                            Logger.debug(TAG, "request get live audience list success!");
                            GetLiveAudienceListResponse bean = (GetLiveAudienceListResponse) response.getData();
                            if (bean.getCode() == 0) {
                                // The count can be at most the page size of 100 requested above,
                                // so it is the number returned, not the room's total.
                                mCurAudienceCount = bean.getData().getItems().size();
                                mTitleView.updateAudienceData(bean.getData().getItems());
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                        bean.getCode(), bean.getMessage()));
                            }
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                    response.getCode(), response.getMessage()));
                        }
                    }

                    @Override
                    public Class<GetLiveAudienceListResponse> parserResultBean() {
                        return GetLiveAudienceListResponse.class;
                    }
                }
        );
    }
}
