/*
 * Drives the chat-room helper and the IM client on Robolectric's main looper, idling it after each
 * asynchronous call so callbacks have run before the assertions. The first test follows one
 * message from ChatroomKit.sendMessage to a registered Handler and checks the stored history for
 * that room. It then shows that sending after leaving the room yields an error event. The second
 * test sends to three private targets and pages the conversation list by sent time, then pins one
 * conversation and removes another before listing again.
 */
package io.rong.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.im.ChatroomKit;
import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM stand-in as the app uses it: a sent message reaches the listeners and its conversation is kept. */
@RunWith(RobolectricTestRunner.class)
public class RongIMClientTest {
    /**
     * Runs every task queued on the main looper; the client's callbacks and Handler messages are
     * delivered only when this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatRoomMessageSentThroughChatroomKitReachesTheHandlerAndIsStored() throws Exception {
        List<android.os.Message> events = new ArrayList<>();
        // The callback stores a copy because the looper recycles a Message after it has been
        // handled, which would clear what, arg1 and obj on the instance kept in the list.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            android.os.Message copy = android.os.Message.obtain();
            copy.copyFrom(msg);
            events.add(copy);
            return true;
        });
        ChatroomKit.addEventHandler(handler);
        EnterRoomModel.LiveUserInfo user = new EnterRoomModel.LiveUserInfo();
        user.userId = "u1";
        user.nickname = "Ann";
        // The current user is set before joining and sending; its userId later appears in the sent
        // text message's extra JSON.
        ChatroomKit.setCurrentUser(user);

        ChatroomKit.joinChatRoom("room1", 10, null);
        idle();
        ChatroomKit.sendMessage(TextMessage.obtain("hello"));
        idle();

        assertEquals(1, events.size());
        // Exactly one event arrives for the send, with what set to MESSAGE_SENT and obj holding
        // the IM message.
        assertEquals(ChatroomKit.MESSAGE_SENT, events.get(0).what);
        Message sent = (Message) events.get(0).obj;
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        assertEquals("RC:TxtMsg", sent.getObjectName());
        TextMessage content = (TextMessage) sent.getContent();
        assertEquals("hello", content.getContent());
        // The extra field holds a JSON object built from the current user, so parsing it back
        // yields "u1".
        assertEquals("u1", new JSONObject(content.getExtra()).getString("userId"));

        // Holds the result outside the anonymous callback, which can only capture effectively
        // final locals.
        List<List<Message>> history = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "room1", -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        history.add(messages);
                    }

                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        idle();
        // The history for room1 holds only the single message just sent, matched by message id.
        assertEquals(1, history.get(0).size());
        assertEquals(sent.getMessageId(), history.get(0).get(0).getMessageId());

        // Once the room is left, a message to it fails with the SDK's NOT_IN_CHATROOM.
        ChatroomKit.quitChatRoom(null);
        idle();
        events.clear();
        ChatroomKit.sendMessage(TextMessage.obtain("late"));
        idle();
        // The failed send is reported as MESSAGE_SEND_ERROR, with the SDK error code's numeric
        // value in arg1.
        assertEquals(ChatroomKit.MESSAGE_SEND_ERROR, events.get(0).what);
        assertEquals(RongIMClient.ErrorCode.NOT_IN_CHATROOM.getValue(), events.get(0).arg1);
        ChatroomKit.removeEventHandler(handler);
    }

    @Test
    public void conversationsAreListedNewestFirstPagedBySentTimeAndPinnedOnTop() {
        RongIMClient client = RongIMClient.getInstance();
        // Connecting as a fresh user starts from an empty conversation list, so only the three
        // sends below are counted.
        RongIMClient.connect("im-lister", null); // the user's own conversations, none yet
        for (String target : new String[]{"a", "b", "c"}) {
            client.sendMessage(Message.obtain(target, Conversation.ConversationType.PRIVATE, TextMessage.obtain(target)),
                    null, null, null);
        }
        idle();

        List<String> paged = new ArrayList<>();
        // One-element arrays let the anonymous callback update the cursor and the loop flag.
        long[] cursor = {0};
        boolean[] more = {true};
        // Pages of two are requested from cursor, and cursor then moves to the last listed
        // conversation's sent time. For sends to a, b and c, the pages come back as [c, b], then
        // [a], then an empty page that ends the loop, giving c, b, a. An error also ends the loop.
        while (more[0]) {
            client.getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                public void onSuccess(List<Conversation> page) {
                    more[0] = !page.isEmpty();
                    for (Conversation conversation : page) {
                        paged.add(conversation.getTargetId());
                        cursor[0] = conversation.getSentTime();
                    }
                }

                public void onError(RongIMClient.ErrorCode errorCode) {
                    more[0] = false;
                }
            }, cursor[0], 2, Conversation.ConversationType.PRIVATE);
            idle();
        }
        assertEquals(List.of("c", "b", "a"), paged);

        // Pinning a lifts the oldest conversation above c, and removing b drops it, so the full
        // list reads a, c.
        client.setConversationToTop(Conversation.ConversationType.PRIVATE, "a", true, false, null);
        client.removeConversation(Conversation.ConversationType.PRIVATE, "b", null);
        List<String> listed = new ArrayList<>();
        client.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    listed.add(conversation.getTargetId());
                    // Each listed conversation's latest message is the TextMessage that created
                    // it.
                    assertTrue(conversation.getLatestMessage() instanceof TextMessage);
                }
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idle();
        assertEquals(List.of("a", "c"), listed);
    }
}
