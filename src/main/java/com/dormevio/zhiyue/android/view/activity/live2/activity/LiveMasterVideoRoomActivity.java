/*
 * Runs one live video room screen for either the host, who publishes camera tracks, or a viewer,
 * who plays the pulled stream. onCreate binds the views, builds the chat list and keyboard
 * watcher, then builds the user console, live room and chat-room core from the intent's role, room
 * type and response data, and links them together. Room events, chat messages and console results
 * come back through callbacks and update the chat list, title bar and bottom bar. Text messages
 * pass a send throttle and a server-side sensitive-word check before going out. Page exposure,
 * stay time and button taps are reported as tracking events.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.live.KeyboardHeightPopupWindow;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveChatRoomListAdapter;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveAudienceListResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveUserInfoResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.LiveCheckRiskResponse;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.message.bean.CommandMessageBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CloseLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole.RoleEnum;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole.RoomEnum;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import callback.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;

import app.live.dialog.AudienceListDialog;
import app.live.dialog.CloseRoomDialog;
import app.live.dialog.InvitedDialog;
import app.live.dialog.LiveUserInfoDialog;
import app.live.dialog.LiveWarnDialog;
import app.live.dialog.MicUserControlDialog;

import liveroom.BaseLiveRoom;
import liveroom.CameraSwitchListener;
import liveroom.EntryMap;
import liveroom.Stream;

import app.live.LiveRoom;
import app.live.CameraController;
import app.live.TrackMuteController;

import app.livestream.TrackLayoutController;
import app.livestream.TrackMergeController;

import app.json.GsonUtils2;

import app.live.console.HostMicActions;
import app.live.console.ViewerMicActions;

import console.UserConsoleManager;

import chatroom.ChatRoomCore;

import livebase.room.control.ChatRoomManager;
import livebase.room.control.LiveRoomOperateAdapter;

import cn.dorvavia.R;

/**
 * One activity serves both the host and the viewer role, and many interface methods it implements
 * are left empty.
 */
