// Stand-in for the IM SDK's io.rong.imkit.model.UIConversation: a conversation as the kit's list
// shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private final Conversation conversation;
    private int unReadMessageCount;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        this.unReadMessageCount = conversation.getUnreadMessageCount();
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return conversation.getConversationTitle();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unReadMessageCount = count;
    }
}
