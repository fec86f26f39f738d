// Stand-in for the IM SDK's io.rong.imlib.RongIMClient (its IM service can't be had here). It does
// the SDK's work in-process: each user's conversations are their own (the connected user's are the
// ones read and written; a chat room's are shared by all in it); a sent message is stored in its
// conversation, a private one also as an incoming line of the other's conversation with the sender,
// and handed to the send callback, while with no user connected a send fails; conversations are
// listed newest first, paged by sent time, pinned, cleared and removed; chat rooms are joined and left.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    /**
     * Only four codes are defined here, far fewer than the SDK's enum, so valueOf maps every other
     * code, such as the one connect reports, to UNKNOWN.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "未知错误"),
        PARAMETER_ERROR(33003, "参数错误"),
        NOT_IN_CHATROOM(23406, "不在聊天室中"),
        RC_NET_UNAVAILABLE(30002, "网络不可用");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.code == code) {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static RongIMClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<String> chatRooms = new HashSet<>();
    private String currentUserId;
    private int lastMessageId;
    private long lastSentTime;

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    /** Ends the connection: no user is connected until the next connect. */
    public void disconnect() {
        currentUserId = null;
    }

    /** The conversation's place in the connected user's store; a chat room's is the same for every user. */
    private String key(Conversation.ConversationType type, String targetId) {
        return key(type == Conversation.ConversationType.CHATROOM ? "" : currentUserId, type, targetId);
    }

    private static String key(String owner, Conversation.ConversationType type, String targetId) {
        return owner + "/" + type + "/" + targetId;
    }

    /**
     * Stores the message in its conversation, then reports onAttached and onSuccess. With no user connected only a
     * chat room's message goes (the room's join decides it): any other fails.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || message.getTargetId() == null
                || message.getContent() == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !chatRooms.contains(message.getTargetId())) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                }
            });
            return;
        }
        if (currentUserId == null && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
            return;
        }
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(currentUserId);
            }
            // Sent times are unique and increasing, so paging by time never skips a conversation.
            lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
            message.setSentTime(lastSentTime);
            message.setSentStatus(Message.SentStatus.SENDING);
            store(key(message.getConversationType(), message.getTargetId()), message);
            String sender = message.getSenderUserId();
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE && !message.getTargetId().equals(sender)) {
                // the same line, incoming, in the other's conversation with the sender
                Message incoming = Message.obtain(sender, Conversation.ConversationType.PRIVATE, message.getContent());
                incoming.setMessageId(++lastMessageId);
                incoming.setMessageDirection(Message.MessageDirection.RECEIVE);
                incoming.setSenderUserId(sender);
                incoming.setSentTime(lastSentTime);
                incoming.setSentStatus(Message.SentStatus.SENT);
                store(key(message.getTargetId(), Conversation.ConversationType.PRIVATE, sender), incoming);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
            message.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
    }

    private void store(String key, Message message) {
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
        }
        conversation.setLatestMessageObject(message);
        // Every stored incoming message adds one unread here, whatever its MessageTag flag, while
        // the SDK counts only types flagged ISCOUNTED.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        conversations.put(key, conversation);
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
    }

    private synchronized List<Conversation> sorted(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            Conversation conversation = entry.getValue();
            if (!entry.getKey().startsWith(currentUserId + "/")
                    || conversation.getConversationType() == Conversation.ConversationType.CHATROOM) {
                continue;
            }
            if (wanted == null || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        // Pinned ones first, then the newest.
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        final List<Conversation> list = sorted(types);
        post(() -> callback.onSuccess(list));
    }

    /** Up to count conversations sent before timeStamp (0: from the newest), newest first. */
    public void getConversationListByPage(final ResultCallback<List<Conversation>> callback, long timeStamp,
                                          int count, Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        List<Conversation> all = sorted(types);
        Collections.sort(all, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        for (Conversation conversation : all) {
            if (page.size() >= count) {
                break;
            }
            if (timeStamp == 0 || conversation.getSentTime() < timeStamp) {
                page.add(conversation);
            }
        }
        post(() -> callback.onSuccess(page));
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, final ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message message = list.get(i);
                    if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                        result.add(message);
                    }
                }
            }
        }
        post(() -> callback.onSuccess(result));
    }

    public void deleteMessages(int[] messageIds, final ResultCallback<Boolean> callback) {
        boolean deleted = false;
        synchronized (this) {
            for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
                for (Iterator<Message> it = entry.getValue().iterator(); it.hasNext(); ) {
                    Message message = it.next();
                    for (int id : messageIds) {
                        if (message.getMessageId() == id) {
                            it.remove();
                            deleted = true;
                        }
                    }
                }
                Conversation conversation = conversations.get(entry.getKey());
                if (conversation != null) {
                    List<Message> left = entry.getValue();
                    conversation.setLatestMessageObject(left.isEmpty() ? null : left.get(left.size() - 1));
                }
            }
        }
        final boolean result = deleted;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        boolean cleared;
        synchronized (this) {
            cleared = messages.remove(key(type, targetId)) != null;
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setLatestMessageObject(null);
                conversation.setUnreadMessageCount(0);
            }
        }
        final boolean result = cleared;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(removed);
            }
        });
    }

    private synchronized boolean markRead(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setUnreadMessageCount(0);
        return true;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final ResultCallback<Boolean> callback) {
        final boolean result = markRead(type, targetId);
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The timestamp is ignored here: all unread of the conversation is cleared, where the SDK
     * clears only messages up to that time.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          final OperationCallback callback) {
        markRead(type, targetId);
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            String key = key(type, targetId);
            Conversation conversation = conversations.get(key);
            if (conversation == null && needCreate) {
                conversation = Conversation.obtain(type, targetId, null);
                conversations.put(key, conversation);
            }
            if (conversation != null) {
                conversation.setTop(isTop);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(true);
            }
        });
    }

    /**
     * defMessageCount is ignored: joining fetches none of the room's earlier messages, as the SDK
     * would.
     */
    public void joinChatRoom(String roomId, int defMessageCount, final OperationCallback callback) {
        synchronized (this) {
            chatRooms.add(roomId);
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(String roomId, final OperationCallback callback) {
        final boolean joined;
        synchronized (this) {
            joined = chatRooms.remove(roomId);
            conversations.remove(key(Conversation.ConversationType.CHATROOM, roomId));
            messages.remove(key(Conversation.ConversationType.CHATROOM, roomId));
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (joined) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /** Callbacks run on the main thread, as the SDK delivers them. */
    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Connects with a token the app's server issued. The backend stand-in issues "im-" and the user's id; any other
     * token is refused.
     */
    public static void connect(String token, final ConnectCallback callback) {
        final String userId = token != null && token.startsWith("im-") ? token.substring(3) : null;
        if (userId != null) {
            getInstance().setCurrentUserId(userId);
        }
        getInstance().post(() -> {
            if (callback == null) {
                return;
            }
            if (userId != null) {
                callback.onSuccess(userId);
            } else {
                callback.onError(ErrorCode.valueOf(31004));
            }
        });
    }


    // ---- the black list (added for the app's block list)

    private final Set<String> blacklist = new HashSet<>();

    /**
     * The list is only kept here; sendMessage never consults it, whereas the SDK rejects messages
     * between blocked users.
     */
    public void addToBlacklist(String userId, final OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void removeFromBlacklist(String userId, final OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }
}