public class LiveMasterVideoRoomActivity extends ZhiyueActivity
        implements LiveRoomMsgCallback<Message>, PLOnErrorListener, LiveRoomTitleView.TitleViewListener,
        LiveRoomBottomView.BottomViewListener, CloseRoomDialog.ConfirmCloseListener,
        LoadMoreListLayout.OnMicUserActionListener, CameraSwitchListener, MicUserControlDialog.MicUserControlListener,
        LiveUserInfoDialog.UserActionListener, InvitedDialog.InvitedActionListener, LiveInputView.OnSendListener,
        LiveRoom.MicListener, LiveWarnDialog.WarnConfirmListener,
        LoadMoreListLayout.OnAudienceListUpdateListener {

    private static final String TAG = LiveMasterVideoRoomActivity.class.getSimpleName();

    /**
     * Views looked up in initView; every later init step depends on them.
     */
    private LiveRoomTitleView mRtvLiveRoomTitle;
    private LiveRoomBottomView mRbvLiveRoomBottom;
    private LiveInputView mLiveInputView;
    private LiveFullScreenTrackView mTvFullTrack;

    private PLVideoView mVideoView;
    private RecyclerView mRvChatRoomMsg;

    /**
     * Chat-room core taken from ChatRoomManager.getInstance() and cast back to ChatRoomManager in
     * initOthers.
     */
    private ChatRoomCore<Message, LiveUserBean> mChatRoomCore;
    /**
     * Built in initLiveRoom for MASTER or AUDIENCE and used by nearly every handler, so it must
     * exist before any callback fires.
     */
    private BaseLiveRoom mLiveRoom;
    /**
     * Created in initUserConsole; holds role, current user, room id and mic actions, and performs
     * join, leave, kick, mute and camera operations.
     */
    private UserConsoleManager<LiveUserBean> mUserConsole;
    private KeyboardHeightPopupWindow mKeyboardHeightPopupWindow;
    /**
     * Created last in initOthers; the END_ROOM and risk-message handlers parse JSON with it.
     */
    private Gson mJson;
    private LiveRoomOperateAdapter mOperateCallback;
    private LiveChatRoomListAdapter mChatRoomMsgAdapter;

    /**
     * Backing list of the chat adapter; onRecvChatMsg keeps it at no more than 30 entries by
     * dropping the oldest.
     */
    private List<Message> mChatMsgData;
    /**
     * Audience size last known from the join data or the audience-list request; entry messages
     * only trigger a refresh while it is below 4.
     */
    private int mCurAudienceCount;
    /**
     * Time of the last accepted send; it starts at 0, so the first send always passes the 3-second
     * throttle.
     */
    private long lastSendTime;
    /**
     * Set on every onResume, so the duration reported in onStop covers only the latest visible
     * period.
     */
    private long pageStartTime;
    /**
     * Mic users keyed by user id and position; the host is stored at index 0 in initUserConsole,
     * and initLiveRoom reads that entry back.
     */
    private EntryMap<LiveUserBean> mMicUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views first, since the chat list, keyboard watcher and role setup use
        // them; init builds mLiveRoom, which the exposure report reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_master_video_room);

        initView();
        initChatRoomView();
        initKeyBoardHeightMeasure();
        init();
        initListener();
        onPageExposureTrack(mLiveRoom.roomName, mLiveRoom.roomUrl);
    }

    @Override
    public void onDestroy() {
        // Releases the room, stops playback if the video view exists, and closes the
        // keyboard-height popup started in initKeyBoardHeightMeasure.
        super.onDestroy();
        mLiveRoom.release();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        mKeyboardHeightPopupWindow.close();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keep-screen-on flag is set here and cleared in onStop, so it applies only while the
        // activity is started.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Example: resumed at 10,000 ms and stopped at 70,000 ms gives "60000".
        long pageDuration = System.currentTimeMillis() - pageStartTime;
        // 上报在页停留时间(单位ms)
        onPageDurationTrack(mLiveRoom.roomName, mLiveRoom.roomUrl, String.valueOf(pageDuration));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Room pause and resume follow the activity's visibility.
        mLiveRoom.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        mLiveRoom.resume();
    }

    private void initListener() {
        mRtvLiveRoomTitle.setOnLiveRoomTitleViewListener(this);
        mRbvLiveRoomBottom.setOnBottomViewClickListener(this);
        mLiveInputView.setListener(this);
    }

    /**
     * Map and operate callback must exist before initUserConsole stores the host into mMicUserInfo
     * and initChatRoom registers the callback.
     */
    private void init() {
        mMicUserInfo = new EntryMap<>();
        // 聊天室操作回调
        mOperateCallback = new LiveRoomOperateAdapter() {
            @Override
            public void onRoomOperate(String roomId, String liveId, String data, LiveRoomOperateCallback.RoomOperate operate) {
                // Only room operations are acted on; mic, mute and other operations just go to the
                // adapter's default handling.
                super.onRoomOperate(roomId, liveId, data, operate);
                switch (operate) {
                    case KICK_OUT_ROOM:
                        // Being kicked tells the console, returns RESULT_OK to the caller and
                        // closes the screen.
                        mUserConsole.kickOutLiveRoom(mLiveRoom.roomName);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case END_ROOM:
                        // The data string is JSON for LiveRoomCloseBean, which is handed on to the
                        // end screen.
                        LiveRoomCloseBean bean = mJson.fromJson(data, LiveRoomCloseBean.class);
                        startLiveRoomEndActivity(bean);
                        break;
                    case FORCE_END_ROOM:
                        // Passing true makes this a final warning; confirming it leaves the room
                        // through onWarnConfirm.
                        new LiveWarnDialog(LiveMasterVideoRoomActivity.this, true, data, LiveMasterVideoRoomActivity.this).show();
                        break;
                    case ENTER_ROOM:
                        // The Handler binds to the looper of the thread running this callback, and
                        // the notice is added one second after entering.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The safety notice is only added to the local list with extra
                                // {"type":1}; it is never sent through the room handle.
                                TextMessage msg = TextMessage.obtain("请大家注意财产安全，谨防网络诈骗。");
                                try {
                                    msg.setExtra(new JSONObject()
                                            .put("type", 1)
                                            .toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mChatMsgData.add(
                                        Message.obtain(((LiveRoom) mLiveRoom).imRoomId, Conversation.ConversationType.CHATROOM, msg));
                                // 有一条新消息  通知UI更新
                                mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
                                // Adds the notice at the end of the list without the 30-entry trim
                                // that onRecvChatMsg applies.
                                mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
                            }
                        }, 1000);
                        break;
                }
            }

            @Override
            public void onMicOperate(String userId, int status, String data, LiveRoomOperateCallback.MicOperate operate) {
                super.onMicOperate(userId, status, data, operate);
            }

            @Override
            public void onMuteOperate(String userId, String publicMute, LiveRoomOperateCallback.MuteOperate operate) {
                super.onMuteOperate(userId, publicMute, operate);
            }

            @Override
            public void onOtherOperate(String userId, String data, LiveRoomOperateCallback.OtherOperate operate) {
                super.onOtherOperate(userId, data, operate);
            }
        };
        // ROLE_TYPE is expected to be MASTER or AUDIENCE, and DATA is cast to
        // CreateLiveRoomResponse for a host or JoinLiveRoomResponse for a viewer.
        RoleEnum roleType = (RoleEnum) getIntent().getSerializableExtra("ROLE_TYPE");
        RoomEnum roomType = (RoomEnum) getIntent().getSerializableExtra("ROOM_TYPE");
        Serializable data = getIntent().getSerializableExtra("DATA");

        // Order matters: the console must exist before initLiveRoom reads its role and passes it
        // into the room, and the room must exist before initOthers links everything to it.
        initChatRoom();
        initUserConsole(roleType, data);
        initLiveRoom(roomType, data);
        initOthers(data);
    }

    /**
     * Sets up the video surface for the role, then wires the room into the chat core, operate
     * callback and console and joins it.
     */
    private void initOthers(Serializable data) {
        if (mUserConsole.getRole() == RoleEnum.MASTER) {
            CreateLiveRoomResponse responseData = (CreateLiveRoomResponse) data;
            // A host sees its own tracks in the full-screen track view through the room's engine,
            // not in the player.
            mVideoView.setVisibility(View.GONE);
            mRtvLiveRoomTitle.setTitleData(responseData.getData().getHomeUser(), null, RoleEnum.MASTER);
            mTvFullTrack.setEngine(((LiveRoom) mLiveRoom).engine);
        } else if (mUserConsole.getRole() == RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse responseData = (JoinLiveRoomResponse) data;
            mTvFullTrack.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            // A viewer plays the room's pull-flow address and reports player errors to onError.
            mVideoView.setVideoPath(responseData.getData().getRoom().getPullFlow());
            mVideoView.setOnErrorListener(this);
            mVideoView.start();
            mRtvLiveRoomTitle.setTitleData(responseData.getData().getRoom().getHomeUser(), responseData.getData().getRoom().getViewers(),
                    RoleEnum.AUDIENCE);
            // The initial audience count is the size of the viewer list from the join response.
            mCurAudienceCount = responseData.getData().getRoom().getViewers().size();
        }
        ((ChatRoomManager) mChatRoomCore).setRoomManager(mLiveRoom);
        mOperateCallback.setRoomManager(mLiveRoom);
        mUserConsole.setLiveRoom(mLiveRoom);
        // Joins as the console's own user with 0 as the second argument.
        mUserConsole.joinRoom(mUserConsole.getUser().getUserId(), 0);
        // The bottom bar gets the sub-role from getSubRole, ANCHOR for a host and VIEWER
        // otherwise, and its first state from this user's stream.
        mRbvLiveRoomBottom.setRoomAndRole(mLiveRoom.roomType, getSubRole(mUserConsole.getRole()));
        mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getUserId()));

        mJson = new Gson();
    }

    private void initChatRoom() {
        // Registers this activity for messages and mOperateCallback for room operations;
        // mOperateCallback is already built by init at this point.
        mChatRoomCore = ChatRoomManager.getInstance();
        mChatRoomCore.register(this, mOperateCallback);
    }

    private void initLiveRoom(RoomEnum roomType, Serializable data) {
        if (mUserConsole.getRole() == RoleEnum.MASTER) {
            CreateLiveRoomResponse responseData = (CreateLiveRoomResponse) data;
            // A host's room is created with its room token and entered at once, then given the
            // camera, track-mute, merge and layout controllers, all driven by the same engine.
            mLiveRoom = new LiveRoom(
                    responseData.getData().getId(), responseData.getData().getRcRoomId(), responseData.getData().getHomeUser().getUserId(), roomType,
                    responseData.getData().getRoomToken(), new ArrayList<>(), mUserConsole);
            mLiveRoom.enterRoom();
            mLiveRoom.setPublishController(new CameraController(((LiveRoom) mLiveRoom).engine));
            mLiveRoom.setSubscribeController(new TrackMuteController(((LiveRoom) mLiveRoom).engine));
            mLiveRoom.setMergeListener(new TrackMergeController(((LiveRoom) mLiveRoom).engine));
            // The layout controller starts from the first stream and the host entry at index 0 of
            // mMicUserInfo.
            mLiveRoom.setPublishListener(
                    new TrackLayoutController(mTvFullTrack, new ArrayList<>(), mLiveRoom.streams.getByIndex(0),
                            mMicUserInfo.getByIndex(0)));
        } else if (mUserConsole.getRole() == RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse responseData = (JoinLiveRoomResponse) data;
            // A viewer's room gets an empty token and is not entered here, because playback goes
            // through the video view instead.
            mLiveRoom = new LiveRoom(
                    responseData.getData().getRoom().getId(), responseData.getData().getRoom().getRcRoomId(),
                    responseData.getData().getRoom().getHomeUser().getUserId(),
                    roomType, "", new ArrayList<>(), mUserConsole);
        }
        // Both roles share the chat-room core as the room handle; checkRisk later sends text
        // through it.
        mLiveRoom.setRoomHandle(mChatRoomCore);
    }

    private void initUserConsole(RoleEnum roleType, Serializable data) {
        if (roleType == RoleEnum.MASTER) {
            CreateLiveRoomResponse responseData = (CreateLiveRoomResponse) data;
            // The host console takes the room token and the home user as its own user, and records
            // that user at position 0 of mMicUserInfo.
            mUserConsole = new UserConsoleManager<LiveUserBean>() {
            };
            mUserConsole.setMicActions(new HostMicActions());
            mUserConsole.setRoomToken(responseData.getData().getRoomToken());
            mUserConsole.setUser(responseData.getData().getHomeUser());
            mUserConsole.setUserId(responseData.getData().getHomeUser().getUserId());
            mUserConsole.setRoomId(responseData.getData().getId());
            mMicUserInfo.put(responseData.getData().getHomeUser().getUserId(), 0, responseData.getData().getHomeUser());
        } else if (roleType == RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse responseData = (JoinLiveRoomResponse) data;
            // The viewer console uses the self user from the join response and no room token.
            mUserConsole = new UserConsoleManager<LiveUserBean>() {
            };
            mUserConsole.setMicActions(new ViewerMicActions());
            mUserConsole.setUser(responseData.getData().getRoom().getSelfUser());
            mUserConsole.setUserId(responseData.getData().getRoom().getSelfUser().getUserId());
            mUserConsole.setRoomId(responseData.getData().getRoom().getId());
        }
        // Role and callback are set for both branches; everything later reads the role back
        // through getRole().
        mUserConsole.setRole(roleType);
        mUserConsole.setCallback(mConsoleCallback);
    }

    private void initChatRoomView() {
        LinearLayoutManager mChatRoomLlm = new LinearLayoutManager(this);
        mChatRoomLlm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvChatRoomMsg.setLayoutManager(mChatRoomLlm);
        // The capacity of 30 matches the cap kept by onRecvChatMsg.
        mChatMsgData = new ArrayList<>(30);
        mChatRoomMsgAdapter = new LiveChatRoomListAdapter(mChatMsgData);
        // Tapping a user in a chat line loads that user's profile and then shows the info dialog.
        mChatRoomMsgAdapter.setCommonTextClickListener(bean -> {
            getUserInfo(bean.getUserId());
        });
        mRvChatRoomMsg.setAdapter(mChatRoomMsgAdapter);
    }

    private void initKeyBoardHeightMeasure() {
        mKeyboardHeightPopupWindow = new KeyboardHeightPopupWindow(this);
        mKeyboardHeightPopupWindow.setKeyboardHeightObserver(height -> {
            // Heights above 100 dp count as an open keyboard; the input view is lifted by the
            // keyboard height, shown, and given the bottom bar's current text. Anything smaller
            // hides it.
            if (height > DensityUtils.dp2px(this, 100.0F)) {
                ((ViewGroup.MarginLayoutParams) mLiveInputView.getLayoutParams()).setMargins(0, 0, 0, height);
                mLiveInputView.requestLayout();
                mLiveInputView.setVisibility(View.VISIBLE);
                mLiveInputView.setInputText(mRbvLiveRoomBottom.getInputText());
            } else {
                mLiveInputView.setVisibility(View.GONE);
            }
        });

        // Started through post so the watcher begins only after the bottom view is attached to the
        // window.
        mRbvLiveRoomBottom.post(() -> {
            mKeyboardHeightPopupWindow.start();
        });
    }

    private void initView() {
        mRtvLiveRoomTitle = findViewById(R.id.rtv_live_room_title);
        mRbvLiveRoomBottom = findViewById(R.id.rbv_live_room_bottom);
        mVideoView = findViewById(R.id.lvv_video_view);
        mRvChatRoomMsg = findViewById(R.id.crl_chat_room_msg);
        mLiveInputView = findViewById(R.id.liv_input_text);
        mTvFullTrack = findViewById(R.id.tv_live_full_screen_track);
    }

    /**
     * The dialog is shown before bindUser fills it; the fourth flag is true when the user id
     * equals mLiveRoom.roomUrl.
     */
    private void showUserInfoDialog(LiveUserBean bean) {
        LiveUserInfoDialog liveUserInfo = new LiveUserInfoDialog(LiveMasterVideoRoomActivity.this);
        liveUserInfo.setListener(LiveMasterVideoRoomActivity.this);
        liveUserInfo.show();
        liveUserInfo.bindUser(bean, false, false, bean.getUserId().equals(mLiveRoom.roomUrl), getSubRole(mUserConsole.getRole()));
    }

    /**
     * Field initializer, so the callback exists before onCreate passes it to the console.
     */
    private final UserConsoleCallback mConsoleCallback = new UserConsoleCallback() {
        @Override
        public void onUserAction(UserConsoleCallback.UserActionEnum action, Object data) {
            // 按动作枚举的序号分发
            switch (action.ordinal()) {
                case 1:
                    // Ordinal 1 carries a CloseLiveRoomResponse, whose data opens the end screen.
                    CloseLiveRoomResponse leaveData = (CloseLiveRoomResponse) data;
                    startLiveRoomEndActivity(leaveData.getData());
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                    // Ordinals 12 to 15 only refresh the bottom bar from this user's current
                    // stream.
                    mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getUser().getUserId()));
                    break;
            }
        }

        @Override
        public void onUserActionResult(UserConsoleCallback.UserActionEnum action, int code, String reason) {

        }
    };

    @Override
    public boolean onSendBtnClick(String inputText) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: last send at 10,000 ms, tap at 12,500 ms gives a gap of 2,500, under 3,000, so
        // a toast shows and false is returned.
        if ((currentTimeMillis - lastSendTime) < 3 * 1000) {
            ToastUtils.showShort(this, "发送过快，请稍后再试");
            return false;
        }
        // The time is recorded before the risk check, so a message rejected as sensitive still
        // starts the 3-second wait.
        lastSendTime = currentTimeMillis;
        checkRisk(inputText);
        return true;
    }

    /**
     * Sends the text only after the server check; the chat line itself is added later by
     * onSendMsgResult.
     */
    private void checkRisk(String content) {
        ZhiyueApplication.getInstance().getApi().checkSensitive(this, content, new JsonResponseCallback<LiveCheckRiskResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request check risk, url: %s, params: %s, result: %s", response.getUrl(), response.getParams(),
                        response.getResult()));
                if (response.isSuccess()) {
                    LiveCheckRiskResponse riskResponse = (LiveCheckRiskResponse) response.getData();
                    // Code 0 means the check ran; true data flags sensitive content, and false
                    // sends the text and clears the bottom bar's input.
                    if (riskResponse.getCode() == 0) {
                        if (riskResponse.getData()) {
                            ToastUtils.showShort(LiveMasterVideoRoomActivity.this, "发送失败，含有敏感词");
                        } else {
                            mLiveRoom.getRoomHandle().sendTextMessage(content);
                            mRbvLiveRoomBottom.setText("");
                        }
                    } else {
                        // A non-zero code shows the server's message, and a failed request shows
                        // the HTTP response's message.
                        ToastUtils.showShort(LiveMasterVideoRoomActivity.this, riskResponse.getMessage());
                    }
                } else {
                    ToastUtils.showShort(LiveMasterVideoRoomActivity.this, response.getMessage());
                }
            }

            @Override
            public Class<LiveCheckRiskResponse> parserResultBean() {
                return LiveCheckRiskResponse.class;
            }
        });
    }

    private RoleEnum getSubRole(RoleEnum roleEnum) {
        if (roleEnum == RoleEnum.MASTER) {
            return RoleEnum.ANCHOR;
        } else {
            return RoleEnum.VIEWER;
        }
    }

    @Override
    public void onMicBtnClick() {
        Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
        // A bitrate of 0 unmutes the mic and 1 mutes it; any other value does nothing.
        if (stream.getBitrate() == 0) {
            mUserConsole.setMicMuted(false, mLiveRoom.roomName, stream.getStreamId());
        } else if (stream.getBitrate() == 1) {
            mUserConsole.setMicMuted(true, mLiveRoom.roomName, stream.getStreamId());
        }
    }

    @Override
    public void onCameraBtnClick() {
        Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
        // A non-zero stream width passes true as the mute flag.
        mUserConsole.setCameraMuted(stream.getWidth() != 0, mLiveRoom.roomName, stream.getStreamId());
    }

    @Override
    public void onCameraSwitchBtnClick() {
        Stream stream = mLiveRoom.streams.get(mUserConsole.getUserId());
        // Switching is skipped whenever the width is non-zero; otherwise a non-zero height is
        // passed as the flag.
        if (stream.getWidth() != 0) {
            return;
        }
        mUserConsole.switchCamera(stream.getHeight() != 0, mLiveRoom.roomName);
    }

    @Override
    public void onCameraSwitchDone(boolean front, boolean middle) {

    }

    @Override
    public void onCameraSwitchError(String des) {

    }

    @Override
    public void onAvatarClick(String userId) {
        getUserInfo(userId);
    }

    @Override
    public void onClickAudienceList() {
        // Shows viewers for the sub-role; this activity receives list updates to refresh the title
        // bar and avatar taps to open profiles.
        AudienceListDialog audienceListDialog = new AudienceListDialog(this, mLiveRoom.roomName, getSubRole(mUserConsole.getRole()), 2);
        audienceListDialog.setUpdateListener(this);
        audienceListDialog.setAvatarListener(this);
        audienceListDialog.show();
    }

    @Override
    public void onClickMasterInfo(String userId) {
        // Loads the profile and also reports an "anchor" tap event.
        getUserInfo(userId);
        onMasterInfoClickTrack(mLiveRoom.roomName, mLiveRoom.roomUrl);
    }

    @Override
    public void onClickExitRoom() {
        // The exit tap is reported before either branch runs.
        onExitBtnClickTrack(mLiveRoom.roomName, mLiveRoom.roomUrl);
        // A host must confirm through CloseRoomDialog, which leads to onConfirmCloseRoom, while a
        // viewer kicks itself out through the console and closes at once.
        if (mUserConsole.getRole() == RoleEnum.MASTER) {
            CloseRoomDialog dialog = new CloseRoomDialog(this);
            dialog.setListener(this);
            dialog.show();
        } else {
            mUserConsole.kickOutLiveRoom(mLiveRoom.roomName);
            finish();
        }
    }

    @Override
    public void onConfirmCloseRoom() {
        // Leaves through the console; ending the screen waits for the console callback with
        // ordinal 1.
        mUserConsole.leaveRoom(mLiveRoom.roomName);
    }

    @Override
    public void OnMicUserKickedOut() {

    }

    @Override
    public void onAccept(int position) {

    }

    @Override
    public void onRefuse(int position) {

    }

    @Override
    public void onBtnClick(String userId, int roomType, int position) {
    }

    @Override
    public void onDownMicClick(String userId, boolean isUpMic) {
    }

    @Override
    public void onMuteBtnClick(String userId, boolean isMic) {
    }

    @Override
    public void onDetailBtnClick(String userId, boolean isMic) {
    }

    /**
     * The kick-out from the user info dialog is the only dialog action here that does anything.
     */
    @Override
    public void onKitoutBtnClick(String userId) {
        mUserConsole.kickOutUser(userId, mLiveRoom.roomName);
    }

    @Override
    public void onApplyMicBtnClick() {
    }

    @Override
    public void onMicListBtnClick() {
    }

    @Override
    public void onPositiveBtnClick(String userId) {
    }

    @Override
    public void onAgreeBtnClick(String userId, int roomType) {
    }

    @Override
    public void onDownMicBtnClick() {
    }

    @Override
    public void onMicUserLeftEvent() {

    }

    /**
     * Errors are only logged, by kind of failure, and false is always returned.
     */
    @Override
    public boolean onError(int errorCode) {
        switch (errorCode) {
            case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                Logger.log(TAG, "网络异常");
                break;
            case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                Logger.log(TAG, "播放器打开失败，请确认是否在推流！");
                break;
            default:
                Logger.log(TAG, "PlayerError Code: " + errorCode);
                break;
        }
        return false;
    }

    /**
     * Passes the close data on to the end screen and closes this one, so back navigation skips the
     * room.
     */
    private void startLiveRoomEndActivity(LiveRoomCloseBean data) {
        Intent intent = new Intent(this, LiveRoomEndActivity.class);
        intent.putExtra("LIVE_ROOM_END_DATA", data);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWarnConfirm(boolean isFinalWarn) {
        // Only a final warning, from FORCE_END_ROOM, makes the user leave; a risk warning just
        // closes.
        if (isFinalWarn) {
            mUserConsole.leaveRoom(mLiveRoom.roomName);
        }
    }

    @Override
    public void onRecvChatMsg(Message newMsg) {

        // At 30 entries the oldest is removed first, so adding keeps the list at 30.
        if (mChatMsgData.size() >= 30) {
            mChatMsgData.remove(0);
            mChatRoomMsgAdapter.notifyItemRemoved(0);
        }
        mChatMsgData.add(newMsg);
        // 有一条新消息  通知UI更新
        mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
        mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
        // Content is cast to TextMessage; an entry notice refreshes the audience list only while
        // fewer than 4 viewers are known. Example: count 3 triggers a request, and a reply with 20
        // items sets the count to 20, which stops further refreshes.
        if (((TextMessage) newMsg.getContent()).getContent().contains("进入直播间") && mCurAudienceCount < 4) {
            requestLiveAudienceList();
        }
    }

    @Override
    public void onRecvRiskMsg(Message newMsg) {
        // A risk message is a CommandMessage whose JSON data gives the warning text, shown as a
        // non-final warning.
        CommandMessageBean bean = mJson.fromJson(((CommandMessage) newMsg.getContent()).getData(), CommandMessageBean.class);
        new LiveWarnDialog(LiveMasterVideoRoomActivity.this, false, bean.getMsg(), this).show();
    }

    @Override
    public void onSendMsgResult(boolean success, LiveRoomMsgCallback.Error error, Message msg) {
        // Only successful text sends are added, so a user's own lines appear after the send is
        // confirmed.
        if (success && msg.getContent() instanceof TextMessage) {
            mChatMsgData.add(msg);
            mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
            mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
        }
    }

    private void getUserInfo(String userId) {
        // Looks up the user in this room and shows the info dialog on code 0; otherwise a toast
        // shows the error.
        ZhiyueApplication.getInstance().getApi().getLiveUserInfo(this, mLiveRoom.roomName, userId, new JsonResponseCallback<GetLiveUserInfoResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request get live user info, url: %s, params: %s, result: %s", response.getUrl(), response.getParams(),
                        response.getResult()));
                if (response.isSuccess()) {
                    GetLiveUserInfoResponse userInfoResponse = (GetLiveUserInfoResponse) response.getData();
                    if (userInfoResponse.getCode() == 0) {
                        LiveUserBean bean = userInfoResponse.getData();
                        showUserInfoDialog(bean);
                    } else {
                        ToastUtils.showShort(LiveMasterVideoRoomActivity.this, userInfoResponse.getMessage());
                    }
                } else {
                    ToastUtils.showShort(LiveMasterVideoRoomActivity.this, response.getMessage());
                }
            }

            @Override
            public Class<GetLiveUserInfoResponse> parserResultBean() {
                return GetLiveUserInfoResponse.class;
            }
        });
    }

    // 查询直播间观众列表
    private void requestLiveAudienceList() {
        // Fetches the first page of up to 20 viewers; the item count becomes the new audience
        // count, and the title bar is updated.
        ZhiyueApplication.getInstance().getApi().getLiveAudienceList(this, mLiveRoom.roomName, 0, 20, new JsonResponseCallback<GetLiveAudienceListResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request get live audience list, url: %s, params: %s, result: %s", response.getUrl(), response.getParams(),
                        response.getResult()));
                if (response.isSuccess()) {
                    Logger.log(TAG, "request get live audience list success!");
                    GetLiveAudienceListResponse audienceListResponse = (GetLiveAudienceListResponse) response.getData();
                    if (audienceListResponse.getCode() == 0) {
                        mCurAudienceCount = audienceListResponse.getData().getItems().size();
                        mRtvLiveRoomTitle.updateAudienceData(audienceListResponse.getData().getItems());
                    } else {
                        // Failures are only logged and leave the count and title bar as they were.
                        Logger.log(TAG,
                                String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                        audienceListResponse.getCode(), audienceListResponse.getMessage()));
                    }
                } else {
                    Logger.log(TAG, String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<GetLiveAudienceListResponse> parserResultBean() {
                return GetLiveAudienceListResponse.class;
            }
        });
    }

    @Override
    public void onAudienceListUpdate(List<LiveMicUserBean> data) {
        // Updates from the audience dialog refresh the title bar but not mCurAudienceCount.
        mRtvLiveRoomTitle.updateAudienceData(data);
    }

    /**
     * Not calling super swallows the back key, so the room can only be left through the exit
     * button or a room event.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the event for page "livevideo" with action "exitliving", carrying the room name and
     * room URL, and reports it as JSON.
     */
    private void onExitBtnClickTrack(String roomId, String liveId) {
        EventInfoBean infoBean = new EventInfoBean();
        infoBean.setT("900029");
        EiSourceBean sourceBean = new EiSourceBean();
        sourceBean.setPage("livevideo");
        sourceBean.setCe("exitliving");
        infoBean.setS(sourceBean);
        EiDataBean dataBean = new EiDataBean();
        dataBean.setRoomId(roomId);
        dataBean.setLiveId(liveId);
        infoBean.setD(dataBean);
        new EventReporter().report("1", "10018", GsonUtils2.toJson(infoBean));
    }

    /**
     * Same event shape as the exit report, with action "anchor".
     */
    private void onMasterInfoClickTrack(String roomId, String liveId) {
        EventInfoBean infoBean = new EventInfoBean();
        infoBean.setT("900029");
        EiSourceBean sourceBean = new EiSourceBean();
        sourceBean.setPage("livevideo");
        sourceBean.setCe("anchor");
        infoBean.setS(sourceBean);
        EiDataBean dataBean = new EiDataBean();
        dataBean.setRoomId(roomId);
        dataBean.setLiveId(liveId);
        infoBean.setD(dataBean);
        new EventReporter().report("1", "10018", GsonUtils2.toJson(infoBean));
    }

    /**
     * Page-level event with no action field; it is sent once, from onCreate.
     */
    private void onPageExposureTrack(String roomId, String liveId) {
        EventInfoBean infoBean = new EventInfoBean();
        infoBean.setT("900029");
        EiSourceBean sourceBean = new EiSourceBean();
        sourceBean.setPage("livevideo");
        infoBean.setS(sourceBean);
        EiDataBean dataBean = new EiDataBean();
        dataBean.setRoomId(roomId);
        dataBean.setLiveId(liveId);
        infoBean.setD(dataBean);
        new EventReporter().report("2", "10018", GsonUtils2.toJson(infoBean));
    }

    /**
     * Page-level event that adds the stay time in milliseconds as a string; it is sent from each
     * onStop.
     */
    private void onPageDurationTrack(String roomId, String liveId, String duration) {
        EventInfoBean infoBean = new EventInfoBean();
        infoBean.setT("900029");
        EiSourceBean sourceBean = new EiSourceBean();
        sourceBean.setPage("livevideo");
        infoBean.setS(sourceBean);
        EiDataBean dataBean = new EiDataBean();
        dataBean.setDuration(duration);
        dataBean.setRoomId(roomId);
        dataBean.setLiveId(liveId);
        infoBean.setD(dataBean);
        new EventReporter().report("4", "10018", GsonUtils2.toJson(infoBean));
    }
}
