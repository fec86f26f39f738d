/*
 * Keeps static state for one chat-room session on the RongIM client: the room id, the current live
 * user, and a JSON summary of that user attached to every outgoing text message. Callers register
 * Android Handlers, and each send result is fanned out to all of them as Message objects.
 * setCurrentUser must run before joinChatRoom, because joinChatRoom builds the user summary from
 * the current user's fields. joinChatRoom must run before sending or quitting, because both use
 * the stored room id.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatroomKit {

    public static final int MESSAGE_ARRIVED = 0;

    public static final int MESSAGE_SENT = 1;

    public static final int MESSAGE_SEND_ERROR = -1;


    public static final String CHATROOM_CMD_MSG_NAME = "cuttapp:onlive";

    /**
     * Registered listeners; add keeps the list free of duplicates, and every event goes to each
     * entry in insertion order.
     */
    private static ArrayList<Handler> eventHandlerList;

    private static EnterRoomModel.LiveUserInfo currentHomeUser;

    private static String currentRoomId;

    private static String userExtraInfoStr; //当前用户信息 会放在消息 Extra 里面

    static {
        eventHandlerList = new ArrayList<>();
    }

    public static void addEventHandler(Handler handler) {
        if (!eventHandlerList.contains(handler)) {
            eventHandlerList.add(handler);
        }
    }

    public static void init(Context context) {

    }

    private static void handleEvent(int event) {
        for (Handler handler : eventHandlerList) {
            // A fresh Message is needed for each handler, since an Android Message instance can be
            // queued only once.
            Message msg = Message.obtain();
            msg.what = event;
            handler.sendMessage(msg);
        }
    }

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        currentRoomId = roomId;
        //拼接好用户信息 以便传给消息
        try {
            // The summary is a snapshot taken at join time, so later changes to the user do not
            // reach message extras. A JSONException is only printed, leaving the previous summary
            // in place.
            userExtraInfoStr = new JSONObject()
                    .put("profession", currentHomeUser.profession)
                    .put("userId", currentHomeUser.userId)
                    .put("nickname", currentHomeUser.nickname)
                    .put("headImg", currentHomeUser.headImg)
                    .put("age", currentHomeUser.age).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void sendMessage(MessageContent content) {
        // Addresses the content to the room saved by the last joinChatRoom, as a CHATROOM
        // conversation.
        sendMessage(io.rong.imlib.model.Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content));
    }

    public static void sendMessage(io.rong.imlib.model.Message message) {
        // Enforces the setCurrentUser precondition by throwing.
        if (currentHomeUser == null) {
            throw new RuntimeException("currentUser should not be null.");
        }
        ((TextMessage) message.getContent()).setExtra(userExtraInfoStr);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // Handlers receive MESSAGE_SENT with the sent message in obj.
                handleEvent(MESSAGE_SENT, message);
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                // On failure, arg1 carries the numeric RongIM error code, arg2 is 0 and obj is the
                // message.
                handleEvent(MESSAGE_SEND_ERROR, errorCode.getValue(), 0, message);
            }
        });
    }

    public static void handleEvent(int what, Object obj) {
        for (Handler handler : eventHandlerList) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    private static void handleEvent(int what, int arg1, int arg2, Object obj) {
        for (Handler handler : eventHandlerList) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    public static EnterRoomModel.LiveUserInfo getCurrentUser() {
        return currentHomeUser;
    }

    public static void quitChatRoom(final RongIMClient.OperationCallback callback) {
        // The caller's callback may be null; the wrapper forwards success or error only when one
        // was given.
        RongIMClient.getInstance().quitChatRoom(currentRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlerList.remove(handler);
    }

    public static void setCurrentUser(EnterRoomModel.LiveUserInfo currentUser) {
        currentHomeUser = currentUser;
    }
}
