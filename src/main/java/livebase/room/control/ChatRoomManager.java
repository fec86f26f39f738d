/*
 * Manages the client side of a RongIM chat room: joining, leaving and sending messages through
 * RongIMClient, and turning incoming RongIM messages into calls on the message and operate
 * callbacks kept by BaseRoomClient. Incoming messages can be handed to postMessage, which queues
 * them on this manager's Handler so that processMessage runs on that Handler's thread. Text
 * messages go straight to the message callback. Command messages are parsed from JSON into
 * CommandMessageBean and dispatched by operate code. Microphone status changes compare the new
 * status with the status cached on the user's Stream in roomManager, so setRoomManager must be
 * called before such commands arrive.
 */
package livebase.room.control;

import android.os.Handler;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.message.bean.CommandMessageBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.google.gson.Gson;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import liveroom.BaseLiveRoom;
import liveroom.Stream;

import roomclient.BaseRoomClient;

/**
 * 融云聊天室管理，非融云SDK封装，仅仅作为客户端的聊天室的管理类
 */
public class ChatRoomManager extends BaseRoomClient<Message, LiveUserBean> implements Handler.Callback {

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = "b";
    /**
     * Filled lazily by getInstance; the constructor is public, so other instances can still be
     * created directly.
     */
    public static ChatRoomManager instance;
    public final Gson gson = new Gson();
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * manager, and handleMessage runs on that thread.
     */
    public final Handler handler = new Handler(this);
    /**
     * Only read when handling a microphone status command (401), to find the user's cached Stream.
     */
    public BaseLiveRoom roomManager;

    /**
     * Checks for null twice, once outside and once inside the class lock, so the lock is only
     * taken while no instance exists yet.
     */
    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    public ChatRoomManager() {
    }

