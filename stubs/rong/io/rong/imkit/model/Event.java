// Stand-in for the IM kit's io.rong.imkit.model.Event (the IM SDK isn't served): the events the kit
// posts on its event bus (a sent message itself goes there as it is).
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {
    /** The IM connected a user (RongIM.connect): the open screens read that user's conversations. */
    public static class ConnectEvent {
    }

    public static class OnReceiveMessageEvent {
        private final Message message;
        private final int left;

        public OnReceiveMessageEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }

        public Message getMessage() {
            return message;
        }

        public int getLeft() {
            return left;
        }
    }
}
