// Stand-in for the IM kit's io.rong.imkit.widget.adapter.MessageListAdapter (the IM SDK isn't
// served): the conversation screen's rows, one message each, oldest first; a row is made by the
// template registered for the message's class (tapping it tells the template), else shows the text
// of a text message, the picture of an image message, or the message's type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void add(UIMessage message, int position) {
        items.add(position, message);
    }

    public void removeAll() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage message = items.get(position);
        IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                : RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        if (provider != null) {
            // A provider's row is made anew on every call and convertView is ignored, while the
            // kit reuses a recycled row and only binds it again.
            View row = provider.newView(context, parent);
            provider.bindView(row, position, message);
            row.setOnClickListener(v -> provider.onItemClick(v, position, message.getContent(), message));
            return row;
        }
        Object content = items.get(position).getContent();
        if (content instanceof ImageMessage) {
            ImageView picture = new ImageView(context);
            picture.setAdjustViewBounds(true);
            picture.setMaxHeight((int) (160 * context.getResources().getDisplayMetrics().density));
            picture.setScaleType(ImageView.ScaleType.FIT_START);
            Uri uri = ((ImageMessage) content).getRemoteUri();
            picture.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
            return picture;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (content instanceof TextMessage) {
            view.setText(((TextMessage) content).getContent());
        } else if (content != null) {
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            view.setText(tag != null ? tag.value() : content.getClass().getSimpleName());
        }
        return view;
    }
}