    /**
     * The success callback reads getRoomId() and getCurrentUser() when it fires, rather than the
     * arguments, and passes no extra info with ENTER_ROOM; failures are only logged.
     */
    @Override
    public void joinRoom(String roomId, LiveUserBean loginUser) {
        super.joinRoom(roomId, loginUser);
        RongIMClient.getInstance().joinChatRoom(roomId, -1,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.info(TAG, "join chat room success.");
                        if (getOperateCallback() != null)
                            getOperateCallback().onRoomOperate(getRoomId()
                                    , getCurrentUser().getUserId()
                                    , null
                                    , LiveRoomOperateCallback.RoomOperate.ENTER_ROOM);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logger.error(TAG, "join chat room error!!! error info: " + errorCode.getMessage());
                    }
                });
    }

    /**
     * Uses the room id held by BaseRoomClient, so it relies on an earlier joinRoom; success
     * reports LEAVE_ROOM with no user id, and errors are only logged.
     */
    @Override
    public void quitRoom() {
        RongIMClient.getInstance().quitChatRoom(getRoomId(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.info(TAG, "quit chat room success.");
                if (getOperateCallback() != null)
                    getOperateCallback().onRoomOperate(getRoomId()
                            , null
                            , null
                            , LiveRoomOperateCallback.RoomOperate.LEAVE_ROOM);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.error(TAG, "quit chat room error!!! error info: " + errorCode.getMessage());
            }
        });
    }

    /**
     * The extra field carries the sender's LiveUserBean as JSON, so receivers can tell who sent
     * the text; it is built before sendChatMessage checks for a null current user.
     */
    @Override
    public void sendTextMessage(String content) {
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(gson.toJson(getCurrentUser()));
        Message message = Message.obtain(getRoomId(), Conversation.ConversationType.CHATROOM, textMessage);
        sendChatMessage(message);
    }

    /**
     * Wraps the RongIM message in an android.os.Message and queues it, so processing happens later
     * on the Handler's thread instead of the caller's.
     */
    public void postMessage(Message message) {
        android.os.Message msg = android.os.Message.obtain();
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Always returns true to mark the message as handled; it assumes obj was set by postMessage.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        processMessage((Message) msg.obj);
        return true;
    }

    /**
     * Codes 201 and 202 take the user from sendUser and pass that user's JSON as extra info; the
     * other microphone codes take targetUser and pass null. Unknown operate codes are ignored.
     * Code 901 is checked separately against the message callback, so it is delivered even when no
     * operate callback is set.
     */
    @Override
    public void processMessage(Message rongImMessage) {
        Logger.debug(TAG, "process message: " + rongImMessage.toString());
        if (rongImMessage.getContent() instanceof TextMessage) {
            if (getMsgCallback() != null) {
                getMsgCallback().onRecvChatMsg(rongImMessage);
            }
        } else if (rongImMessage.getContent() instanceof CommandMessage) {
            Logger.debug(TAG, "message content: " + ((CommandMessage) (rongImMessage.getContent())).getData());
            // The command's data string is parsed as JSON; the operate code chosen below comes
            // from this bean.
            CommandMessageBean commandMessage = gson.fromJson(((CommandMessage) rongImMessage.getContent()).getData(), CommandMessageBean.class);
            if (getOperateCallback() != null) {
                switch (commandMessage.getOperate()) {
                    //用户上麦
                    case 201:
                        getOperateCallback().onMicOperate(commandMessage.getSendUser().getUserId()
                                , commandMessage.getSendUser().getIndex()
                                , gson.toJson(commandMessage.getSendUser())
                                , LiveRoomOperateCallback.MicOperate.JOIN_MIC);
                        break;
                    //老师同意上麦
                    case 105:
                        getOperateCallback().onMicOperate(commandMessage.getTargetUser().getUserId()
                                , commandMessage.getTargetUser().getIndex()
                                , null
                                , LiveRoomOperateCallback.MicOperate.AGREE_JOIN_MIC);
                        break;
                    //老师踢人
                    case 102:
                        getOperateCallback().onMicOperate(commandMessage.getTargetUser().getUserId()
                                , commandMessage.getTargetUser().getIndex()
                                , null
                                , LiveRoomOperateCallback.MicOperate.KICK_OUT_MIC);
                        break;
                    //老师拒绝上麦
                    case 302:
                        getOperateCallback().onMicOperate(commandMessage.getTargetUser().getUserId()
                                , commandMessage.getTargetUser().getIndex()
                                , null
                                , LiveRoomOperateCallback.MicOperate.REFUSE_JOIN_MIC);
                        break;
                    //老师邀请上麦
                    case 101:
                        getOperateCallback().onMicOperate(commandMessage.getTargetUser().getUserId()
                                , commandMessage.getTargetUser().getIndex()
                                , null
                                , LiveRoomOperateCallback.MicOperate.INVITE_JOIN_MIC);
                        break;
                    //用户申请上麦
                    case 301:
                        getOperateCallback().onMicOperate(commandMessage.getTargetUser().getUserId()
                                , commandMessage.getTargetUser().getIndex()
                                , null
                                , LiveRoomOperateCallback.MicOperate.APPLY_JOIN_MIC);
                        break;
                    //用户下麦
                    case 202:
                        getOperateCallback().onMicOperate(commandMessage.getSendUser().getUserId()
                                , commandMessage.getSendUser().getIndex()
                                , gson.toJson(commandMessage.getSendUser())
                                , LiveRoomOperateCallback.MicOperate.LEAVE_MIC);
                        break;
                    //麦克风状态更新
                    case 401:
                        final String userId = commandMessage.getTargetUser().getUserId();
                        // Users without a Stream in roomManager are skipped, and the method
                        // returns at once.
                        Stream stream = roomManager.streams.get(userId);
                        if (stream == null) return;
                        // The old status is the value cached on the local Stream, not a value from
                        // the message, so the result depends on what the Stream currently holds.
                        final int oldStatus = stream.getMicStatus();
                        final int newStatus = commandMessage.getTargetUser().getMicStatus();
                        dispatchMuteStatus(newStatus, oldStatus, commandMessage);
                        break;
                    //摄像头状态更新
                    case 402:
                        // Reads the video status from sendUser but reports it under targetUser's
                        // id; 0 maps to opening the camera, 1 to closing it, and any other value
                        // sends no callback.
                        switch (commandMessage.getSendUser().getVideoStatus()) {
                            case 0:
                                getOperateCallback().onMuteOperate(commandMessage.getTargetUser().getUserId()
                                        , null
                                        , LiveRoomOperateCallback.MuteOperate.SELF_OPEN_CAMERA);
                                break;
                            case 1:
                                getOperateCallback().onMuteOperate(commandMessage.getTargetUser().getUserId()
                                        , null
                                        , LiveRoomOperateCallback.MuteOperate.SELF_CLOSE_CAMERA);
                                break;
                        }
                        break;
                    //老师结束直播
                    case 104:
                        getOperateCallback().onRoomOperate(commandMessage.getRoom().getId()
                                , commandMessage.getSendUser().getUserId()
                                , commandMessage.getExtra()
                                , LiveRoomOperateCallback.RoomOperate.END_ROOM);
                        break;
                    //管理员强制结束直播
                    case 999:
                        getOperateCallback().onRoomOperate(commandMessage.getRoom().getId()
                                , commandMessage.getTargetUser().getUserId()
                                , commandMessage.getMsg()
                                , LiveRoomOperateCallback.RoomOperate.FORCE_END_ROOM);
                        break;
                    //老师赶人
                    case 103:
                        getOperateCallback().onRoomOperate(commandMessage.getRoom().getId()
                                , commandMessage.getTargetUser().getUserId()
                                , null
                                , LiveRoomOperateCallback.RoomOperate.KICK_OUT_ROOM);
                        break;
                    //弹幕的文字
                    case 501:
                        getOperateCallback().onOtherOperate(commandMessage.getSendUser().getUserId(), commandMessage.getExtra(), LiveRoomOperateCallback.OtherOperate.BARRAGE);
                        break;
                    //切换视频
                    case 106:
                        getOperateCallback().onOtherOperate(commandMessage.getSendUser().getUserId(), commandMessage.getExtra(), LiveRoomOperateCallback.OtherOperate.EXCHANGE_VIDEO);
                        break;
                }
            }
            //风险管理提示
            if (getMsgCallback() != null) {
                // Checked independently of the operate callback, so a 901 command reaches the
                // message callback even when no operate callback is set.
                switch (commandMessage.getOperate()) {
                    case 901:
                        getMsgCallback().onRecvRiskMsg(rongImMessage);
                        break;
                }
            }
        }
    }

    /**
     * Maps an old to new microphone status pair to a MuteOperate: 0 to 2 and 1 to 3 give
     * FORCE_CLOSE_MIC, 2 to 0 and 3 to 1 give FORCE_CLOSE_MIC_CANCEL, 0 to 1 gives SELF_CLOSE_MIC,
     * and 1 to 0 gives SELF_OPEN_MIC. It calls getOperateCallback() without a null check, so
     * callers must have checked it first, as processMessage does.
     */
    public final void dispatchMuteStatus(int newStatus, int oldStatus, CommandMessageBean commandMessage) {
        LiveRoomOperateCallback.MuteOperate operate = null;
        switch (newStatus) {
            case 1:
                if (oldStatus == 3) {
                    operate = LiveRoomOperateCallback.MuteOperate.FORCE_CLOSE_MIC_CANCEL;
                } else if (oldStatus == 0) {
                    operate = LiveRoomOperateCallback.MuteOperate.SELF_CLOSE_MIC;
                }
                break;
            case 0:
                if (oldStatus == 1) {
                    operate = LiveRoomOperateCallback.MuteOperate.SELF_OPEN_MIC;
                } else if (oldStatus == 2) {
                    operate = LiveRoomOperateCallback.MuteOperate.FORCE_CLOSE_MIC_CANCEL;
                }
                break;
            case 3:
                if (oldStatus == 1) {
                    operate = LiveRoomOperateCallback.MuteOperate.FORCE_CLOSE_MIC;
                }
                break;
            case 2:
                if (oldStatus == 0) {
                    operate = LiveRoomOperateCallback.MuteOperate.FORCE_CLOSE_MIC;
                }
                break;
        }
        //无法识别的状态变化直接同步新状态
        if (operate == null) {
            getOperateCallback().onMuteOperate(commandMessage.getTargetUser().getUserId()
                    , String.valueOf(newStatus)
                    , LiveRoomOperateCallback.MuteOperate.JUST_UPDATE);
        } else {
            getOperateCallback().onMuteOperate(commandMessage.getTargetUser().getUserId()
                    , null
                    , operate);
        }
    }

    /**
     * Sending is refused when no current user is set. Results reach the message callback through
     * onSendMsgResult, and every failure is reduced to a single error value by toError.
     */
    public final void sendChatMessage(Message message) {
        if (getCurrentUser() == null) {
            Logger.error(TAG, "current user is null!!! intercept send message.");
            return;
        }
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Logger.info(TAG, "send message success. message is: " + message.toString());
                if (getMsgCallback() != null) {
                    getMsgCallback().onSendMsgResult(true, null, message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Logger.error(TAG, "send message error!!! error info: " + errorCode.getMessage());
                if (getMsgCallback() != null) {
                    getMsgCallback().onSendMsgResult(false, toError(errorCode), message);
                }
            }
        });
    }

    /**
     * Ignores the RongIM error code and always returns ERROR_NORMAL.
     */
    public final LiveRoomMsgCallback.Error toError(RongIMClient.ErrorCode error) {
        //所有错误统一作为普通错误
        return LiveRoomMsgCallback.Error.ERROR_NORMAL;
    }

    public void setRoomManager(BaseLiveRoom roomManager) {
        this.roomManager = roomManager;
    }
}
