// Stand-in for the IM kit's io.rong.imkit.widget.adapter.ConversationListAdapter (the IM SDK isn't
// served): the conversation list's rows, one conversation each, showing its title (or target), its
// unread count and, below, the summary its template gives of the latest message (as the kit's own
// templates give them: a text's words, a picture as [图片]).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.mContext = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    public void removeAll() {
        items.clear();
    }

    public int findPosition(String targetId) {
        for (int i = 0; i < items.size(); i++) {
            if (targetId != null && targetId.equals(items.get(i).getConversationTargetId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row here is a single TextView holding title, unread count and summary, unlike the
        // kit's adapter, which builds a row layout with a portrait and separate fields.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        UIConversation conversation = items.get(position);
        String title = conversation.getUIConversationTitle();
        String text = title != null ? title : conversation.getConversationTargetId();
        if (conversation.getUnReadMessageCount() > 0) {
            text += " (" + conversation.getUnReadMessageCount() + ")";
        }
        MessageContent latest = conversation.getMessageContent();
        IContainerItemProvider.MessageProvider provider = latest == null ? null
                : RongContext.getInstance().getMessageTemplate(latest.getClass());
        if (provider != null) {
            text += "\n" + provider.getContentSummary(mContext, latest);
        } else if (latest instanceof TextMessage) {
            text += "\n" + ((TextMessage) latest).getContent();
        } else if (latest instanceof ImageMessage) {
            text += "\n[图片]";
        }
        view.setText(text);
        return view;
    }
}
