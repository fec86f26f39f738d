package chatroom;

import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomMsgCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;

/**
 * A live room's chat room: joining and leaving it as a user of type U, sending texts, taking in the messages
 * (of type M) that arrive, and the callbacks that hear of chat messages and of the room operations that command
 * messages carry.
 */
public interface ChatRoomCore<M, U> {

    void joinRoom(String roomId, U loginUser);

    void quitRoom();

    void sendTextMessage(String content);

    /** Sends a text, as sendTextMessage does. */
    void sendMessage(String content);

    /** A message that arrived for the room. */
    void onReceiveMessage(M message);

    void setCallbacks(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback);

    /** The same as setCallbacks. */
    void register(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback);

    /** The same as setCallbacks. */
    void init(LiveRoomMsgCallback<M> msgCallback, LiveRoomOperateCallback operateCallback);
}
