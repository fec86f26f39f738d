// Stand-in for the IM kit's io.rong.imkit.RongContext (the IM SDK isn't served): the kit's shared
// settings, here the conversation list's behavior listener and the message templates that RongIM sets.
package io.rong.imkit;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.HashMap;
import java.util.Map;

public class RongContext {
    private static final RongContext instance = new RongContext();
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();

    public static RongContext getInstance() {
        return instance;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for the message class, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> messageClass) {
        return templates.get(messageClass);
    }
}
