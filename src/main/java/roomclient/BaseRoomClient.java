/*
 * Holds the state every chat room client shares (the joined room, the user and the two callbacks)
 * and leaves message handling to subclasses. Incoming messages pass from onReceiveMessage straight
 * to processMessage, and outgoing text goes to sendTextMessage.
 */
package roomclient;

import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;

import chatroom.ChatRoomCore;

/**
 * What every chat room client keeps: the room joined, the user who joined it and the callbacks. A subclass
 * talks to the chat service and processes each message that arrives.
 */
public abstract class BaseRoomClient<M, U> implements ChatRoomCore<M, U> {

    private String roomId;
    private U currentUser;
    private LiveRoomMsgCallback<M> msgCallback;
    private LiveRoomOperateCallback operateCallback;

    /**
     * Only records the room and user here, so getRoomId and getCurrentUser return null until this
     * is called.
     */
    @Override
    public void joinRoom(String roomId, U loginUser) {
        this.roomId = roomId;
        this.currentUser = loginUser;
    }

    /**
     * Called for each message that onReceiveMessage gets, on the caller's thread.
     */
    public abstract void processMessage(M message);

    @Override
    public void onReceiveMessage(M message) {
        processMessage(message);
    }

    @Override
    public void sendMessage(String content) {
        sendTextMessage(content);
    }

    /**
     * Both register and init land here, so whichever is called last replaces both callbacks, and
     * passing null clears one.
     */
    @Override
    public void setCallbacks(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback) {
        this.msgCallback = msgCallback;
        this.operateCallback = operateCallback;
    }

    @Override
    public void register(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback) {
        setCallbacks(msgCallback, operateCallback);
    }

    @Override
    public void init(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback) {
        setCallbacks(msgCallback, operateCallback);
    }

    public String getRoomId() {
        return roomId;
    }

    public U getCurrentUser() {
        return currentUser;
    }

    public LiveRoomMsgCallback<M> getMsgCallback() {
        return msgCallback;
    }

    public LiveRoomOperateCallback getOperateCallback() {
        return operateCallback;
    }
}
