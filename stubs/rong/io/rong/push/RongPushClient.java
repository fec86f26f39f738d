// Stand-in for the IM SDK's push client io.rong.push.RongPushClient (push can't be had here: a
// plain stand-in).
package io.rong.push;

public class RongPushClient {
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, PUSH_SERVICE
    }

    public static void recordNotificationEvent(String pushId) {
    }
}
