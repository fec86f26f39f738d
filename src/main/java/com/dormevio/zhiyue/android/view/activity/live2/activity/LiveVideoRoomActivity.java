/*
 * Runs one video live room screen for three roles. The host publishes through the room engine.
 * Audience members watch a pulled stream in a PLVideoView. Mic users are audience members admitted
 * to the mic, who switch over to engine tracks. init reads the role, room type and server response
 * from the Intent, then builds the chat room, the user console, the BaseLiveRoom and the view
 * state in that order; these all share mMicUserInfo and mLiveRoom.streams. Room and chat events
 * arrive through mOperateCallback and the LiveRoomMsgCallback methods, and results of the local
 * user's own actions come back through mConsoleCallback. Both paths update the full-screen track,
 * the seven thumbnail views and the bottom bar, and mic changes swap the console's role and action
 * set.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import permission.PermissionUtils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.live.KeyboardHeightPopupWindow;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveChatRoomListAdapter;
import com.dormevio.zhiyue.android.view.activity.live2.model.ExchangeVideoBean;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveAudienceListResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveUserInfoResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.LiveCheckRiskResponse;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveMicUserTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveUserView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CloseLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinMicResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;
import com.google.gson.Gson;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import callback.JsonResponseCallback;

import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.dialog.AudienceListDialog;
import app.live.dialog.CloseRoomDialog;
import app.live.dialog.InvitedDialog;
import app.live.dialog.LiveMicControlDialog;
import app.live.dialog.LivePermissionDialog;
import app.live.dialog.LiveUserInfoDialog;
import app.live.dialog.MicUserControlDialog;

import app.live.console.HostMicActions;
import app.live.console.SpeakerMicActions;
import app.live.console.ViewerMicActions;

import app.live.LiveRoom;
import app.live.CameraController;
import app.live.TrackMuteController;

import app.livestream.TrackLayoutController;
import app.livestream.TrackMergeController;

import liveroom.BaseLiveRoom;
import liveroom.CameraSwitchListener;
import liveroom.EntryMap;
import liveroom.Stream;

import livebase.room.control.ChatRoomManager;
import livebase.room.control.LiveRoomOperateAdapter;

import chatroom.ChatRoomCore;

import console.UserConsoleManager;

/**
 * Acts as the listener for most of its own widgets and dialogs, so many overrides below are view
 * or dialog callbacks rather than lifecycle methods; what most of them do depends on
 * mUserConsole.getRole().
 */
