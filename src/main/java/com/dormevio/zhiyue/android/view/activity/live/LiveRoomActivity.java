/*
 * Runs one live room screen for three roles from USER_ROLE: the host and a co-streamer publish
 * camera and microphone tracks through a QNRTCEngine and see track windows managed by
 * TrackWindowMgr, while a viewer only plays the pulled stream in a PLVideoView. onCreate reads
 * room, token and user data from Intent extras, builds views, engine, local tracks and merge
 * settings, then branches on mRole; for a viewer the extras are overwritten from EnterRoomModel.
 * Chat room traffic arrives through ChatroomKit on mChatroomHandler and ends in handleMessage,
 * which shows text and routes command messages into role changes, forced muting and closing. For
 * the host, RTC callbacks keep RTCRoomUsersMergeOption in step with published tracks and relayout
 * the merge job. mRole is the shared switch many callbacks read, and it moves from viewer to
 * co-streamer and back at runtime.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.live.RTCRoomUsersMergeOption;
import com.dormevio.zhiyue.android.model.live.RTCTrackMergeOption;
import com.dormevio.zhiyue.android.model.live.RTCUserMergeOptions;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.im.ChatroomKit;
import com.dormevio.zhiyue.android.utils.live.Config;
import com.dormevio.zhiyue.android.utils.live.SplitUtils;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.utils.live.TrackWindowMgr;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomInviteDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomToastDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomUserInfoDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.LiveRoomAlertDialog;
import com.dormevio.zhiyue.android.view.activity.live.dialog.LiveRoomAudienceDialog;
import com.dormevio.zhiyue.android.view.activity.live.model.BaseResultModel;
import com.dormevio.zhiyue.android.view.activity.live.model.ChatroomCmdMsgBean;
import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.dormevio.zhiyue.android.view.activity.live.model.LiveCloseRoomModel;
import com.dormevio.zhiyue.android.view.activity.live.model.UserOnMicModel;
import com.dormevio.zhiyue.android.view.widget.ChatRoomList;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNCaptureVideoCallback;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNLocalAudioPacketCallback;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioPacketCallback;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.model.QNForwardJob;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.json.GsonUtils2;

import http.HttpResponse;

import callback.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Size;
import org.webrtc.VideoFrame;

import image.ImageLoader;

import com.dormevio.zhiyue.android.utils.DebugLog;

import static com.dormevio.zhiyue.android.utils.live.Config.USER_ROLE;

public class LiveRoomActivity extends Activity
  implements QNRTCEngineEventListener, OnCallLiveEvent, Handler.Callback, View.OnClickListener
{
  private static final int BITRATE_FOR_SCREEN_VIDEO = 1500000;
  /**
   * Passed as the delay argument to stopForwardJob when a newly created merge job takes over from
   * a running forward job.
   */
  private static final int JOB_STOP_DELAY_TIME = 5000;
  private static final String TAG = "LiveRoomActivity";
  private static final String[] MANDATORY_PERMISSIONS = {"android.permission.MODIFY_AUDIO_SETTINGS",
          "android.permission.RECORD_AUDIO", "android.permission.INTERNET", "android.permission.CAMERA"};
  private List<String> mHWBlackList = new ArrayList();
  private ImageView mIvMicrophoneState;
  private KeyboardHeightPopupWindow mKeyboardHeightPopupWindow;
  private AlertDialog mKickOutDialog;
  private QNTrackInfo mLocalAudioTrack;
  private QNTrackInfo mLocalScreenTrack;
  private QNTrackInfo mLocalVideoTrack;
  private Toast mLogToast;
  private com.dormevio.zhiyue.android.utils.live.MergeLayoutConfigView mMergeLayoutConfigView;
  private String mRcroomID;
  private RelativeLayout mRlBottomControl;
  /**
   * Current role, one of USER_ROLE; it starts from the ROLE extra and is reassigned when a viewer
   * goes on mic or a co-streamer leaves it. Many methods call mRole.equals without a null check,
   * so the extra or the later assignments must leave it non-null.
   */
  private volatile String mRole;
  private String mRoomId;
  private String mRoomName;
  private String mRoomToken;
  private String mRtmpUrl;
  private String mShowRoomId;
  private String mUserId;
  private PLVideoView mVideoView;
  private DisplayMetrics outMetrics;
  private String qnRoomName;
  private Button sendMsgBtn;
  private EditText sendMsgEditTextView;
  private LiveViewerAdapter viewerAdapter;
  private RecyclerView viewerListView;
  private ChatRoomList mChatRoomList;
  private LinearLayout closeRoomBtn;
  private LinearLayout customLayout;
  private TextView homeID;
  private TextView homeName;
  private TextView homeUserDesc;
  private ImageView homeUserHeadImg;
  private TextView homeUserName;
  /**
   * Backing list of the chat adapter; handleMessage keeps it at 30 entries by dropping the oldest
   * before adding a new one.
   */
  private List<Message> chatroomData = new ArrayList<>(30);
  /**
   * Built with this activity as callback, so every message ChatroomKit posts to it is handled by
   * handleMessage on the thread that created the activity.
   */
  private Handler mChatroomHandler = new Handler(this);
  private List<EnterRoomModel.LiveUserInfo> viewerData = new ArrayList<>();
  private TextView leaveRoomBtn;
  private TextView leaveMicBtn;
  private LinearLayout liveControlLayout;
  private EnterRoomModel mEnterRoomModel;
  private TrackWindowMgr mTrackWindowMgr;
  private List<UserTrackView> mTrackWindowsList;
  private ChatRoomListAdapter mChatRoomAdapter;
  private String mQnRoomName;
  private ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
  private EnterRoomModel.LiveUserInfo homeUser;
  private boolean mIsAdmin = false;
  /**
   * Co-streamers keyed by userId, handed to TrackWindowMgr.updateTrackUserWindowsUi. Filled from
   * the room model, from a sent invite, from a liveMsg operate 4 notice and from the user's own
   * acceptance; the host removes an entry when that user unpublishes.
   */
  private Map<String, EnterRoomModel.LiveUserInfo> micUsers = new HashMap<>();
  /**
   * Merge job whose id is passed to every layout and stop call; while it is null those calls
   * receive a null job id.
   */
  private QNMergeJob mCurrentMergeJob;
  private RTCRoomUsersMergeOption mRoomUsersMergeOption;
  /**
   * User picked in the merge user list; its row is drawn with the highlighted background.
   */
  private RTCUserMergeOptions mChooseUser;
  private UserListAdapter mUserListAdapter;
  private QNForwardJob mForwardJob;
  private QNRTCEngine mEngine;

  private Handler mHandler;

  private boolean mMicEnabled = true;                  //麦克风
  /**
   * Set by a host mute command and cleared by an unmute command; while true, onToggleMic can only
   * leave the microphone off and the mic buttons just show a toast.
   */
  private boolean mMicForceDisEnabled = false;
  private boolean mBeautyEnabled = false;
  private boolean mVideoEnabled = true;                //视频
  private boolean mSpeakerEnabled = true;              //喇叭

  private boolean mIsError = false;
  private boolean mIsJoinedRoom = false;
  /**
   * When false, onPutExtraData writes nothing and returns 0.
   */
  private boolean mAddExtraAudioData = false;
  /**
   * Shared by the local encrypt and remote decrypt callbacks; when false both report size 0 so
   * audio is passed through unchanged.
   */
  private boolean mEnableAudioEncrypt = false;

  private List<QNTrackInfo> mLocalTrackList = null;
  private List<QNTrackInfo> mRemoteTrackList = null;

  private int mScreenWidth = 0;
  private int mScreenHeight = 0;
  private int mCaptureMode = 0;

  /**
   * Read only once, in initQNRTCEngine, to set the initial local and remote audio mute state.
   */
  private volatile boolean mIsMicrophoneOn = true;
  private volatile boolean mIsSpeakerOn = true;
  /**
   * Holds one permit while no capture is running; startCaptureAfterAcquire takes it before
   * starting and onCaptureStopped resets it to exactly one, so a restart waits for the previous
   * capture to stop.
   */
  private Semaphore mCaptureStoppedSem = new Semaphore(1);

  /**
   * Volatile because engine callbacks and lifecycle methods both read and write these job flags.
   */
  private volatile boolean mIsMergeJobStreaming;
  private volatile boolean mIsForwardJobStreaming;

  /**
   * Counts successful merge and forward job creations.
   */
  private int mSerialNum = 0;


  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Setup order matters: views come before the player listener, the engine before local tracks
    // because tracks are built from mEngine, and the tracks before TrackWindowMgr, which receives
    // a copy of them.
    super.onCreate(savedInstanceState);

    // requestWindowFeature has to run before setContentView, which happens further down.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Keeps the screen on and lets the room show over the lock screen.
    getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    );

    // Hides navigation and status bars in sticky immersive mode, so swiping reveals them only
    // briefly.
    getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    mHandler = new Handler();

    // getMetrics 获取到的屏幕宽度不包括状态栏
    // getRealMetrics 获取到的包括状态栏
    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

    outMetrics = new DisplayMetrics();
    // The real size, status bar included, is what TrackWindowMgr later gets to place the track
    // windows.
    wm.getDefaultDisplay().getRealMetrics(outMetrics);
    mScreenWidth = outMetrics.widthPixels;
    mScreenHeight = outMetrics.heightPixels;

    setContentView(R.layout.activity_muti_track_live_room);

    DebugLog.log("LiveRoomActivity", "111111");
    Intent i = getIntent();
    // May be null; only the viewer branch reads it, and only after a null check.
    mEnterRoomModel = (EnterRoomModel)i.getSerializableExtra("ENTER_ROOM_INFO");

    mRoomToken = i.getStringExtra("ROOM_TOKEN");
    mUserId = i.getStringExtra("USER_ID");
    mRoomId = i.getStringExtra("ROOM_ID");

    qnRoomName = i.getStringExtra("EXTRA_QNROOM_NAME");
    mShowRoomId = i.getStringExtra("EXTRA_SHOW_ROOM_ID");

    mRole = i.getStringExtra("ROLE");
    mRcroomID = i.getStringExtra("RCROOM_ID");

    mRtmpUrl = i.getStringExtra("EXTRA_RTMP_URL");

    homeUser = (EnterRoomModel.LiveUserInfo) i.getSerializableExtra("ENTER_HOME_USER");
    mRoomName = i.getStringExtra("ENTER_ROOM_NAME");

    // initRoomView must come first because it finds mVideoView, which initVideoViewListener then
    // configures.
    initRoomView();

    initVideoViewListener();

    initQNRTCEngine();

    initLocalTrackInfoList();

    initMergeConfig();

    // Viewer branch: nothing is published; the room model replaces the chat room id, pull URL,
    // room id, current user and host passed as separate extras.
    if(StringUtils.isNotEmpty(mRole)&&mRole.equals(Config.USER_ROLE[2])){//观众

      if (mEnterRoomModel != null) {
        // Replaces the list object built in initRoomView, so the adapter is handed the new list
        // through setData.
        viewerData = mEnterRoomModel.data.viewers;

        viewerAdapter.setData(viewerData);

        mRcroomID = mEnterRoomModel.data.rcRoomId;
        qnRoomName = mEnterRoomModel.data.qnRoomName;

        // The pull URL is also what the player reopens whenever a co-streamer drops back to
        // viewer.
        mRtmpUrl = mEnterRoomModel.data.pullFlow;
        mRoomId = mEnterRoomModel.data.id+"";

        ChatroomKit.setCurrentUser(mEnterRoomModel.data.selfUser);
        homeUser = mEnterRoomModel.data.homeUser;

        // Seeding existing co-streamers lets the track windows label them if this viewer later
        // goes on mic.
        if(mEnterRoomModel.data.micUsers != null && mEnterRoomModel.data.micUsers.size() > 0) {
          for (EnterRoomModel.LiveUserInfo info : mEnterRoomModel.data.micUsers) {
            this.micUsers.put(info.userId, info);
          }
        }
        // selfUser must be non-null in the model, since its id becomes this user's id for later
        // comparisons.
        mUserId = mEnterRoomModel.data.selfUser.userId;

        mVideoView.setVisibility(View.VISIBLE);
        // Only sets the path; playback is started by mVideoView.start in onResume.
        mVideoView.setVideoPath(mRtmpUrl);
      }

    }else{
      // Host or co-streamer branch: the pull player is hidden and the local tracks get track
      // windows.
      mVideoView.setVisibility(View.GONE);

      mTrackWindowMgr = new TrackWindowMgr(mUserId, mScreenWidth, mScreenHeight, outMetrics.density, mEngine, mTrackWindowsList);

      // A copy, so removing the screen track here leaves mLocalTrackList, which is published
      // later, untouched.
      List<QNTrackInfo> trackInfoList = new ArrayList<>(mLocalTrackList);
      trackInfoList.remove(mLocalScreenTrack);

      // homeUser has to be set by the ENTER_HOME_USER extra on this path, since its userId is read
      // directly.
      mTrackWindowMgr.addTrackInfo(mUserId,homeUser.userId , trackInfoList);

      mTrackWindowMgr.setOnTrackViewClick(new UserTrackView.OnTrackViewClick() {
        @Override
        public void onChangMicrophoneState(String userId , boolean isOpen) {
          // A tap on one's own window toggles the local mic unless the host forced a mute; a tap
          // on another user's window asks the server to change that user's mute state, status "1"
          // when isOpen is true and "2" otherwise.
          if(TextUtils.equals(userId , mUserId)){
            if(mMicForceDisEnabled){
              ToastUtils.showShort(LiveRoomActivity.this,"你已被强制静音");
            }else{
              onToggleMic();
            }
          }else{
            //上连麦者 打开或关闭麦克风
            String status = isOpen ? "1" : "2";
            // liveMuteUser returns without a request unless this user is the host.
            liveMuteUser(mRoomId , userId , status);
          }
        }

        @Override
        public void onClickKitOut(String userId) {
          //主播 踢连麦者下麦点击
          Log.e(TAG,"主播踢连麦者下麦点击:" + userId);
          // liveKickUser likewise does nothing unless this user is the host.
          liveKickUser(userId , mRoomId);
        }
      });
    }

    homeUserHeadImg = findViewById(R.id.header_view);
    homeUserName = findViewById(R.id.home_user_name);
    homeUserDesc = findViewById(R.id.home_user_desc);

    homeName = findViewById(R.id.room_name);
    homeID = findViewById(R.id.room_id);

    // Falls back to a bundled default avatar when the host has no head image URL.
    if(! TextUtils.isEmpty(homeUser.headImg)) {
      ImageLoader.followed().displayImage(homeUserHeadImg, Uri.parse(homeUser.headImg),ImageLoader.TAB_RECRUIT());
    }else{
      homeUserHeadImg.setImageResource(R.drawable.default_avatar_ios7);
    }
    homeUserName.setText(homeUser.nickname);
    // For example age 25 with an empty profession shows "25岁|未知".
    homeUserDesc.setText(homeUser.age + "岁|" + (TextUtils.isEmpty(homeUser.profession) ? "未知" :homeUser.profession));
    homeName.setText( mRoomName);
    homeID.setText( mShowRoomId);


    // For host and co-streamer updateRoleUI calls into mTrackWindowMgr, which only the non-viewer
    // branch above has created.
    updateRoleUI();
    // Runs after the viewer branch so the chat room id from the room model is the one joined.
    joinChatRoom();

    initKeyboardHeightMeasure();
  }

  /**
   * Moves the bottom control bar up by the measured keyboard height and scrolls the chat to its
   * end each time the height changes.
   */
  private void initKeyboardHeightMeasure() {
    mKeyboardHeightPopupWindow = new KeyboardHeightPopupWindow(this);
    mKeyboardHeightPopupWindow.setKeyboardHeightObserver(bottomMargin -> {
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRlBottomControl.getLayoutParams();
      layoutParams.bottomMargin = bottomMargin;
      mRlBottomControl.setLayoutParams(layoutParams);
      mChatRoomList.smoothScrollToPosition(chatroomData.size());
    });
    // Deferred with post so the measuring popup starts only once the bottom bar's view is attached
    // and laid out.
    mRlBottomControl.post(() -> mKeyboardHeightPopupWindow.start());
  }

  private static int getSystemUiVisibility()
  {
    // Combined flags hide the navigation bar and status bar, with sticky immersive behaviour.
    int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
    flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    return flags;
  }

  /**
   * Turns an accepted viewer into a co-streamer: reuses or creates the window manager for
   * liveUserId, shows the local tracks, and one second later joins the RTC room with the token
   * from the server and switches the role.
   */
  private void ViewerToMicUserReJoinRoom(String liveUserId,String roomToken){
    if (mTrackWindowMgr == null) {
      mTrackWindowMgr = new TrackWindowMgr(liveUserId, mScreenWidth,
              mScreenHeight, outMetrics.density, mEngine, mTrackWindowsList);
    }

    List<QNTrackInfo> trackInfoList = new ArrayList<>(mLocalTrackList);
    trackInfoList.remove(mLocalScreenTrack);
    mTrackWindowMgr.addTrackInfo(liveUserId, homeUser.userId, trackInfoList);

    // In this handler only the user's own window reacts to a mic tap; taps on other windows do
    // nothing.
    mTrackWindowMgr.setOnTrackViewClick(new UserTrackView.OnTrackViewClick() {
      @Override
      public void onChangMicrophoneState(String userId , boolean isOpen) {
        if(TextUtils.equals(userId , mUserId)){
          onToggleMic();
        }
      }

      @Override
      public void onClickKitOut(String userId) {
        //主播 踢连麦者下麦点击
        Log.e(TAG,"主播踢连麦者下麦2:" + userId);
        liveKickUser(userId , mRoomId);
      }
    });

    // The role change and UI refresh run in the same delayed task as joinRoom, so they happen
    // together one second after the server accepted.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Saved so reconnect paths in onError and the publish retry reuse the co-streamer token.
        mRoomToken = roomToken;
        mEngine.joinRoom(roomToken);
        mRole = Config.USER_ROLE[1];
        updateRoleUI();
      }
    },1000l);

  }

  @Override
  public boolean handleMessage(android.os.Message msg) {
    // msg.obj must hold a Message for every what value, because getContent is read before the
    // switch, including the send error case.
    Message message = (Message) msg.obj;

    // Trimming happens before the switch, so even a command or an error message can drop the
    // oldest chat line; with 30 entries the first one is removed and the adapter told before
    // anything is added.
    if (chatroomData.size() >= 30) {
      chatroomData.remove(0);
      mChatRoomAdapter.notifyItemRemoved(0);
    }

    MessageContent messageContent = message.getContent();

    switch (msg.what) {
      // what 0 carries incoming messages: text is shown, command messages change room state.
      case 0:
          //普通消息，关注or点赞
          if (messageContent instanceof TextMessage) {
            chatroomData.add(message);
            mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
            mChatRoomList.smoothScrollToPosition(chatroomData.size());
          } else if (messageContent instanceof CommandMessage) {
            handleCommandMessage(message);
          }
          break;
      // what 1 carries the user's own sent message; only text is shown.
      case 1:
          //自己发的消息
          if (messageContent instanceof TextMessage) {
            chatroomData.add(message);
            mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
            mChatRoomList.smoothScrollToPosition(chatroomData.size());
          }
          break;
      case -1:
        ToastUtils.showShort(LiveRoomActivity.this,"发送错误");
        break;

      default:
        break;
    }
    // Returning false lets the Handler's own handleMessage run as well, which for a plain Handler
    // does nothing.
    return false;
  }

  private void handleCommandMessage(Message message) {
    CommandMessage content = (CommandMessage) message.getContent();
    DebugLog.print(content.getData());

    // The command payload is JSON, and its extra field is itself a JSON string, so it is parsed a
    // second time into msgExtra.
    ChatroomCmdMsgBean bean = GsonUtils2.fromJson(content.getData(), ChatroomCmdMsgBean.class);
    bean.msgExtra = GsonUtils2.fromJson(bean.extra, ChatroomCmdMsgBean.MsgExtra.class);

    // liveCmd commands change this client's state; liveMsg notices only show feedback or update
    // the co-streamer list.
    if (bean.type.equals("liveCmd")) {//闭环,长连接信令cmd通知
      switch (bean.operate) {
        case 1:
          // 房主发起连麦邀请的交互消息
          Log.e(TAG,"被邀请上麦:" + content.getData());
          showInvitedDialog(bean);
          break;
        case 2:
          //主播强制下麦的交互消息
          ToastUtils.showShort(LiveRoomActivity.this, "你已被主播强制下麦");
          Log.e(TAG,"你已被主播强制下麦:" + content.getData());

          // Leaves the RTC room first; one second later the windows are hidden and reset, the role
          // drops to viewer and the pull stream is reopened, the same sequence liveUserDownMic
          // uses.
          mEngine.leaveRoom();
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              mTrackWindowMgr.setTrackUserWindowsVisibility(View.GONE);
              mTrackWindowMgr.reset();

              mRole = USER_ROLE[2];
              updateRoleUI();
              mVideoView.setVisibility(View.VISIBLE);
              mVideoView.setVideoPath(mRtmpUrl);
              mVideoView.start();
            }
          },1000l);

          break;
        case 3:
          //房主屏蔽禁言
          if (bean.targetUser.userId.equals(ChatroomKit.getCurrentUser().userId)){
            ToastUtils.showShort(LiveRoomActivity.this, "你已被房主静音");
            mMicForceDisEnabled = true;
            onToggleMic();
          }
          break;
        case 4:
          //观众告诉用户 主播已经下播
          ToastUtils.showShort(LiveRoomActivity.this, "主播已经下播");
          onCallHangUp();
          break;
        case 5:
          //观众告诉用户 直播结束了
          ToastUtils.showShort(LiveRoomActivity.this, "直播结束");
          onCallHangUp();
          break;
        case 6:
          //房主解除禁言
          if (bean.targetUser.userId.equals(ChatroomKit.getCurrentUser().userId)){
            ToastUtils.showShort(LiveRoomActivity.this, "你已被房主取消静音");
            mMicForceDisEnabled = false;
            onToggleMic();
          }
          break;

        default:
          break;
      }
    } else if (bean.type.equals("liveMsg")) {//非闭环，短连接消息通知
      switch (bean.operate) {

        case 1:
          ToastUtils.showShort(LiveRoomActivity.this, bean.sendUser.nickname + "同意上麦");
          break;
        case 2:
          //连麦人拒绝邀请
          ToastUtils.showLong(LiveRoomActivity.this, bean.sendUser.nickname + "拒绝上麦");
          break;
        case 3:
          showChatroomToastDialog(bean.msgExtra.msg);
          break;
        case 4:
          // The sender becomes a co-streamer entry; the windows are refreshed only for host and
          // co-streamer, since a viewer has no track windows.
          if (bean.sendUser != null) {
            micUsers.put(bean.sendUser.userId, bean.sendUser);
            if (!mRole.equals(USER_ROLE[2]))updateRoleUI();
          }
          break;
        default:
          break;
      }
    }
  }

  public void joinChatRoom() {
    // The handler is registered before joining so no message that arrives right after the join is
    // missed.
    ChatroomKit.addEventHandler(mChatroomHandler);
    // 30 is passed through to ChatroomKit.joinChatRoom along with the chat room id.
    ChatroomKit.joinChatRoom(mRcroomID, 30, new RongIMClient.OperationCallback() {

      @Override
      public void onSuccess() {
        LiveRoomActivity.this.onJoinChatRoom();
      }

      @Override
      public void onError(final RongIMClient.ErrorCode errorCode) {
        ToastUtils.showShort(LiveRoomActivity.this,"加入聊天室失败");
      }
    });
  }

  public void onJoinChatRoom() {
    // One second after joining, a local notice with extra {"type":1} is put at the end of the chat
    // list; it is not sent to the room.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        TextMessage myTextMessage = TextMessage.obtain("请大家注意财产安全，谨防网络诈骗。");

        try{
          JSONObject obj = new JSONObject();
          obj.put("type", 1);
          String json = obj.toString();
          myTextMessage.setExtra(json);
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // 把融云消息框架的ChatRoom看成是一个普通的群和房间，用户聊天为接收和发送群消息
        Message myMessage = Message.obtain(mRcroomID, Conversation.ConversationType.CHATROOM, myTextMessage);

        // Added directly, not through handleMessage, so the 30-entry trim is not applied to this
        // insert.
        chatroomData.add(myMessage);
        mChatRoomAdapter.notifyItemInserted(chatroomData.size() - 1);
        mChatRoomList.smoothScrollToPosition(chatroomData.size());
      }
    }, 1000);
  }

  public void showChatroomToastDialog(String str){
    new ChatroomToastDialog.Builder(this)
            .setDesc(str)
            .build().show();
  }

  /**
   * Both buttons answer the invite through liveUserOnMic for the invited user: "2" refuses, "1"
   * accepts, and only a successful "1" starts the rejoin as co-streamer.
   */
  public void showInvitedDialog(ChatroomCmdMsgBean bean){
    new ChatroomInviteDialog.Builder(this)
            .setInviterName(bean.sendUser.nickname)
            .setCancelClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                //拒绝上麦
                liveUserOnMic(bean.targetUser.userId, mRoomId, "2");
              }
            }).setConfirmClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                //同意上麦
                liveUserOnMic(bean.targetUser.userId, mRoomId, "1");
              }
            }).build().show();

  }

  public void showFinishLiveDialog(){
    new LiveRoomAlertDialog.Builder(this)
            .setContent("确定结束直播？")
            .setCancelClickListener(v -> {

            }).setConfirmClickListener(v -> {
              // liveCloseRoom returns at once unless this user is the host.
              liveCloseRoom(mRoomId);
            }).build().show();

  }

  public void showLeaveMicDialog(){
    new LiveRoomAlertDialog.Builder(this)
            .setContent("确定断开连麦？")
            .setCancelClickListener(v -> {

            }).setConfirmClickListener(v -> {
              // On success the server call leaves the RTC room and switches this client back to
              // viewer.
              liveUserDownMic(mRoomId);
            }).build().show();
  }

  private void setMergeStreamLayouts() {
    //设置合流窗口配置规则
    List<RTCTrackMergeOption> rtcTrackMergeOptions = mMergeLayoutConfigView.updateMergeOptions();
    List<QNMergeTrackOption> includeTracks = new ArrayList<>();
    List<QNMergeTrackOption> excludeTracks = new ArrayList<>();
    for (RTCTrackMergeOption rtcTrackMergeOption : rtcTrackMergeOptions) {
      if (rtcTrackMergeOption.isTrackInclude()) {
        includeTracks.add(rtcTrackMergeOption.getQNMergeTrackOption());
      } else {
        excludeTracks.add(rtcTrackMergeOption.getQNMergeTrackOption());
      }
    }

    if (!includeTracks.isEmpty()) {
      mEngine.setMergeStreamLayouts(includeTracks, (mCurrentMergeJob == null ? null : mCurrentMergeJob.getMergeJobId()));
    }

    if (!excludeTracks.isEmpty()) {
      mEngine.removeMergeStreamLayouts(excludeTracks, (mCurrentMergeJob == null ? null : mCurrentMergeJob.getMergeJobId()));
    }
    // Marks merging as running even when both lists were empty, which lets resetMergeStream push
    // layouts from now on.
    mIsMergeJobStreaming = true;
  }

  /**
   * Rebuilds the merge layout from the room user list: video options are tiled by SplitUtils over
   * the job size, or 640x480 dp before any job exists, then included audio tracks are appended.
   */
  private void resetMergeStream(){
    Log.d(TAG, "resetMergeStream()");
    List<QNMergeTrackOption> list = new ArrayList<>();
    List<RTCTrackMergeOption> videoListOptions = mRoomUsersMergeOption.getRTCVideoMergeOptions();
    if (!videoListOptions.isEmpty()) {
      // For three video options SplitUtils.split(3, w, h) must return three rectangles; option i
      // takes rectangle i, so an excluded option still uses up its slot.
      List<QNMergeTrackOption> splitOptions = SplitUtils.split(videoListOptions.size(), mCurrentMergeJob == null ? DensityUtils.dpToPx(this, 640.0F) : mCurrentMergeJob.getWidth() , mCurrentMergeJob == null ? DensityUtils.dpToPx(this, 480.0F) : mCurrentMergeJob.getHeight());
      // A count mismatch aborts the whole relayout, leaving the previous layout on the engine.
      if (splitOptions.size() != videoListOptions.size()) {
        Log.e(TAG, "split option error.");
        return;
      }

      for (int i = 0; i < splitOptions.size(); i++) {
        RTCTrackMergeOption option = videoListOptions.get(i);
        if (option.isTrackInclude()) {
          option.updateQNMergeTrackOption(splitOptions.get(i));
          list.add(option.getQNMergeTrackOption());
        }
      }
    }

    List<RTCTrackMergeOption> trackOptions = mRoomUsersMergeOption.getRTCAudioTracks();
    if (!trackOptions.isEmpty()) {
      for (RTCTrackMergeOption option : trackOptions) {
        if (option.isTrackInclude()) {
          list.add(option.getQNMergeTrackOption());
        }
      }
    }
    // Layouts are sent only once setMergeStreamLayouts has run after a job was created.
    if(mIsMergeJobStreaming) {
      mEngine.setMergeStreamLayouts(list, (mCurrentMergeJob == null ? null : mCurrentMergeJob.getMergeJobId()));
    }
  }

  /**
   * Does nothing when the config view offers no custom job; otherwise a running job is stopped
   * before the new one replaces mCurrentMergeJob and is created.
   */
  private void createMergeJob() {
    QNMergeJob mergeJob = mMergeLayoutConfigView.getCustomMergeJob();
    if (mergeJob != null) {
      if(mIsMergeJobStreaming) {
        mEngine.stopMergeStream(mCurrentMergeJob == null ? null : mCurrentMergeJob.getMergeJobId());
      }
      mCurrentMergeJob = mergeJob;
      mEngine.createMergeJob(mergeJob);
    }
  }

  /**
   * The forward job is built once and reused; its id is the room id and its publish URL comes from
   * the publish_url string formatted with qnRoomName.
   */
  private void createForwardJob() {
    if (mForwardJob == null) {
      mForwardJob = new QNForwardJob();
      mForwardJob.setForwardJobId(mRoomId);
      mForwardJob.setPublishUrl(String.format(getString(R.string.publish_url), qnRoomName));
      mForwardJob.setAudioTrack(mLocalAudioTrack);
      mForwardJob.setVideoTrack(mLocalVideoTrack);
      mForwardJob.setInternalForward(true);
    }

    Log.i(TAG, "create forward job : " + mForwardJob.getForwardJobId());
    mEngine.createForwardJob(mForwardJob);
  }


  private void disconnectWithErrorMessage(final String errorMessage)
  {
    final Activity activity = this;
    // The dialog can't be dismissed by back or outside taps; its only button closes the activity.
    new AlertDialog.Builder(activity).setTitle(activity.getText(R.string.channel_error_title)).setMessage(errorMessage).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.cancel();
        activity.finish();
      }
    }).create().show();
  }

  private void showKickoutDialog(String userId)
  {
    // One dialog is reused; its message and positive button are replaced on each call so the kick
    // goes to the latest userId.
    if (mKickOutDialog == null) {
      mKickOutDialog = new AlertDialog.Builder(this).setNegativeButton(R.string.negative_dialog_tips, null).create();
    }

    mKickOutDialog.setMessage(getString(R.string.kickout_tips, new Object[] { userId }));
    mKickOutDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.positive_dialog_tips), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        LiveRoomActivity.this.mEngine.kickOutUser(userId);
      }
    });
    mKickOutDialog.show();
  }

  //---------------------------------------------------------------------------------------------
  //------------------------------------ QNRTCEngineEventListener 回调 ----------------------------------
  //---------------------------------------------------------------------------------------------

  public void onLocalPublished(List<QNTrackInfo> localTrackList) {
    Log.i(TAG, "onLocalPublished");
    if (mEngine != null) {
      // Only the host adds its own tracks to the merge option and relayouts; note it passes
      // mLocalTrackList rather than the callback's list.
      mEngine.enableStatistics();

      if(mRole.equals(USER_ROLE[0])) {
        mRoomUsersMergeOption.onTracksPublished(mUserId, mLocalTrackList);
        resetMergeStream();
      }
    }
  }

  public void onRemotePublished(String remoteUserId, List<QNTrackInfo> remoteTrackList) {
    Log.i(TAG, "onRemotePublished:" + "remoteUserId = " + remoteUserId);
    // Each remote audio track gets a decrypt callback; with encryption on it checks the two-byte
    // prefix and copies the rest, so 102 bytes received give 100 bytes and a return of 100.
    for (QNTrackInfo trackInfo : remoteTrackList) {
      if (trackInfo.isAudio()) {
        mEngine.setRemoteAudioPacketCallback(trackInfo, new QNRemoteAudioPacketCallback() {

          @Override
          public int onSetMaxDecryptSize(int encryptedMaxSize) {
            // Returning 0 when encryption is off asks for no decrypt buffer.
            if (mEnableAudioEncrypt) {
              return encryptedMaxSize;
            }
            return 0;
          }

          @Override
          public int onDecrypt(ByteBuffer encryptedData, int encryptedSize, ByteBuffer decryptedData) {
            if (mEnableAudioEncrypt) {
              encryptedData.rewind();
              decryptedData.rewind();
              // 加密数据以 0x18 0x19 两个字节开头，去掉后即为原始数据
              if (encryptedData.get(0) == 0x18 && encryptedData.get(1) == 0x19) {
                encryptedData.position(2);
                decryptedData.put(encryptedData);
                return encryptedSize -2;
              } else {
                // 数据没有加密，返回0 即可。
                return 0;
              }
            }
            return 0;
          }

          @Override
          public void onGetExtraData(ByteBuffer extraData, int extraSize) {
            // Only the first extra byte is logged.
            if (extraSize > 0) {
              extraData.rewind();
              Log.i(TAG, "extra size " + extraSize + " data " +  extraData.get());
            }
          }
        });
      }
    }
    // Every role records remote tracks in the merge option, but only the host relayouts.
    mRoomUsersMergeOption.onTracksPublished(remoteUserId, remoteTrackList);
    if(mRole.equals(USER_ROLE[0])) {
      resetMergeStream();
    }
  }

  public void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> remoteTrackList) {
    Log.i(TAG, "onRemoteUnpublished :" + "remoteUserId = " + remoteUserId);
    // A viewer has no window manager, so the window update is skipped for it.
    if(mTrackWindowMgr!=null) {
      mTrackWindowMgr.removeTrackInfo(remoteUserId, remoteTrackList);
    }
    mRoomUsersMergeOption.onTracksUnPublished(remoteUserId, remoteTrackList);

    // On the host the leaving user also drops out of the co-streamer map before relayout.
    if(mRole.equals(USER_ROLE[0])) {
      micUsers.remove(remoteUserId);
      resetMergeStream();
    }
  }

  public void onSubscribed(String remoteUserId, List<QNTrackInfo> remoteTrackInfos) {
    Log.i(TAG, "onSubscribed : " + remoteUserId);
    if(mTrackWindowMgr!=null) {
      // Subscribed remote tracks get windows, then the role UI is refreshed so labels follow
      // micUsers.
      mTrackWindowMgr.addTrackInfo(remoteUserId,homeUser.userId, remoteTrackInfos);
    }
    updateRoleUI();
  }

  public void onKickedOut(String userId) {
    Log.i(TAG, "onKickedOut : " + userId);
  }

  public void onRemoteUserJoined(String remoteUserId, String userData) {
    Log.i(TAG, "onRemoteUserJoined : " + remoteUserId);
    // Only the host keeps the merge user list; joins and leaves are ignored for other roles.
    if(mRole.equals(USER_ROLE[0])){
      userJoinedForStreaming(remoteUserId, userData);
    }
  }

  public void onRemoteUserLeft(String remoteUserId) {
    Log.i(TAG, "onRemoteUserLeft : " + remoteUserId);
    if(mRole.equals(USER_ROLE[0])){
      userLeftForStreaming(remoteUserId);
    }
  }

  public void onRemoteUserMuted(String remoteUserId, List<QNTrackInfo> remoteTrackList) {
    if(mTrackWindowMgr!=null){
      mTrackWindowMgr.onTrackInfoMuted(remoteUserId);
    }
  }

  /**
   * Error codes the code names are turned into toasts; any code without a case is ignored.
   */
  public void onError(int error, String message) {
    switch (error) {
      case 10001:
        logAndToast("加入房间失败");
        return;
      case 10002:
        logAndToast("roomToken过期，请重新加入");
        return;
      case 10004:
      // Token and auth failures rebuild the local track windows, then rejoin one second later with
      // the saved token.
      case 20111: {
        mTrackWindowMgr.reset();
        List<QNTrackInfo> trackInfoList = new ArrayList<>(mLocalTrackList);
        trackInfoList.remove(mLocalScreenTrack);
        mTrackWindowMgr.addTrackInfo(mUserId,homeUser.userId,trackInfoList);
        if (error == 10004) {
          logAndToast("ERROR_RECONNECT_TOKEN_ERROR 即将重连，请注意网络质量！");
        }
        if (error == 20111) {
          logAndToast("ERROR_AUTH_FAIL 即将重连");
        }
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            mEngine.joinRoom(mRoomToken);
          }
        }, 1000);
        return;
      }

      case 10005:
        // reportError shows its blocking dialog only once per activity.
        reportError("房间被关闭");
        return;

      // 发布失败
      case 20500:
        // A publish failure outside a connected state rejoins the room; while connected it
        // republishes the local tracks instead.
        if (mEngine.getRoomState() != QNRoomState.CONNECTED && mEngine.getRoomState() != QNRoomState.RECONNECTED) {
          // 发布失败的时候判断房间状态，如果不是已连接状态，尝试重新加入房间。
          logAndToast("发布失败，请加入房间发布: " + message);
          mEngine.joinRoom(mRoomToken);
          return;
        }

        logAndToast("发布失败: " + message);
        mEngine.publishTracks(mLocalTrackList);
        return;

      case 10051:
        logAndToast("请检查用户权限:" + message);
        return;

      case 10053:
        logAndToast("请检查参数设置:" + message);
        return;

      case 10011:
        logAndToast("房间人数已满!");
        return;

      case 10022:
        logAndToast("不允许同一用户重复加入");
        return;

      // 摄像头权限错误或被占用
      case 20503:
        logAndToast("请检查摄像头权限，或者被占用");
        return;

      case 20103:
        logAndToast("加入房间失败");
        return;
    }
  }

  private void reportError(final String message) {
    // mIsError ensures only the first fatal error opens a dialog; later ones are dropped.
    if (!mIsError) {
      mIsError = true;
      disconnectWithErrorMessage(message);
    }
  }

  public void onRoomStateChanged(QNRoomState roomState) {
    Log.i(TAG, "onRoomStateChanged:" + roomState.name());
    switch (roomState) {
      case CONNECTED: {
        // The host registers itself in the merge option before publishing, so onLocalPublished can
        // add its tracks to an existing user entry.
        if (mRole.equals(USER_ROLE[0])){
          userJoinedForStreaming(mUserId , "");
        }
        // Every role publishes its local tracks once connected; only the host then creates a merge
        // job.
        mEngine.publishTracks(mLocalTrackList);
        if(mRole.equals(USER_ROLE[0])) {
          createMergeJob();
        }
        // Read by onResume so the host does not join again after coming back from pause.
        mIsJoinedRoom = true;
        break;
      }
      case IDLE:
        if (mRole.equals(USER_ROLE[0])){
          // When the room goes idle the host removes itself from the merge user list.
          userLeftForStreaming(mUserId);
        }
        break;

      case RECONNECTED:
        // After a reconnect the host creates a merge job again.
        if(mRole.equals(USER_ROLE[0])) {
          createMergeJob();
        }
        break;
    }
  }


  public void onCreateMergeJobSuccess(String mergeJobId) {
    updateSerialNum();
    Log.i(TAG, "合流任务创建成功：" + mergeJobId + " url = " + mCurrentMergeJob.getPublishUrl());

    // The new job gets its layout first, then any running forward job is stopped after the delay
    // and discarded so createForwardJob would build a fresh one.
    setMergeStreamLayouts();
    ToastUtils.showShort(this, "房间 " + mRoomName + " 创建成功！");

    if(mIsForwardJobStreaming == true) {
      Log.i(TAG, "停止转推任务：" + mForwardJob.getForwardJobId());
      mEngine.stopForwardJob(mForwardJob.getForwardJobId(), JOB_STOP_DELAY_TIME);
      mIsForwardJobStreaming = false;
      mForwardJob = null;
    }
  }

  public void onCreateForwardJobSuccess(String forwardJobId) {
    updateSerialNum();
    ToastUtils.showShort(LiveRoomActivity.this, "转推任务创建成功：" + forwardJobId);
    Log.i(TAG, "转推任务创建成功：" + forwardJobId + " url = " + mForwardJob.getPublishUrl());
    mIsForwardJobStreaming = true;

    // 角色为连麦人时候，先关闭合流服务
    if(mRole.equals(USER_ROLE[1]) && mIsMergeJobStreaming == true && mCurrentMergeJob != null) {
      Log.i(TAG, "停止合流任务：" + mCurrentMergeJob.getMergeJobId());
      mEngine.stopMergeStream(mCurrentMergeJob.getMergeJobId());
      mIsMergeJobStreaming = false;
    }
  }

  private int updateSerialNum() {
    return ++mSerialNum;
  }

  public void onAudioRouteChanged(QNAudioDevice routing) {

  }

  public void onStatisticsUpdated(QNStatisticsReport report) {
      // Only this user's own reports, or ones without a userId, are logged.
      if (report.userId != null && !report.userId.equals(mUserId)){
          return;
      }

      if (QNTrackKind.AUDIO.equals(report.trackKind)) {
          // Bitrates are divided by 1000 before logging, so 800000 shows as 800 kbps.
          Log.i(TAG, "\n音频码率:" + report.audioBitrate / 1000 + "kbps" + " \n音频丢包率:" + report.audioPacketLostRate);
      } else if(QNTrackKind.VIDEO.equals(report.trackKind)) {
          Log.i(TAG, "\n视频码率:" + report.videoBitrate / 1000 + "kbps" + " \n视频丢包率:" + report.videoPacketLostRate
                  + " \n视频的宽:" + report.width + " \n视频的高:" + report.height + " \n视频的帧率:" + report.frameRate);
      }
  }

  public void onRemoteStatisticsUpdated(List<QNStatisticsReport> reports) {
    for (QNStatisticsReport report : reports) {
        int lostRate = 0;
        // Picks the loss rate that matches the track kind; anything not video is treated as audio.
        if (report.trackKind.equals(QNTrackKind.VIDEO)) {
            lostRate = report.videoPacketLostRate;
        } else {
            lostRate = report.audioPacketLostRate;
        }

        Log.i(TAG, "remote user " +  report.userId +  " rtt " + report.rtt + " grade " + report.networkGrade + " track " + report.trackId  + " kind " + report.trackKind.name() + " lostRate " + lostRate);
    }
  }

  public void onRoomLeft() {
    Log.i(TAG, "onRoomLeft");
  }

  public void onMessageReceived(QNCustomMessage message) {

  }

  public void onRemoteUserReconnecting(final String remoteUserId) {
    logAndToast("远端用户: " + remoteUserId + " 重连中");
  }

  public void onRemoteUserReconnected(final String remoteUserId) {
    logAndToast("远端用户: " + remoteUserId + " 重连成功");
  }


  @Override
  public void onPause()
  {
    super.onPause();
    // A viewer only pauses the player; others stop capture, and the later onCaptureStopped
    // callback gives the semaphore back its permit.
    if (mRole.equals(USER_ROLE[2])) {
      mVideoView.pause();
    } else {
      mEngine.stopCapture();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mRole.equals(USER_ROLE[2])) {
      mVideoView.start();
    } else {
      // Non-viewers hide the player and restart capture, waiting for the previous capture to stop
      // first.
      mVideoView.setVisibility(View.GONE);
      startCaptureAfterAcquire();
      if (mRole.equals(USER_ROLE[0])) {
        // The host's first join happens here, after onCreate; a co-streamer joins through
        // ViewerToMicUserReJoinRoom instead.
        if (!mIsJoinedRoom) {
          mEngine.joinRoom(mRoomToken);
        }
      }
    }
  }

  public void liveUserDownMic(String roomID){
    // An unsuccessful HTTP response is ignored; a server error code only shows its message.
    zhiyueModel.liveUserDownMic(this, roomID, new JsonResponseCallback(){
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          final BaseResultModel model = (BaseResultModel)response.getData();
          if(model.code == 0){
            Log.e(TAG,"连麦人下播接口调用成功");
            // Leaves the RTC room first; one second later the windows are hidden and reset, the
            // role drops to viewer and the pull stream plays again.
            mEngine.leaveRoom();
            mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                mTrackWindowMgr.setTrackUserWindowsVisibility(View.GONE);
                mTrackWindowMgr.reset();

                mRole = USER_ROLE[2];
                updateRoleUI();
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setVideoPath(mRtmpUrl);
                mVideoView.start();

              }
            },1000l);

          }else{
            ToastUtils.showShort(LiveRoomActivity.this,model.message);
          }
        }
      }

      @Override
      public Class parserResultBean() {
        return BaseResultModel.class;
      }
    });
  }

  public void liveUserOnMic(String liveUserId , String liveRoomId , String status){
    // With status "1" and code 0 the pull player stops, the user adds itself to micUsers and
    // rejoins the RTC room with the token in the reply; a refusal shows nothing either way.
    zhiyueModel.liveUserOnMic(this, liveRoomId, status, new JsonResponseCallback(){
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          final UserOnMicModel model = (UserOnMicModel)response.getData();
          if(model.code == 0){
            if(status.equals("1")) {
              mVideoView.stopPlayback();
              mVideoView.setVisibility(View.GONE);
              EnterRoomModel.LiveUserInfo mySelf = ChatroomKit.getCurrentUser();
              micUsers.put(mySelf.userId , mySelf);
              ViewerToMicUserReJoinRoom(liveUserId,model.data.roomToken);
            }
          }else{
            if(status.equals("1")) {
              ToastUtils.showShort(LiveRoomActivity.this, model.message);
            }
          }
        }
      }

      @Override
      public Class parserResultBean() {
        return UserOnMicModel.class;
      }
    });
  }

  public void liveInviteMic(EnterRoomModel.LiveUserInfo targetUser ,String liveRoomId){
    // Returns early unless host; once the server accepts the invite the target is put into
    // micUsers even though it has not agreed yet.
    if(!mRole.equals(USER_ROLE[0])){//房主才能发起邀请
      return;
    }
    zhiyueModel.liveInviteMic(this, targetUser.userId, liveRoomId, new JsonResponseCallback(){
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          final BaseResultModel model = (BaseResultModel)response.getData();
          if(model.code == 0){
            ToastUtils.showShort(LiveRoomActivity.this,"邀请已发送，等待对方应答...");
            micUsers.put(targetUser.userId,targetUser);
          }else{
            ToastUtils.showShort(LiveRoomActivity.this,model.message);
          }
        }
      }

      @Override
      public Class parserResultBean() {
        return BaseResultModel.class;
      }
    });
  }

  public void liveKickUser(String liveUserId , String liveRoomId){
    if(!mRole.equals(USER_ROLE[0])){//房主才能踢人下麦
      return;
    }
    // A server failure is shown with a prefix naming the kick action.
    zhiyueModel.liveKickUser(this, liveUserId, liveRoomId, new JsonResponseCallback() {
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          final BaseResultModel model = (BaseResultModel)response.getData();
          if(model.code == 0){
              Log.e(TAG,"主播踢连麦者下麦,操作成功");
              ToastUtils.showShort(LiveRoomActivity.this,"操作成功");
          }else{
              ToastUtils.showShort(LiveRoomActivity.this,"主播踢连麦者下麦：" + model.message);
          }
        }
      }

      @Override
      public Class parserResultBean() {
        return BaseResultModel.class;
      }
    });
  }

  public void liveMuteUser(String liveRoomId,String liveUserId , String status){
    if(!mRole.equals(USER_ROLE[0])){//房主才能静音
      return;
    }
    zhiyueModel.liveMuteUser(this, liveRoomId, liveUserId , status, new JsonResponseCallback(){
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          final BaseResultModel model = (BaseResultModel)response.getData();
          if(model.code == 0){
            ToastUtils.showShort(LiveRoomActivity.this,"操作成功");
          }else{
            ToastUtils.showShort(LiveRoomActivity.this,model.message);
          }
        }
      }

      @Override
      public Class parserResultBean() {
        return BaseResultModel.class;
      }
    });
  }

  public void liveCloseRoom(String liveRoomId){
    if(!mRole.equals(USER_ROLE[0])){//房主才能关闭房间
      return;
    }
    zhiyueModel.liveCloseRoom(this, liveRoomId, new JsonResponseCallback(){
      @Override
      public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccess()){
          // On success LiveEndActivity gets the host's avatar and name, the distinct viewer count
          // as a string and the minutes.
          final LiveCloseRoomModel model = (LiveCloseRoomModel)response.getData();
          if(model.code == 0){
            Intent intent = new Intent(LiveRoomActivity.this, LiveEndActivity.class);

            intent.putExtra("avar", homeUser.headImg);
            intent.putExtra("name", homeUser.nickname);
            intent.putExtra("count", "" + model.data.distinctCount);
            intent.putExtra("time", model.data.minutes);

            startActivity(intent);
          }else{
            ToastUtils.showShort(LiveRoomActivity.this,model.message);
          }
        }
        // Runs for any response, so the host leaves the room and closes the screen even when the
        // close request failed.
        onCallHangUp();
      }

      @Override
      public Class parserResultBean() {
        return LiveCloseRoomModel.class;
      }
    });
  }

  private void userJoinedForStreaming(String userId , String extraString) {
      mRoomUsersMergeOption.onUserJoined(userId , extraString);
  }

  private void userLeftForStreaming(String userId) {
      mRoomUsersMergeOption.onUserLeft(userId);
  }

  private void initQNRTCEngine() {
    // Settings come from SharedPreferences, falling back to Config defaults; encodeMode 0 selects
    // the hardware codec and sampleRate 0 selects the low audio sample rate.
    SharedPreferences sp =
            getSharedPreferences(getResources().getString(com.qq.e.R.string.app_name), MODE_PRIVATE);
    int videoWidth =
            sp.getInt("width", Config.DEFAULT_RESOLUTION[3][0]);
    int videoHeight =
            sp.getInt("height", Config.DEFAULT_RESOLUTION[3][1]);
    int videoFPS = sp.getInt("fps", Config.DEFAULT_FPS[1]);
    boolean videoHWCodecEnable = (sp.getInt("encodeMode", 0) == 0);
    int bitrate = sp.getInt("bitrate", Config.DEFAULT_BITRATE[1]);
    boolean isMaintainRes = sp.getBoolean("maintainRes", false);
    boolean isLowAudioSampleRate = (sp.getInt("sampleRate", 1) == 0);
    boolean isAEC3Enable = sp.getBoolean("aec3Enable", false);
    mCaptureMode = sp.getInt("captureMode", 0);

    // 设置视频分辨率等信息
    QNVideoFormat format = new QNVideoFormat(DensityUtils.dpToPx(LiveRoomActivity.this, 640.0F), DensityUtils.dpToPx(LiveRoomActivity.this, 480.0F), videoFPS);

    // 创建 RTC 的配置
    QNRTCSetting setting = new QNRTCSetting();

    // 设置默认采集的摄像头
    setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
            // 设置编码方式
            .setHWCodecEnabled(videoHWCodecEnable)
            // 设置编码分辨率是否保持修改前的设置
            .setMaintainResolution(true)
            // 设置编码后的码率
            .setVideoBitrate(bitrate)
            .setLowAudioSampleRateEnabled(isLowAudioSampleRate)
            .setAEC3Enabled(isAEC3Enable)
            // 设置编码后的分辨率
            .setVideoEncodeFormat(format)
            // 设置预览的分辨率
            .setVideoPreviewFormat(format);

    //创建 Engine 并获取对象
    mEngine = QNRTCEngine.createEngine(getApplicationContext(), setting, this);
    // Only onCaptureOpened and onCaptureStopped have behaviour; the other callbacks are empty.
    mEngine.setCaptureVideoCallBack(new QNCaptureVideoCallback() {
      public void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestampNs) {

      }

      // Picks the last size whose height matches the preferred height, stopping early on a full
      // width match: with sizes 1280x720, 960x720, 640x480 and a 960x720 preference, index 0
      // matches height, index 1 matches both and is returned; no height match gives -1.
      public int[] onCaptureOpened(List<Size> supportedPreviewSizeList, List<Integer> supportedFpsRangeList) {
        int fps = -1;
        int captureFormatIndex = -1;

        // 优先选取宽高都一致的尺寸，否则取最后一个高度一致的尺寸
        for (int i = 0; i < supportedPreviewSizeList.size(); i++) {
          if (supportedPreviewSizeList.get(i).height == videoHeight) {
            captureFormatIndex = i;
            if (supportedPreviewSizeList.get(i).width == videoWidth) {
              break;
            }
          }
        }

        // 返回实际的采集分辨率
        int[] captureParameters = {captureFormatIndex , fps};
        return captureParameters;
      }

      public void onRenderingFrame(VideoFrame.TextureBuffer textureBuffer, long timestampNs) {}

      public void onCaptureStopped() {
        // Draining before releasing leaves exactly one permit however many stop callbacks arrive.
        mCaptureStoppedSem.drainPermits();
        mCaptureStoppedSem.release();
      }

      @Override
      public void onCaptureStarted() {

      }
    });

    // Both flags start true, so local and remote audio start unmuted.
    mEngine.muteLocalAudio(!mIsMicrophoneOn);
    mEngine.muteRemoteAudio(!mIsSpeakerOn);
  }

  private void initLocalTrackInfoList() {
    mLocalTrackList = new ArrayList<>();

    // 创建本地音频track
    mLocalAudioTrack = mEngine.createTrackInfoBuilder()
            .setSourceType(QNSourceType.AUDIO)
            .setMaster(true)
            .create();

    // With encryption on, two marker bytes are written before the raw audio, so 100 input bytes
    // return 102; flip makes remaining equal the bytes written.
    mEngine.setLocalAudioPacketCallback(mLocalAudioTrack, new QNLocalAudioPacketCallback() {
      @Override
      public int onSetMaxEncryptSize(int maxSize) {
        if (mEnableAudioEncrypt) {
          // 需要比 maxSize 要大的 buffer 来存储加密后的数据
          return maxSize + 10;
        }
        return 0;
      }

      @Override
      public int onEncrypt(ByteBuffer inBuffer, int inSize, ByteBuffer outBuffer) {
        if (mEnableAudioEncrypt) {
          outBuffer.rewind();
          inBuffer.rewind();
          // 在数据前加上 0x18 0x19 两个字节
          outBuffer.put((byte) 0x18);
          outBuffer.put((byte) 0x19);

          outBuffer.put(inBuffer);
          outBuffer.flip();//让position到0,让limit到刚刚position的位置
          return outBuffer.remaining();
        }
        return 0;
      }

      @Override
      public int onPutExtraData(ByteBuffer buffer, int maxSize) {
        // With extra data on, a single byte is written and 1 is returned as its size.
        if (mAddExtraAudioData) {
          buffer.rewind();
          byte[] bytes = {0x11};
          buffer.put(bytes);
          buffer.flip();//让position到0,让limit到刚刚position的位置
          return buffer.remaining();
        }
        return 0;
      }
    });

    // The audio track comes first and the camera track second; this list is what
    // onRoomStateChanged publishes.
    mLocalTrackList.add(mLocalAudioTrack);

    //创建视频的配置信息
    QNVideoFormat format = new QNVideoFormat(DensityUtils.dpToPx(LiveRoomActivity.this, 640.0F),
            DensityUtils.dpToPx(LiveRoomActivity.this, 480.0F), 15);

    // 创建本地视频track
    mLocalVideoTrack = mEngine.createTrackInfoBuilder()
            .setSourceType(QNSourceType.VIDEO_CAMERA)
            .setMaster(true)
            .setTag("camera")
            .create();

    // 添加本地视频track
    mLocalTrackList.add(mLocalVideoTrack);
  }

  private void initMergeConfig() {
    // The merge config view gets the room id, and its user list is backed by mRoomUsersMergeOption
    // through UserListAdapter.
    mMergeLayoutConfigView = new com.dormevio.zhiyue.android.utils.live.MergeLayoutConfigView(this);
    mMergeLayoutConfigView.setRoomId(mRoomId);
    mUserListAdapter = new UserListAdapter();
    mRoomUsersMergeOption = new RTCRoomUsersMergeOption();
    mMergeLayoutConfigView.getUserListView().setAdapter(mUserListAdapter);
  }


  public class UserListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Colors cycle by position modulo 4, so position 5 takes the second color.
     */
    int[] mColor = {Color.parseColor("#588CEE") , Color.parseColor("#F8CF5F") , Color.parseColor("#4D9F67") , Color.parseColor("#F23A48")};

    private UserListAdapter() {
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      RTCUserMergeOptions options = mRoomUsersMergeOption.getRoomUserByPosition(position);
      String userId = options.getUserId();
      holder.username.setText(userId);

      holder.username.setCircleColor(mColor[position % mColor.length]);
      if (mChooseUser != null && mChooseUser.getUserId().equals(userId)) {
        holder.itemView.setBackground(getResources().getDrawable(R.drawable.white_background));
      } else {
        holder.itemView.setBackgroundResource(0);
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The row is read by its current adapter position, the config view is loaded for that
          // user, and the whole list redraws to move the highlight.
          mChooseUser = mRoomUsersMergeOption.getRoomUserByPosition(holder.getAdapterPosition());
          mMergeLayoutConfigView.updateConfigInfo(mChooseUser);
          notifyDataSetChanged();
        }
      });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
      View itemView = inflater.inflate(R.layout.item_user, parent, false);
      return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
      return mRoomUsersMergeOption.size();
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    CircleTextView username;
    private ViewHolder(View itemView) {
      super(itemView);
      // The row text is a CircleTextView so the adapter can set its circle color.
      username = (CircleTextView) itemView.findViewById(R.id.user_name_text);
    }
  }

  //---------------------------------------------------------------------------------------------
  //------------------------------------ Activity 生命周期回调 ------------------------------------
  //---------------------------------------------------------------------------------------------

  @Override
  public void onDestroy()
  {
    // A viewer only stops playback; others stop a running merge job, destroy the engine and
    // dispose all track windows. Every role then leaves the chat room, unregisters the handler and
    // closes the keyboard popup.
    super.onDestroy();
    if (mRole.equals(USER_ROLE[2])) {
      mVideoView.stopPlayback();
    } else {
      if (mEngine != null) {
        if(mIsMergeJobStreaming){
          mEngine.stopMergeStream(mCurrentMergeJob.getMergeJobId());
          mIsMergeJobStreaming = false;
        }
        mEngine.destroy();
        mEngine = null;
      }

      for (UserTrackView userTrackView : mTrackWindowsList) {
        userTrackView.dispose();
      }
      mTrackWindowsList.clear();
    }
    ChatroomKit.quitChatRoom(null);
    ChatroomKit.removeEventHandler(mChatroomHandler);
    mKeyboardHeightPopupWindow.close();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.camera_button:
        onToggleVideo();
        break;
      case R.id.camera_switch_button:
        onCameraSwitch();
        break;
      // speaker_button toggles the local microphone, not remote audio, and is blocked while a
      // forced mute is active.
      case R.id.speaker_button:
        if(mMicForceDisEnabled){
          ToastUtils.showShort(LiveRoomActivity.this,"你已被强制静音");
        }else{
          onToggleMic();
          mTrackWindowMgr.onTrackInfoMuted(mUserId);
        }
        break;
      case R.id.live_end:
        showFinishLiveDialog();
        break;
      case R.id.leave_room:
        onCallHangUp();
        break;
      case R.id.leave_mic:
        showLeaveMicDialog();
        break;
      // Only non-empty text is sent; the input is cleared right after.
      case R.id.send_msg_btn:
        String msg = sendMsgEditTextView.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
          ChatroomKit.sendMessage(TextMessage.obtain(msg)); // 发送消息
          sendMsgEditTextView.setText("");

        }
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onToggleVideo() {
    // Flips the video flag and mutes or unmutes the camera track, and the screen track too when
    // one exists, in one engine call; returns the new state.
    if (mEngine != null) {
      if (mLocalVideoTrack != null) {
        mVideoEnabled = !mVideoEnabled;
        mLocalVideoTrack.setMuted(!mVideoEnabled);

        if (mLocalScreenTrack != null) {
          mLocalScreenTrack.setMuted(!mVideoEnabled);
          mEngine.muteTracks(Arrays.asList(mLocalScreenTrack, mLocalVideoTrack));
        } else {
          mEngine.muteTracks(Collections.singletonList(mLocalVideoTrack));
        }
        if(mTrackWindowMgr!=null){
          mTrackWindowMgr.onTrackInfoMuted(mUserId);
        }
      }
    }
    return (mVideoEnabled);
  }

  @Override
  public boolean onToggleMic() {
    if (mEngine != null) {
      if (mLocalAudioTrack != null) {
        // Forced mute wins: with the flag set the result is false; otherwise the state flips, so
        // off becomes on and on becomes off.
        mMicEnabled = !mMicForceDisEnabled && !mMicEnabled;
        mLocalAudioTrack.setMuted(!mMicEnabled);
        mEngine.muteTracks(Collections.singletonList(mLocalAudioTrack));
        if(mTrackWindowMgr!=null){
          mTrackWindowMgr.onTrackInfoMuted(mUserId);
        }
      }
    }
    // The icon is updated even when the engine or track is missing, using the current flag.
    mIvMicrophoneState.setImageResource(mMicEnabled ? R.drawable.microphone : R.drawable.micphone_un);
    return (mMicEnabled);
  }

  public boolean onToggleSpeaker() {
    if (mEngine != null) {
      // Flips whether remote audio is played and returns the new state.
      mSpeakerEnabled = !mSpeakerEnabled;
      mEngine.muteRemoteAudio(!mSpeakerEnabled);
    }
    return (mSpeakerEnabled);
  }

  public void onCameraSwitch()
  {
    if (mEngine != null) {
      // Switch results and errors are ignored.
      mEngine.switchCamera(new QNCameraSwitchResultCallback() {
        @Override
        public void onCameraSwitchDone(boolean b) {

        }

        @Override
        public void onCameraSwitchError(String s) {

        }
      });
    }
  }

  public void onCallHangUp() {
    if (mEngine != null) {
      // Leaves the RTC room when an engine exists, then finishes; onDestroy does the remaining
      // cleanup.
      mEngine.leaveRoom();
    }
    finish();
  }

  @Override
  public void onCallStreamingConfig() {
    ToastUtils.showShort(LiveRoomActivity.this,"开启合流转推！！！");
  }

  /**
   * Back is swallowed, so the room is left only through the on-screen buttons.
   */
  @Override
  public void onBackPressed() {

  }

  private void initRoomView() {
    // The three track windows go into a list that TrackWindowMgr receives and onDestroy disposes.
    mTrackWindowsList = new LinkedList<>(Arrays.asList(new UserTrackView[]{
            (UserTrackView)findViewById(R.id.track_window_a), (UserTrackView)findViewById(R.id.track_window_b),
            (UserTrackView)findViewById(R.id.track_window_c)}));

    closeRoomBtn = (LinearLayout) findViewById(R.id.live_end);
    leaveRoomBtn = (TextView) findViewById(R.id.leave_room);
    leaveMicBtn= (TextView) findViewById(R.id.leave_mic);
    liveControlLayout= (LinearLayout) findViewById(R.id.live_control_layout);
//直播设置
    findViewById(R.id.camera_button).setOnClickListener(this);
    findViewById(R.id.camera_switch_button).setOnClickListener(this);
    findViewById(R.id.speaker_button).setOnClickListener(this);
    mIvMicrophoneState = findViewById(R.id.iv_microphone_state);

    mVideoView = (PLVideoView) findViewById(R.id.PLVideoView);
    //发消息相关
    sendMsgEditTextView = (EditText) findViewById(R.id.send_msg_edit);
    sendMsgBtn = (Button) findViewById(R.id.send_msg_btn);
    sendMsgBtn.setOnClickListener(this);
    // Sends on the IME send action or on an Enter key down; returning false keeps the default
    // editor handling.
    sendMsgEditTextView.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEND || (event != null
          && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
          && KeyEvent.ACTION_DOWN == event.getAction())) {
        onClick(sendMsgBtn);
      }
      return false;
    });
    mChatRoomList = (ChatRoomList) findViewById(R.id.chatroom_list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mChatRoomList.setLayoutManager(linearLayoutManager);
    mChatRoomAdapter = new ChatRoomListAdapter(chatroomData);

    // A tap on a chat line shows that sender's avatar, name, age and profession.
    mChatRoomAdapter.setCommonTextClickListener(ui -> {
      new ChatroomUserInfoDialog.Builder(LiveRoomActivity.this)
              .setImg(ui.headImg)
              .setName(ui.nickname)
              .setDesc(ui.age + "岁|" + ui.profession)
              .build().show();
    });

    mChatRoomList.setAdapter(mChatRoomAdapter);

    mRlBottomControl = findViewById(R.id.bottom_layout);
    //观众相关
    viewerListView = (RecyclerView) findViewById(R.id.viewers_list);
    customLayout = (LinearLayout) findViewById(R.id.custom_layout);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    viewerListView.setLayoutManager(layoutManager);
    viewerAdapter = new LiveViewerAdapter(viewerData);
    viewerListView.setAdapter(viewerAdapter);

    customLayout.setOnClickListener(v -> {
      // The audience dialog gets the host flag and, when windows exist, the current track users; a
      // non-empty refreshed list replaces viewerData.
      LiveRoomAudienceDialog.Builder builder = new LiveRoomAudienceDialog.Builder(this , mRoomId , mRole.equals(USER_ROLE[0]), viewerData , mTrackWindowMgr == null ? null : mTrackWindowMgr.getTrackUsers());
      builder.setOnDataRefreshListener(data -> {
        if (data != null && data.size() > 0){
          viewerData = data;
          viewerAdapter.notifyDataSetChanged();
        }
      }).build().show();
    });
  }

  private void updateRoleUI(){
    // Host sees the close button and controls and gets window mode 1; co-streamer sees the
    // leave-mic button and gets mode 2; a viewer sees only the leave button.
    if(mRole.equals(USER_ROLE[0])) {//房主
      closeRoomBtn.setVisibility(View.VISIBLE);
      leaveRoomBtn.setVisibility(View.GONE);
      leaveMicBtn.setVisibility(View.GONE);
      closeRoomBtn.setOnClickListener(this);

      liveControlLayout.setVisibility(View.VISIBLE);

      mTrackWindowMgr.updateTrackUserWindowsUi(1, mUserId,homeUser,micUsers);
    }else if(mRole.equals(USER_ROLE[1])){//连麦人
      closeRoomBtn.setVisibility(View.GONE);
      leaveRoomBtn.setVisibility(View.GONE);
      leaveMicBtn.setVisibility(View.VISIBLE);
      leaveMicBtn.setOnClickListener(this);

      liveControlLayout.setVisibility(View.VISIBLE);

      mTrackWindowMgr.updateTrackUserWindowsUi(2, mUserId,homeUser,micUsers);

    }else{//观众
      closeRoomBtn.setVisibility(View.GONE);
      leaveRoomBtn.setVisibility(View.VISIBLE);
      leaveMicBtn.setVisibility(View.GONE);

      leaveRoomBtn.setOnClickListener(this);
      liveControlLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Waits up to 2000 ms for the permit on the calling thread; on timeout or interrupt capture is
   * not started.
   */
  private void startCaptureAfterAcquire() {
    boolean success = false;
    try {
      success = mCaptureStoppedSem.tryAcquire(2000, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (success) {
      mEngine.startCapture();
    }
  }

  private void initVideoViewListener() {
    mVideoView.setOnErrorListener(new PLOnErrorListener() {
      @Override
      public boolean onError(int errorCode) {
        // Only two player error codes produce a toast; the others are ignored.
        switch (errorCode) {
          case -3:
            logAndToast("网络异常");
            break;
          case -2:
            logAndToast("播放器打开失败，请确认是否在推流！");
            break;

          default:
            break;
        }
        return false;
      }
    });

    mVideoView.setOnInfoListener(new PLOnInfoListener() {
      @Override
      public void onInfo(int what, int extra) {
        // Player info codes are logged, bitrates divided by 1000 to kb/s.
        switch (what) {
          case 20001:
            Log.v("Cutt","VideoBitrate: " + extra / 1000 + " kb/s");
            break;
          case 20002:
            Log.v("Cutt","VideoFps: " + extra);
            break;
          case 20003:
            Log.v("Cutt","AudioBitrate: " + extra / 1000 + " kb/s");
            break;
          case 20004:
            Log.v("Cutt","AudioFps: " + extra);
            break;
        }
      }
    });
  }

  private void logAndToast(String text) {
    Log.d(TAG, text);
    // Cancelling the previous toast lets a rapid run of messages replace each other instead of
    // queueing.
    if (mLogToast != null) {
      mLogToast.cancel();
    }
    mLogToast = Toast.makeText(LiveRoomActivity.this, text, Toast.LENGTH_SHORT);
    mLogToast.show();
  }

}
