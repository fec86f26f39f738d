// Stand-in for the IM kit's io.rong.imkit.RongContext (the IM SDK isn't served): the kit's shared
// settings, here the conversation list's behavior listener that RongIM sets.
package io.rong.imkit;

public class RongContext {
    private static final RongContext instance = new RongContext();
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongContext getInstance() {
        return instance;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }
}
