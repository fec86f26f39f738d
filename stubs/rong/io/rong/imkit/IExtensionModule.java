// Stand-in for the IM kit's io.rong.imkit.IExtensionModule (the IM SDK isn't served): a module of the
// conversation input, here the plugins it offers for a conversation type.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