public class LiveVideoRoomActivity extends ZhiyueActivity
        implements LiveRoomMsgCallback<Message>, PLOnErrorListener, LiveRoomTitleView.TitleViewListener,
        LiveRoomBottomView.BottomViewListener,
        CloseRoomDialog.ConfirmCloseListener,
        LoadMoreListLayout.OnMicUserActionListener,
        CameraSwitchListener, MicUserControlDialog.MicUserControlListener,
        LiveUserInfoDialog.UserActionListener, InvitedDialog.InvitedActionListener,
        LiveInputView.OnSendListener,
        LiveRoom.MicListener {

    private static final String TAG = com.dormevio.zhiyue.android.view.activity.live2.activity.LiveVideoRoomActivity.class.getSimpleName();

    private LiveRoomTitleView mRtvLiveRoomTitle;
    private LiveRoomBottomView mRbvLiveRoomBottom;
    private LiveUserView mLuvCurUser;
    private PLVideoView mVideoView;
    private KeyboardHeightPopupWindow mKeyboardHeightPopupWindow;
    /**
     * Container whose measured height drives the size and position of every thumbnail and of the
     * current-user label.
     */
    private ConstraintLayout mClLiveTrackContainer;
    private RecyclerView mRvChatRoomMsg;
    private LiveInputView mLiveInputView;
    /**
     * Large track view; its getCurUserId is the user treated as the main video in every selection,
     * mute and layout check in this class.
     */
    private LiveFullScreenTrackView mTvFullTrack;
    private LiveMicUserTrackView mTvTrackA;
    private LiveMicUserTrackView mTvTrackB;
    private LiveMicUserTrackView mTvTrackC;
    private LiveMicUserTrackView mTvTrackD;
    private LiveMicUserTrackView mTvTrackE;
    private LiveMicUserTrackView mTvTrackF;
    private LiveMicUserTrackView mTvTrackG;

    /**
     * Thumbnails A to G in that order; position i shows the i-th entry of
     * mMicUserInfo.sortedIndices(), so the layout loops assume at most seven mic entries.
     */
    private List<LiveMicUserTrackView> mTrackViewList;

    private ChatRoomCore<Message, LiveUserBean> mChatRoomCore;
    /**
     * Message list backing the chat adapter; the receive handlers cap it at 30 by dropping the
     * oldest entry before appending.
     */
    private List<Message> mChatMsgData;
    private LiveChatRoomListAdapter mChatRoomMsgAdapter;

    /**
     * Created in initLiveRoom and registered on the room as its publish listener; it swaps and
     * clears the engine-backed track views.
     */
    private TrackLayoutController mLiveVideoRoomTrackLayoutController;
    /**
     * Created in initLiveRoom as the room's merge listener; requestExchangeVideo tells it the new
     * main user.
     */
    private TrackMergeController mLiveVideoRoomMergeController;

    /**
     * Assigned in initLiveRoom; most handlers cast it to LiveRoom to reach engine, imRoomId and
     * micListener.
     */
    private BaseLiveRoom mLiveRoom;
    private UserConsoleManager<LiveUserBean> mUserConsole;
    /**
     * Mic users stored by user id together with mic index; the order returned by sortedIndices()
     * decides which thumbnail each one occupies.
     */
    private EntryMap<LiveUserBean> mMicUserInfo;
    /**
     * Room, mic, other and mute events from the chat room are dispatched here; it is built at the
     * top of init because initChatRoom passes it on.
     */
    private LiveRoomOperateAdapter mOperateCallback;
    // 申请上麦权限回调
    private LivePermissionDialog.PermissionGrantedListener mApplyJoinMicGrantPermissionCallback;
    // 接受连麦权限回调
    private LivePermissionDialog.PermissionGrantedListener mAgreeJoinMicGrantPermissionCallback;
    /**
     * Assigned only at the end of initOthers; the operate callbacks that parse JSON extras depend
     * on it being set by then.
     */
    private Gson mJson;

    /**
     * Inflated lazily by showApplyTip and added to the content root once, then only shown or
     * hidden.
     */
    private TextView mApplyTipView;

    /**
     * Time in ms of the last accepted send; it starts at 0, so the first send always passes the
     * 3-second check.
     */
    private long lastSendTime;
    /**
     * Count from the last successful audience list fetch; onRecvChatMsg refetches only while it is
     * below 4.
     */
    private int mCurAudienceCount;

    /**
     * Single invite dialog reused by showInvitedDialog and created on first use.
     */
    private InvitedDialog mLiveInviteDialog;

    /**
     * Converts the server's mic user list plus the host into Stream objects for the room,
     * registering each user in mMicUserInfo along the way. The Stream fields carry status values
     * rather than media data: frame rate holds the mic status, width the mic index and height the
     * video status. The host is appended last and its width is left unset.
     */
    private List<Stream> generateMicUsers(List<LiveMicUserBean> users, LiveMicUserBean master) {
        List<Stream> micUsers = new ArrayList<>();

        for (LiveMicUserBean user : users) {
            Stream<LiveUserBean> stream = new Stream<>(user.getUserId());
            stream.setFrameRate(user.getMicStatus());
            stream.setWidth(user.getIndex());
            stream.setHeight(user.getVideoStatus());
            micUsers.add(stream);
            // Each user is stored under both its id and its mic index, so later lookups by either
            // key find the same bean.
            mMicUserInfo.put(user.getUserId(), user.getIndex(), user);
        }

        Stream<LiveUserBean> stream = new Stream<>(master.getUserId());
        stream.setFrameRate(master.getMicStatus());
        stream.setHeight(master.getVideoStatus());
        micUsers.add(stream);
        mMicUserInfo.put(master.getUserId(), master.getIndex(), master);

        return micUsers;
    }

    /**
     * Builds the operate adapter and then runs the setup steps in a fixed order. The chat room
     * needs mOperateCallback. initLiveRoom needs the console's role and the mMicUserInfo entries
     * made by initUserConsole. initOthers needs mLiveRoom.
     */
    private void init() {
        mMicUserInfo = new EntryMap<>();
        mOperateCallback = new LiveRoomOperateAdapter() {

            @Override
            public void onRoomOperate(String roomName, String userId, String extra, LiveRoomOperateCallback.RoomOperate operate) {
                super.onRoomOperate(roomName, userId, extra, operate);
                switch (operate) {
                    case END_ROOM:
                        // The extra carries the close summary as JSON, which goes straight to the
                        // end screen.
                        LiveRoomCloseBean liveRoomCloseBean = mJson.fromJson(extra, LiveRoomCloseBean.class);
                        startLiveRoomEndActivity(liveRoomCloseBean);
                        break;

                    case ENTER_ROOM:
                        // new Handler() binds to the calling thread's looper; after one second a
                        // safety notice is appended to the local chat list without being sent to
                        // the room.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 插入财产安全提示消息
                                TextMessage content = TextMessage.obtain("请大家注意财产安全，谨防网络诈骗。");
                                try {
                                    content.setExtra(new JSONObject().put("type", 1).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Built with the IM room id so it has the shape of a chat-room
                                // message, but it only enters the local list and adapter.
                                mChatMsgData.add(Message.obtain(((LiveRoom) mLiveRoom).imRoomId, Conversation.ConversationType.CHATROOM, content));
                                mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
                                mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
                            }
                        }, 1000);
                        break;

                    case KICK_OUT_ROOM:
                        // Removal by the server: leave the room, report RESULT_OK to the caller
                        // and close this screen.
                        mUserConsole.leaveRoom(mLiveRoom.roomName);
                        setResult(RESULT_OK);
                        finish();
                        break;

                    case FORCE_END_ROOM:
                        // A forced end sends the same close request as the host's confirm button
                        // in onConfirmCloseRoom.
                        mUserConsole.closeLiveRoom(mLiveRoom.roomName);
                        break;

                }
            }

            @Override
            public void onMicOperate(String roomName, int micIdx, String micObj, LiveRoomOperateCallback.MicOperate operate) {
                super.onMicOperate(roomName, micIdx, micObj, operate);
                switch (operate) {
                    case JOIN_MIC:
                        // In these mic events the roomName argument carries the affected user's
                        // id: it keys mMicUserInfo and is passed on as the user to lay out.
                        LiveUserBean user = mJson.fromJson(micObj, LiveUserBean.class);
                        mMicUserInfo.put(roomName, micIdx, user);
                        // Only audiences rebuild their thumbnails here; other roles leave the
                        // views unchanged in this handler.
                        if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE)
                            layoutTrackViews(roomName, LiveRoomOperateCallback.MicOperate.JOIN_MIC);
                        break;

                    case LEAVE_MIC:
                        // Removed before the relayout so the leaving user no longer gets a slot
                        // from sortedIndices().
                        mMicUserInfo.remove(roomName);
                        if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE)
                            layoutTrackViews(roomName, LiveRoomOperateCallback.MicOperate.LEAVE_MIC);
                        break;

                    case AGREE_JOIN_MIC:
                        // roomName again carries the user id; the console performs the join at
                        // micIdx.
                        mUserConsole.agreeJoinMic(roomName, micIdx, mLiveRoom.roomName);
                        break;

                    case APPLY_JOIN_MIC:
                        showApplyTip();
                        break;

                    case INVITE_JOIN_MIC:
                        // The inviter shown is whichever entry is stored at mic index 0 in
                        // mMicUserInfo.
                        showInvitedDialog(mMicUserInfo.getByIndex(0), micIdx);
                        break;
                }
            }

            @Override
            public void onOtherOperate(String roomName, String extra, LiveRoomOperateCallback.OtherOperate operate) {
                super.onOtherOperate(roomName, extra, operate);
                switch (operate) {
                    case EXCHANGE_VIDEO:
                        // The selected user becomes the main video for every role; the branches
                        // differ only in how the thumbnails follow.
                        ExchangeVideoBean video = mJson.fromJson(extra, ExchangeVideoBean.class);
                        if (mUserConsole.getRole() == UserConsole.RoleEnum.MIC_USER) {
                            // A mic user renders engine tracks itself, so the old and new main
                            // users' full-screen and thumbnail tracks are swapped.
                            mLiveVideoRoomTrackLayoutController.swapUserTracks(
                                    mTvFullTrack.getCurUserId(),
                                    video.getSelectUserId(),
                                    mLiveRoom.streams.get(mTvFullTrack.getCurUserId()),
                                    mLiveRoom.streams.get(video.getSelectUserId()),
                                    mMicUserInfo.get(video.getSelectUserId()));
                        } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                            // Audiences see only the pulled mix, so thumbnails are rebuilt in
                            // mic-index order. The new main user is bound and highlighted, users
                            // whose stream width is 1 stay visible, and the rest are hidden.
                            // Example: sorted indices [0, 2, 5] fill views A, B and C.
                            List<Integer> sortedIndices = mMicUserInfo.sortedIndices();
                            for (int i = 0; i < sortedIndices.size(); i++) {
                                Stream tempStream = mLiveRoom.streams.getByIndex(sortedIndices.get(i));
                                LiveUserBean liveUserBean = mMicUserInfo.getByIndex(sortedIndices.get(i));
                                if (tempStream.getStreamId().equals(video.getSelectUserId())) {
                                    mTrackViewList.get(i).setVisibility(View.VISIBLE);
                                    mTrackViewList.get(i).bindMicUser(tempStream, liveUserBean);
                                    mTrackViewList.get(i).setBackgroundResource(R.drawable.bg_live_mic_user_selected);
                                } else if (tempStream.getWidth() == 1) {
                                    mTrackViewList.get(i).setVisibility(View.VISIBLE);
                                    mTrackViewList.get(i).bindMicUser(tempStream, liveUserBean);
                                } else {
                                    mTrackViewList.get(i).setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // Runs after either branch, so the controller, the user label and the
                        // full-track id all end up on the same new main user.
                        mLiveVideoRoomTrackLayoutController.updateMainUser(
                                video.getSelectUserId(),
                                mLiveRoom.streams.get(video.getSelectUserId()),
                                mMicUserInfo.get(video.getSelectUserId()));
                        mLuvCurUser.setUserInfo(mMicUserInfo.get(video.getSelectUserId()));
                        // Updated last because the mic-user branch above reads the previous id to
                        // know which track to swap out.
                        mTvFullTrack.setCurUserId(video.getSelectUserId());
                        break;
                }
            }

            @Override
            public void onMuteOperate(String userId, String streamId, LiveRoomOperateCallback.MuteOperate operate) {
                super.onMuteOperate(userId, streamId, operate);
                // Refreshes any thumbnail showing the affected user, and also the bottom bar's
                // buttons when the change concerns the local user.
                updateTrackView(userId);
                if (userId.equals(mUserConsole.getSelfUser().getUserId())) {
                    mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getSelfUserId()));
                }
            }

        };

        // The Intent carries the role, the room type and a server response under these keys. DATA
        // must match the role: CreateLiveRoomResponse for MASTER and JoinLiveRoomResponse for
        // AUDIENCE.
        UserConsole.RoleEnum roleEnum = (UserConsole.RoleEnum) getIntent().getSerializableExtra("ROLE_TYPE");
        UserConsole.RoomEnum roomEnum = (UserConsole.RoomEnum) getIntent().getSerializableExtra("ROOM_TYPE");
        Object createLiveRoomResponseBeanData = getIntent().getSerializableExtra("DATA");

        initChatRoom();
        initUserConsole(roleEnum, createLiveRoomResponseBeanData);
        initLiveRoom(roomEnum, createLiveRoomResponseBeanData);
        initOthers(createLiveRoomResponseBeanData);
    }

    private void initChatRoom() {
        // ChatRoomManager is a shared instance; init binds it to this activity for messages and to
        // mOperateCallback for room events.
        mChatRoomCore = ChatRoomManager.getInstance();
        mChatRoomCore.init(this, mOperateCallback);
    }

    private void initChatRoomView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvChatRoomMsg.setLayoutManager(layoutManager);

        // Capacity 30 matches the cap applied when messages are received.
        mChatMsgData = new ArrayList<>(30);
        mChatRoomMsgAdapter = new LiveChatRoomListAdapter(mChatMsgData);
        // Tapping a message's text loads that sender's profile through getUserInfo.
        mChatRoomMsgAdapter.setCommonTextClickListener(bean -> getUserInfo(bean.getUserId()));

        mRvChatRoomMsg.setAdapter(mChatRoomMsgAdapter);
    }

    private void initKeyBoardHeightMeasure() {
        mKeyboardHeightPopupWindow = new KeyboardHeightPopupWindow(this);
        mKeyboardHeightPopupWindow.setKeyboardHeightObserver(height -> {
            // Heights of 100 dp or less count as no keyboard. At density 3 the threshold is 300
            // px, so a 900 px keyboard lifts the input view by a 900 px bottom margin.
            if (height > DensityUtils.dpToPx(this, 100.0F)) {
                ((ViewGroup.MarginLayoutParams) mLiveInputView.getLayoutParams()).setMargins(0, 0, 0, height);
                mLiveInputView.requestLayout();
                mLiveInputView.setVisibility(View.VISIBLE);
                // Carries over any draft already typed into the bottom bar.
                mLiveInputView.setInputText(mRbvLiveRoomBottom.getInputText());
            } else {
                mLiveInputView.setVisibility(View.GONE);
            }
        });
        // Started through a post on the bottom view rather than directly during onCreate.
        mRbvLiveRoomBottom.post(() -> mKeyboardHeightPopupWindow.start());
    }

    private void initListener() {
        mRtvLiveRoomTitle.setOnLiveRoomTitleViewListener(this);
        mRbvLiveRoomBottom.setOnBottomViewClickListener(this);
        mLiveInputView.setListener(this);

        // dataObject is the mic index given to LivePermissionDialog in onAccept, so the grant
        // completes the accepted invite at that index.
        mAgreeJoinMicGrantPermissionCallback = (rawPermissions, dataObject) -> mUserConsole.agreeJoinMic(mUserConsole.getSelfUserId(), (Integer) dataObject, mLiveRoom.roomName);
        // Applying always requests mic index 0, the same request onApplyMicBtnClick sends when
        // permissions are already held.
        mApplyJoinMicGrantPermissionCallback = (rawPermissions, dataObject) -> mUserConsole.applyJoinMic(mLiveRoom.roomName, 0);
    }

    /**
     * Builds the room from the role's response. Only MASTER and AUDIENCE are handled, and the
     * calls after the branch need mLiveRoom set. The host starts with no streams and holds a room
     * token; an audience member starts with the current mic users and no token.
     */
    private void initLiveRoom(UserConsole.RoomEnum roomEnum, Object data) {
        if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
            CreateLiveRoomResponse bean = (CreateLiveRoomResponse) data;
            mLiveRoom = new LiveRoom(
                    bean.getData().getId(),
                    bean.getData().getRcRoomId(),
                    bean.getData().getHomeUser().getUserId(),
                    roomEnum,
                    bean.getData().getRoomToken(),
                    new ArrayList<>(),
                    mUserConsole);
        } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse bean = (JoinLiveRoomResponse) data;
            mLiveRoom = new LiveRoom(
                    bean.getData().getRoom().getId(),
                    bean.getData().getRoom().getRcRoomId(),
                    bean.getData().getRoom().getHomeUser().getUserId(),
                    roomEnum,
                    "", // 普通用户不需要 roomToken
                    generateMicUsers(
                            bean.getData().getRoom().getMicUsers(),
                            bean.getData().getRoom().getHomeUser()),
                    mUserConsole);
        }

        // The room is entered first, then engine-backed publish and subscribe controllers are
        // attached.
        mLiveRoom.enterRoom();
        mLiveRoom.setPublishController(new CameraController(((LiveRoom) mLiveRoom).engine));
        mLiveRoom.setSubscribeController(new TrackMuteController(((LiveRoom) mLiveRoom).engine));

        mLiveRoom.setMergeListener(mLiveVideoRoomMergeController = new TrackMergeController(((LiveRoom) mLiveRoom).engine));
        // initTrackViews runs here, after mLiveRoom exists, because it hands the room's engine to
        // every track view; the layout controller starts on the stream and user at index 0.
        mLiveRoom.setPublishListener(mLiveVideoRoomTrackLayoutController = new TrackLayoutController(
                mTvFullTrack, initTrackViews(),
                mLiveRoom.streams.getByIndex(0),
                mMicUserInfo.getByIndex(0)));

        // The chat manager becomes the room's message handle, later used by checkRisk to send
        // text; the room's mic events reach this activity through micListener.
        mLiveRoom.setRoomHandle(mChatRoomCore);
        ((LiveRoom) mLiveRoom).micListener = this;
    }

    /**
     * Applies the role's starting UI, then shares mLiveRoom with the chat manager, the operate
     * adapter and the console.
     */
    private void initOthers(Object data) {
        if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
            CreateLiveRoomResponse bean = (CreateLiveRoomResponse) data;

            // The host publishes through the engine, so the pull player stays hidden.
            mVideoView.setVisibility(View.GONE);
            mRtvLiveRoomTitle.setTitleData(bean.getData().getHomeUser(), null, UserConsole.RoleEnum.MASTER);
            mLuvCurUser.setUserInfo(bean.getData().getHomeUser());
        } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse bean = (JoinLiveRoomResponse) data;
            mTvFullTrack.setVisibility(View.GONE);

            // 普通用户初始状态拉流
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoPath(bean.getData().getRoom().getPullFlow());
            mVideoView.setOnErrorListener(this);
            mVideoView.start();

            // roomId is overwritten with the pull URL so that stepping down or being removed from
            // the mic can restart playback from it.
            mLiveRoom.roomId = bean.getData().getRoom().getPullFlow();

            mRtvLiveRoomTitle.setTitleData(bean.getData().getRoom().getHomeUser(), bean.getData().getRoom().getViewers(), UserConsole.RoleEnum.AUDIENCE);
            // The user label and the full-track id start on the room's video player, the user
            // currently on the main video.
            mLuvCurUser.setUserInfo(mMicUserInfo.get(bean.getData().getRoom().getVideoPlayer()));
            mTvFullTrack.setCurUserId(bean.getData().getRoom().getVideoPlayer());

            // Same thumbnail fill as EXCHANGE_VIDEO, except that views for other users are not
            // hidden here.
            List<Integer> sortedIndices = mMicUserInfo.sortedIndices();
            for (int i = 0; i < sortedIndices.size(); i++) {
                Stream tempStream = mLiveRoom.streams.getByIndex(sortedIndices.get(i));
                LiveUserBean liveUserBean = mMicUserInfo.getByIndex(sortedIndices.get(i));
                if (tempStream.getStreamId().equals(bean.getData().getRoom().getVideoPlayer())) {
                    mTrackViewList.get(i).setVisibility(View.VISIBLE);
                    mTrackViewList.get(i).bindMicUser(tempStream, liveUserBean);
                    mTrackViewList.get(i).setBackgroundResource(R.drawable.bg_live_mic_user_selected);
                } else if (tempStream.getWidth() == 1) {
                    mTrackViewList.get(i).setVisibility(View.VISIBLE);
                    mTrackViewList.get(i).bindMicUser(tempStream, liveUserBean);
                }
            }
        }

        ((ChatRoomManager) mChatRoomCore).setRoomManager(mLiveRoom);
        mOperateCallback.setRoomManager(mLiveRoom);

        mUserConsole.setLiveRoom(mLiveRoom);
        // The local user is recorded at console index 0 for both roles; joining the mic later
        // replaces this with the server's index.
        mUserConsole.setUserIndex(mUserConsole.getSelfUser().getUserId(), 0);

        mRbvLiveRoomBottom.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
        mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getSelfUserId()));

        mJson = new Gson();
    }

    /**
     * Gives every track view the room engine, collects the seven thumbnails in order and attaches
     * the tap-to-enlarge handler.
     */
    private List<LiveMicUserTrackView> initTrackViews() {
        mTvFullTrack.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackA.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackB.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackC.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackD.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackE.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackF.setEngine(((LiveRoom) mLiveRoom).engine);
        mTvTrackG.setEngine(((LiveRoom) mLiveRoom).engine);

        mTrackViewList = Arrays.asList(mTvTrackA, mTvTrackB, mTvTrackC, mTvTrackD, mTvTrackE, mTvTrackF, mTvTrackG);
        for (LiveMicUserTrackView v : mTrackViewList) {
            v.setOnSelectMicUserListener(userId -> {
                // Only the host may switch the main video, and a tap on the current main user does
                // nothing.
                if (mUserConsole.getRole() != UserConsole.RoleEnum.MASTER) return;
                if (mTvFullTrack.getCurUserId().equals(userId)) {
                    return;
                }

                // A stream width of 1 blocks enlargement with a notice that the camera must be on.
                // Otherwise the server is asked to switch and the label updates at once; the
                // tracks swap only when requestExchangeVideo succeeds.
                if (mLiveRoom.streams.get(userId).getWidth() == 1) {
                    ToastUtils.show(LiveVideoRoomActivity.this, "用户开启摄像头后才能被放大");
                } else {
                    requestExchangeVideo(mLiveRoom.roomName, userId);
                    mLuvCurUser.setUserInfo(mMicUserInfo.get(userId));
                }
            });
        }

        // Layout is posted, so sizes apply after the container is measured; audiences also shift
        // the user label down into the video band.
        setTrackViewLayoutParams(mUserConsole.getRole());
        if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE)
            setLiveUserViewLayoutParams(UserConsole.RoleEnum.AUDIENCE);
        return mTrackViewList;
    }

    /**
     * Creates the role's console with its action set and identity. mConsoleCallback is a field
     * initializer, so it already exists when it is set here.
     */
    private void initUserConsole(UserConsole.RoleEnum role, Object data) {
        if (role == UserConsole.RoleEnum.MASTER) {
            CreateLiveRoomResponse createLiveRoomResponseBean = (CreateLiveRoomResponse) data;

            mUserConsole = new UserConsoleManager<LiveUserBean>() {
            };
            mUserConsole.setActions(new HostMicActions());
            mUserConsole.setRoomToken(createLiveRoomResponseBean.getData().getRoomToken());
            mUserConsole.setSelfUser(createLiveRoomResponseBean.getData().getHomeUser());
            mUserConsole.setSelfUserId(createLiveRoomResponseBean.getData().getHomeUser().getUserId());
            mUserConsole.setRoomId(createLiveRoomResponseBean.getData().getId());
            // The host occupies mic index 0 from the start; this is the entry read at index 0 when
            // the track layout controller is built.
            mMicUserInfo.put(createLiveRoomResponseBean.getData().getHomeUser().getUserId(), 0, createLiveRoomResponseBean.getData().getHomeUser());
        } else if (role == UserConsole.RoleEnum.AUDIENCE) {
            JoinLiveRoomResponse joinLiveRoomResponseBean = (JoinLiveRoomResponse) data;

            // An audience console gets no room token until a join-mic response supplies one.
            mUserConsole = new UserConsoleManager<LiveUserBean>() {
            };
            mUserConsole.setActions(new ViewerMicActions());
            mUserConsole.setSelfUser(joinLiveRoomResponseBean.getData().getRoom().getSelfUser());
            mUserConsole.setSelfUserId(joinLiveRoomResponseBean.getData().getRoom().getSelfUser().getUserId());
            mUserConsole.setRoomId(joinLiveRoomResponseBean.getData().getRoom().getId());
        }

        mUserConsole.setRole(role);
        mUserConsole.setCallback(mConsoleCallback);
    }

    private void initView() {
        // Must run first in onCreate, since every later init step reads these view fields.
        mRtvLiveRoomTitle = findViewById(R.id.rtv_live_room_title);
        mRbvLiveRoomBottom = findViewById(R.id.rbv_live_room_bottom);
        mLuvCurUser = findViewById(R.id.luv_live_cur_user);
        mVideoView = findViewById(R.id.lvv_video_view);
        mClLiveTrackContainer = findViewById(R.id.cl_live_track_container);
        mRvChatRoomMsg = findViewById(R.id.crl_chat_room_msg);
        mLiveInputView = findViewById(R.id.liv_input_text);
        mTvFullTrack = findViewById(R.id.tv_live_full_screen_track);
        mTvTrackA = findViewById(R.id.tv_live_track_a);
        mTvTrackB = findViewById(R.id.tv_live_track_b);
        mTvTrackC = findViewById(R.id.tv_live_track_c);
        mTvTrackD = findViewById(R.id.tv_live_track_d);
        mTvTrackE = findViewById(R.id.tv_live_track_e);
        mTvTrackF = findViewById(R.id.tv_live_track_f);
        mTvTrackG = findViewById(R.id.tv_live_track_g);
    }

    /**
     * Rebuilds audience thumbnails after a mic change. For LEAVE_MIC, views showing masterId (the
     * departing user) are hidden first. Entries are then walked in mic-index order: the main user
     * is bound and highlighted, width-1 streams are bound, and any other slot only takes masterId
     * as its user id. With a null operate the hide loop is skipped, which is why the leave paths
     * can pass null for both.
     */
    private void layoutTrackViews(String masterId, LiveRoomOperateCallback.MicOperate operate) {
        if (operate == LiveRoomOperateCallback.MicOperate.LEAVE_MIC) {
            for (LiveMicUserTrackView v : mTrackViewList) {
                if (masterId.equals(v.getCurUserId())) {
                    v.setVisibility(View.GONE);
                }
            }
        }

        List<Integer> sortedIndices = mMicUserInfo.sortedIndices();
        for (int i = 0; i < sortedIndices.size(); i++) {
            Stream temp = mLiveRoom.streams.getByIndex(sortedIndices.get(i));
            LiveUserBean tempInfo = mMicUserInfo.getByIndex(sortedIndices.get(i));
            if (temp.getStreamId().equals(mTvFullTrack.getCurUserId())) {
                mTrackViewList.get(i).setVisibility(View.VISIBLE);
                mTrackViewList.get(i).bindMicUser(temp, tempInfo);
                mTrackViewList.get(i).setBackgroundResource(R.drawable.bg_live_mic_user_selected);
            } else if (temp.getWidth() == 1) {
                mTrackViewList.get(i).setVisibility(View.VISIBLE);
                mTrackViewList.get(i).bindMicUser(temp, tempInfo);
            } else {
                // For the null call from the leave paths, this sets the slot's user id to null.
                mTrackViewList.get(i).setCurUserId(masterId);
            }
        }
    }

    /**
     * Refreshes every thumbnail currently showing userId. A width-0 stream that is not the main
     * user only needs its mic state redrawn; any other case rebinds the view to the stream and the
     * user info.
     */
    private void updateTrackView(String userId) {
        for (LiveMicUserTrackView v : mTrackViewList) {
            if (userId.equals(v.getCurUserId())) {
                v.setVisibility(View.VISIBLE);
                if (mLiveRoom.streams.get(userId).getWidth() == 0 && !mTvFullTrack.getCurUserId().equals(v.getCurUserId())) {
                    v.updateMicState(mLiveRoom.streams.get(userId));
                    continue;
                }
                v.bindMicUser(mLiveRoom.streams.get(userId), mMicUserInfo.get(userId));
            }
        }
    }

    /**
     * Returns the track area to the audience state. The full-screen and all thumbnail views are
     * hidden, their audio and video tracks are removed and mic state is cleared, then both layouts
     * are sized for an audience.
     */
    private void resetTrackViews() {
        mTvFullTrack.setVisibility(View.GONE);
        mTvFullTrack.removeTrackInfo(Arrays.asList(mTvFullTrack.getAudioTrack(), mTvFullTrack.getVideoTrack()));

        for (LiveMicUserTrackView v : mTrackViewList) {
            v.setVisibility(View.GONE);
            v.removeTrackInfo(Arrays.asList(v.getAudioTrack(), v.getVideoTrack()));
            v.updateMicState(null);
        }

        setTrackViewLayoutParams(UserConsole.RoleEnum.AUDIENCE);
        setLiveUserViewLayoutParams(UserConsole.RoleEnum.AUDIENCE);
    }

    /**
     * Posted so the container's measured height is available. The video band is taken as a 4:3
     * portrait area of the screen width, and the label sits 70 px below its top. Example: width
     * 1080 gives a 1440 px band; in a 2200 px container the band starts at 380, so audiences get a
     * 450 px top margin and other roles 70.
     */
    private void setLiveUserViewLayoutParams(UserConsole.RoleEnum role) {
        mClLiveTrackContainer.post(() -> {
            int containerHeight = getResources().getDisplayMetrics().widthPixels * 1280 / 960;
            int margin = (mClLiveTrackContainer.getHeight() - containerHeight) / 2;

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mLuvCurUser.getLayoutParams();
            params.topMargin = 70;

            if (role == UserConsole.RoleEnum.AUDIENCE) {
                params.topMargin = 70 + margin;
            }

            mLuvCurUser.setLayoutParams(params);
        });
    }

    /**
     * Stacks the seven thumbnails in one column of equal squares separated by gaps, in list order
     * from the top.
     */
    private void setTrackViewLayoutParams(UserConsole.RoleEnum role) {
        mClLiveTrackContainer.post(() -> {
            if (role == UserConsole.RoleEnum.AUDIENCE) {
                for (int i = 0; i < mTrackViewList.size(); i++) {
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTrackViewList.get(i).getLayoutParams();

                    // Audience example: width 1080 gives a 1440 px band, gap 1440*6/1280 = 6, size
                    // (1440 - 36)/7 = 200, and start (2200 - 1440)/2 = 380 in a 2200 px container.
                    // View i then sits at 380 + 206*i, so the last one is at 1616.
                    int containerHeight = getResources().getDisplayMetrics().widthPixels * 1280 / 960;
                    int margin = containerHeight * 6 / 1280;
                    int childSize = (containerHeight - (margin * 6)) / 7;
                    int startX = (mClLiveTrackContainer.getHeight() - containerHeight) / 2;

                    layoutParams.topMargin = startX + (childSize + margin) * i;
                    layoutParams.width = childSize;
                    layoutParams.height = childSize;
                    mTrackViewList.get(i).setLayoutParams(layoutParams);
                }
            } else {
                for (int i = 0; i < mTrackViewList.size(); i++) {
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTrackViewList.get(i).getLayoutParams();

                    // The gap scales with container height at 6 px per 1280 px, as in the audience
                    // layout: 2000 px gives 9, 1000 px gives 4.
                    int margin = mClLiveTrackContainer.getHeight() * 6 / 1280;
                    // Seven squares share the container height after six gaps; for 2000 px that is
                    // (2000 - 54)/7 = 278.
                    int childSize = (mClLiveTrackContainer.getHeight() - (margin * 6)) / 7;

                    // Tops step by size plus gap from the container's top, giving 0, 287 and 574
                    // for the first three views at 2000 px.
                    layoutParams.topMargin = (childSize + margin) * i;
                    layoutParams.width = childSize;
                    layoutParams.height = childSize;
                    mTrackViewList.get(i).setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_room);

        initView();
        initChatRoomView();
        initKeyBoardHeightMeasure();
        init();
        initListener();
    }

    @Override
    public void onSendMsgResult(boolean isSuccess, LiveRoomMsgCallback.Error error, Message message) {
        if (isSuccess && message.getContent() instanceof TextMessage) {
            mChatMsgData.add(message);
            mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
            mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
        }
    }

    @Override
    public void onRecvChatMsg(Message message) {
        if (mChatMsgData.size() >= 30) {
            mChatMsgData.remove(0);
            mChatRoomMsgAdapter.notifyItemRemoved(0);
        }
        mChatMsgData.add(message);
        mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
        mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());

        // An entry notice refreshes the title bar's audience avatars, but only while the last
        // fetch returned fewer than four users.
        if (((TextMessage) message.getContent()).getContent().contains("进入直播间") && mCurAudienceCount < 4) {
            requestLiveAudienceList();
        }
    }

    @Override
    public void onRecvRiskMsg(Message message) {
        // Same 30-message cap as chat messages, but with no audience refresh.
        if (mChatMsgData.size() >= 30) {
            mChatMsgData.remove(0);
            mChatRoomMsgAdapter.notifyItemRemoved(0);
        }
        mChatMsgData.add(message);
        mChatRoomMsgAdapter.notifyItemInserted(mChatMsgData.size() - 1);
        mRvChatRoomMsg.smoothScrollToPosition(mChatMsgData.size());
    }

    @Override
    public void onCameraSwitchDone(boolean b, boolean b1) {

    }

    @Override
    public void onCameraSwitchError(String s) {
    }

    @Override
    public void OnMicUserKickedOut() {
        mMicUserInfo.remove(mUserConsole.getSelfUserId());

        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setVideoPath(mLiveRoom.roomId);
        mVideoView.start();
        resetTrackViews();
        mUserConsole.setRole(UserConsole.RoleEnum.AUDIENCE);
        mUserConsole.setActions(new ViewerMicActions());
        // A null operate skips the leave-hide pass, so only the rebinding loop runs.
        layoutTrackViews(null, null);
        mRbvLiveRoomBottom.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
    }

    @Override
    public void onMicUserLeftEvent() {

    }

    @Override
    public void onClickMasterInfo(String masterId) {
        getUserInfo(masterId);
    }

    @Override
    public void onClickAudienceList() {
        AudienceListDialog dialog = new AudienceListDialog(this, mLiveRoom.roomName, mUserConsole.getRole(), 2);
        dialog.setAvatarListener(this);
        dialog.show();
    }

    @Override
    public void onClickExitRoom() {
        if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
            CloseRoomDialog closeRoomDialog = new CloseRoomDialog(this);
            closeRoomDialog.setListener(this);
            closeRoomDialog.show();
        } else {
            mUserConsole.leaveRoom(mLiveRoom.roomName);
            finish();
        }

    }

    @Override
    public void onKitoutBtnClick(String userId) {
        mUserConsole.kickOutLiveRoom(userId, mLiveRoom.roomName);
    }

    @Override
    public void onConfirmCloseRoom() {
        mUserConsole.closeLiveRoom(mLiveRoom.roomName);
    }

    @Override
    public void onAvatarClick(String userId) {
        getUserInfo(userId);
    }

    @Override
    public void onDownMicClick(String userId, boolean isMaster) {
        if (isMaster) {
            mUserConsole.kickOutMic(userId, mLiveRoom.roomName);
        } else {
            mUserConsole.leaveMic(mUserConsole.getSelfUserId(), mLiveRoom.roomName);
        }
    }

    @Override
    public void onDownMicBtnClick() {
        mUserConsole.leaveMic(mUserConsole.getSelfUserId(), mLiveRoom.roomName);
    }

    @Override
    public void onMicListBtnClick() {
        removeApplyTip();
        new LiveMicControlDialog(this, mLiveRoom.roomName,
                new LoadMoreListLayout.OnMicUserActionListener() {
                    @Override
                    public void onAvatarClick(String userId) {
                        getUserInfo(userId);
                    }

                    @Override
                    public void onBtnClick(String userId, int micIdx, int micStatus) {
                        mUserConsole.agreeJoinMic(userId, micIdx, mLiveRoom.roomName);
                    }
                },
                new LoadMoreListLayout.OnMicUserActionListener() {
                    @Override
                    public void onAvatarClick(String userId) {
                        getUserInfo(userId);
                    }

                    @Override
                    public void onBtnClick(String userId, int micIdx, int micStatus) {
                        showMicUserManagerDialog(mLiveRoom.streams.get(userId));
                    }
                }
        ).show();
    }

    @Override
    public void onMicBtnClick() {
        Stream stream = mLiveRoom.streams.get(mUserConsole.getSelfUserId());
        if (stream.getBitrate() == 0) {
            mUserConsole.setMicMuted(false, mLiveRoom.roomName, stream.getStreamId());
        } else if (stream.getBitrate() == 1) {
            mUserConsole.setMicMuted(true, mLiveRoom.roomName, stream.getStreamId());
        }
    }

    @Override
    public void onCameraBtnClick() {
        // Passes true whenever the stream width is nonzero and false when it is 0.
        Stream stream = mLiveRoom.streams.get(mUserConsole.getSelfUserId());
        mUserConsole.setCameraMuted(stream.getWidth() != 0, mLiveRoom.roomName, stream.getStreamId());
    }

    @Override
    public void onCameraSwitchBtnClick() {
        // A camera flip is sent only when width is 0, with the flag taken from whether height is
        // nonzero.
        Stream stream = mLiveRoom.streams.get(mUserConsole.getSelfUserId());
        if (stream.getWidth() == 0) {
            mUserConsole.switchCamera(stream.getHeight() != 0, mLiveRoom.roomName);
        } else {
            // 如果摄像头处于关闭状态，不允许翻转摄像头
        }
    }

    @Override
    public void onApplyMicBtnClick() {
        if (PermissionUtils.checkPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            mUserConsole.applyJoinMic(mLiveRoom.roomName, 0);
        } else {
            LivePermissionDialog dialog = new LivePermissionDialog(this, UserConsole.RoomEnum.VIDEO, mApplyJoinMicGrantPermissionCallback);
            dialog.show();
        }
    }

    private void removeApplyTip() {
        if (mApplyTipView == null) return;
        mApplyTipView.setVisibility(View.GONE);
    }

    /**
     * Shows a bubble above the mic list button. The view is inflated once and added to the content
     * root only while it has no parent; later calls only make it visible, so it keeps its first
     * position. Example: a button top of 2000 with the root at 0 and density 3 gives y = 2000 - 54
     * = 1946, and x is the button's left edge plus half its width.
     */
    private void showApplyTip() {
        FrameLayout root = findViewById(android.R.id.content);
        View wantList = findViewById(R.id.live_bottom_miclist);
        Rect srcRect = new Rect();
        Rect rootRect = new Rect();
        wantList.getGlobalVisibleRect(srcRect);
        root.getGlobalVisibleRect(rootRect);
        if (mApplyTipView == null) {
            mApplyTipView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_live_apply_tip, null);
        }
        if (mApplyTipView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            root.addView(mApplyTipView, params);
            mApplyTipView.setY(srcRect.top - rootRect.top - DensityUtils.dpToPx(this, 18.0F));
            mApplyTipView.setX(srcRect.left + wantList.getWidth() / 2);
        }
        mApplyTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLiveRoom.release();

        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

        mKeyboardHeightPopupWindow.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLiveRoom.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLiveRoom.resume();
    }

    @Override
    public boolean onSendBtnClick(String text) {
        // 此处发送信息之前需要调用接口验证是否合规（包含敏感词汇）
        long sendTime = System.currentTimeMillis();
        if (sendTime - lastSendTime < 3000) {
            ToastUtils.show(this, "发送过快，请稍后再试");
            return false;
        }
        lastSendTime = sendTime;
        checkRisk(text);
        return true;
    }

    @Override
    public boolean onError(int code) {
        switch (code) {
            case -3:
                Logger.log(TAG, "网络异常");
                break;
            case -2:
                Logger.log(TAG, "播放器打开失败，请确认是否在推流！");
                break;
            default:
                Logger.log(TAG, "PlayerError Code: " + code);
                break;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Receives the results of the local user's console actions. For mic changes it swaps the role
     * and action set and rebuilds the track views; for mutes it refreshes the views.
     */
    private final UserConsoleCallback mConsoleCallback = new UserConsoleCallback() {
        @Override
        public void onUserAction(UserActionEnum action, Object result) {
            switch (action) {
                case SELF_MUTE_MIC:
                case SELF_MUTE_MIC_CANCEL:
                case SELF_MUTE_CAMERA:
                case SELF_MUTE_CAMERA_CANCEL:
                    // All four self-mute results refresh the local thumbnail and the bottom bar
                    // from the local stream.
                    updateTrackView(mUserConsole.getSelfUser().getUserId());
                    mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getSelfUser().getUserId()));
                    break;
                case CLOSE_LIVE_ROOM: {
                    CloseLiveRoomResponse res = (CloseLiveRoomResponse) result;
                    startLiveRoomEndActivity(res.getData());
                    break;
                }

                case LEAVE_MIC:
                    // Stepping down replays the pulled stream from roomId, clears the engine views
                    // and makes the user an audience member again, then relays out thumbnails with
                    // no leaving user.
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setVideoPath(mLiveRoom.roomId);
                    mVideoView.start();
                    resetTrackViews();
                    mUserConsole.setRole(UserConsole.RoleEnum.AUDIENCE);
                    mUserConsole.setActions(new ViewerMicActions());
                    mMicUserInfo.remove(mUserConsole.getSelfUserId());
                    layoutTrackViews(null, null);
                    mRbvLiveRoomBottom.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
                    break;

                case AGREE_JOIN_MIC:
                    // Only an audience member switches to mic user; for any other role this result
                    // is ignored. Playback stops, new controllers are attached to the engine, and
                    // the track views are cleared and resized for the mic-user layout.
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        mVideoView.setVisibility(View.GONE);
                        mVideoView.stopPlayback();

                        mLiveRoom.setPublishController(new CameraController(((LiveRoom) mLiveRoom).engine));
                        mLiveRoom.setSubscribeController(new TrackMuteController(((LiveRoom) mLiveRoom).engine));

                        mLiveVideoRoomTrackLayoutController.clearTrackViews();

                        setLiveUserViewLayoutParams(UserConsole.RoleEnum.MIC_USER);
                        setTrackViewLayoutParams(UserConsole.RoleEnum.MIC_USER);

                        // The response supplies the room token needed to publish, and the mic
                        // index under which the local user is stored in mMicUserInfo and in the
                        // console.
                        JoinMicResponse res = (JoinMicResponse) result;
                        mUserConsole.setRole(UserConsole.RoleEnum.MIC_USER);
                        mUserConsole.setActions(new SpeakerMicActions());
                        mUserConsole.setRoomToken(res.getData().getRoomToken());

                        mMicUserInfo.put(mUserConsole.getSelfUserId(), res.getData().getIndex(), mUserConsole.getSelfUser());
                        mUserConsole.setUserIndex(mUserConsole.getSelfUserId(), res.getData().getIndex());

                        mRbvLiveRoomBottom.setRoomAndRole(mLiveRoom.roomType, mUserConsole.getRole());
                        mRbvLiveRoomBottom.updateState(mLiveRoom.streams.get(mUserConsole.getSelfUser().getUserId()));
                    }
                    break;

                case FORCE_MUTE_MIC:
                    ToastUtils.show(LiveVideoRoomActivity.this, "操作成功");
                    // result is the target user id. The bitrate is mapped 0 to 2, 1 to 3, 2 to 0
                    // and anything else to 1, and the new value is written into the frame rate
                    // before the thumbnail is refreshed; a bitrate of 1 stores 3.
                    Stream stream = mLiveRoom.streams.get((String) result);
                    int bitrate = stream.getBitrate();
                    int tempBitrate = 1;
                    if (bitrate == 0) {
                        tempBitrate = 2;
                    } else if (bitrate == 1) {
                        tempBitrate = 3;
                    } else if (bitrate == 2) {
                        tempBitrate = 0;
                    }
                    stream.setFrameRate(tempBitrate);
                    updateTrackView((String) result);
                    break;

                case APPLY_JOIN_MIC:
                    ToastUtils.show(LiveVideoRoomActivity.this, "发起上麦请求");
                    break;

                case INVITE_JOIN_MIC:
                    ToastUtils.show(LiveVideoRoomActivity.this, "已发送邀请");
                    break;

                case KICK_OUT_MIC:
                    // result is the removed user's id; only the local map is updated here.
                    mMicUserInfo.remove((String) result);
                    break;
            }
        }

        @Override
        public void onUserActionResult(UserActionEnum action, int code, String extra) {
            switch (action) {
                case AGREE_JOIN_MIC:
                    // Failure text from the server is shown as is for the host and audience roles;
                    // other roles see nothing.
                    if (mUserConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                        ToastUtils.show(LiveVideoRoomActivity.this, extra);
                    } else if (mUserConsole.getRole() == UserConsole.RoleEnum.AUDIENCE) {
                        ToastUtils.show(LiveVideoRoomActivity.this, extra);
                    }
                    break;
                case FORCE_MUTE_MIC:
                    ToastUtils.show(LiveVideoRoomActivity.this, "强制静音失败");
                    break;

            }
        }
    };

    /**
     * Fetches a user's profile and opens the info dialog, flagging whether the user has applied
     * for the mic and whether they are in mMicUserInfo. A non-zero code or a failed request shows
     * the server message instead.
     */
    private void getUserInfo(String userId) {
        ZhiyueApplication.getInstance().getZhiyueModel().getLiveUserInfo(this, mLiveRoom.roomName, userId, new JsonResponseCallback<GetLiveUserInfoResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request kick out live room, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getBody()));

                if (response.isSuccess()) {
                    GetLiveUserInfoResponse bean = (GetLiveUserInfoResponse) response.getData();
                    if (bean.getCode() == 0) {
                        LiveUserBean user = bean.getData();
                        showUserInfoDialog(user, user.isApplyMic(), mMicUserInfo.containsId(user.getUserId()));
                    } else {
                        ToastUtils.show(LiveVideoRoomActivity.this, bean.getMessage());
                    }
                } else {
                    ToastUtils.show(LiveVideoRoomActivity.this, response.getMessage());
                }
            }

            @Override
            public Class<GetLiveUserInfoResponse> parserResultBean() {
                return GetLiveUserInfoResponse.class;
            }
        });
    }

    private void showUserInfoDialog(LiveUserBean bean, boolean isApply, boolean isOnMic) {
        LiveUserInfoDialog liveUserInfoDialog = new LiveUserInfoDialog(this);
        liveUserInfoDialog.setListener(this);
        liveUserInfoDialog.show();
        // Binds after show(); the fourth flag compares the user id with mLiveRoom.roomUrl.
        liveUserInfoDialog.bindUser(bean, isApply, isOnMic, bean.getUserId().equals(mLiveRoom.roomUrl), mUserConsole.getRole());
    }

    @Override
    public void onMuteBtnClick(String userId, boolean isMute) {
        // With no stream for the user nothing is sent; otherwise the request carries the stream's
        // current bitrate.
        Stream stream = mLiveRoom.streams.get(userId);
        if (stream == null) return;
        mUserConsole.forceMuteMic(userId, mLiveRoom.roomName, stream.getBitrate());
    }

    @Override
    public void onDetailBtnClick(String userId, boolean isOnMic) {
        getUserInfo(userId);
    }

    @Override
    public void onBtnClick(String userId, int micIdx, int state) {
        mUserConsole.inviteJoinMic(userId, 0, mLiveRoom.roomName);
    }

    private void showMicUserManagerDialog(Stream stream) {
        MicUserControlDialog dialog = new MicUserControlDialog(this);
        dialog.setListener(this);
        dialog.show();
        dialog.bindUser(stream, mUserConsole.getRole() == UserConsole.RoleEnum.MASTER);
    }

    /**
     * Opens the end screen with the close summary and finishes this one.
     */
    private void startLiveRoomEndActivity(LiveRoomCloseBean bean) {
        Intent intent = new Intent(this, LiveRoomEndActivity.class);
        intent.putExtra("LIVE_ROOM_END_DATA", bean);
        startActivity(intent);
        finish();
    }

    /**
     * Sends text only after the server's sensitive-word check, where getData() true means blocked.
     * On a pass the message goes out through the room handle set in initLiveRoom and the bottom
     * input is cleared. On any failure the server message is shown and the text is kept.
     */
    private void checkRisk(String msg) {
        ZhiyueApplication.getInstance().getZhiyueModel().checkSensitive(this, msg, new JsonResponseCallback<LiveCheckRiskResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request check risk, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getBody()));
                if (response.isSuccess()) {
                    LiveCheckRiskResponse bean = (LiveCheckRiskResponse) response.getData();
                    if (bean.getCode() == 0) {
                        if (bean.getData()) {
                            ToastUtils.show(LiveVideoRoomActivity.this, "发送失败，含有敏感词");
                        } else {
                            mLiveRoom.getRoomHandle().sendMessage(msg);
                            // 发送后清空输入文字
                            mRbvLiveRoomBottom.setText("");
                        }
                    } else {
                        ToastUtils.show(LiveVideoRoomActivity.this, bean.getMessage());
                    }
                } else {
                    ToastUtils.show(LiveVideoRoomActivity.this, response.getMessage());
                }
            }

            @Override
            public Class<LiveCheckRiskResponse> parserResultBean() {
                return LiveCheckRiskResponse.class;
            }
        });
    }

    /**
     * Only after the server accepts the switch does the merge controller get the new main user and
     * the full-screen and thumbnail tracks swap; failures are only logged.
     */
    private void requestExchangeVideo(String roomName, String newUserId) {
        ZhiyueApplication.getInstance().getZhiyueModel().liveExchangeVideo(this, roomName, newUserId, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request exchange video, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getBody()));

                if (response.isSuccess()) {
                    Logger.log(TAG, "request exchange video success!");

                    BaseResponse bean = (BaseResponse) response.getData();
                    if (bean.getCode() == 0) {
                        mLiveVideoRoomMergeController.setMainUser(newUserId);
                        mLiveVideoRoomTrackLayoutController.swapUserTracks(
                                mTvFullTrack.getCurUserId(),
                                newUserId,
                                mLiveRoom.streams.get(mTvFullTrack.getCurUserId()),
                                mLiveRoom.streams.get(newUserId),
                                mMicUserInfo.get(newUserId));
                    } else {
                        Logger.log(TAG, String.format(Locale.getDefault(), "request exchange video fail!!!, code: %d, message: %s",
                                bean.getCode(), bean.getMessage()));
                    }
                } else {
                    Logger.log(TAG, String.format(Locale.getDefault(), "request exchange video fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    private void requestLiveAudienceList() {
        // Loads the first 100 audience entries, keeps their count for onRecvChatMsg and passes
        // them to the title bar; failures are only logged.
        ZhiyueApplication.getInstance().getZhiyueModel().getLiveAudienceList(this, mLiveRoom.roomName, 0, 100, new JsonResponseCallback<GetLiveAudienceListResponse>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.log(TAG, String.format("request get live audience list, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getBody()));

                if (response.isSuccess()) {
                    Logger.log(TAG, "request get live audience list success!");

                    GetLiveAudienceListResponse bean = (GetLiveAudienceListResponse) response.getData();
                    if (bean.getCode() == 0) {
                        mCurAudienceCount = bean.getData().getItems().size();
                        mRtvLiveRoomTitle.updateAudienceData(bean.getData().getItems());
                    } else {
                        Logger.log(TAG, String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                bean.getCode(), bean.getMessage()));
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
    public void onAccept(int index) {
        if (PermissionUtils.checkPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            mUserConsole.agreeJoinMic(mUserConsole.getSelfUserId(), index, mLiveRoom.roomName);
        } else {
            LivePermissionDialog dialog = new LivePermissionDialog(this, UserConsole.RoomEnum.VIDEO, mAgreeJoinMicGrantPermissionCallback, index);
            dialog.show();
        }
    }

    @Override
    public void onRefuse(int index) {
        // Refusal is sent for the local user in this room.
        mUserConsole.refuseJoinMic(mUserConsole.getSelfUserId(), mLiveRoom.roomName);
    }

    @Override
    public void onAgreeBtnClick(String userId, int micIdx) {
        mUserConsole.agreeJoinMic(userId, micIdx, mLiveRoom.roomName);
    }

    @Override
    public void onPositiveBtnClick(String userId) {
        mUserConsole.inviteJoinMic(userId, 0, mLiveRoom.roomName);
    }

    /**
     * One dialog instance is reused. An invite that arrives while the dialog is showing is
     * dropped, and the first inviter and index stay bound.
     */
    private void showInvitedDialog(LiveUserBean inviter, int micIdx) {
        if (mLiveInviteDialog == null) {
            mLiveInviteDialog = new InvitedDialog(this);
            mLiveInviteDialog.setListener(this);
        }
        if (!mLiveInviteDialog.isShowing()) {
            mLiveInviteDialog.show();
            mLiveInviteDialog.bindUser(inviter, micIdx);
        }
    }
}
