/*
 * Adapts a list of chat-room messages into two row kinds, chosen from each message's JSON extra.
 * getItemViewType asks parseViewType for the kind and onCreateViewHolder builds the matching
 * holder. onBindViewHolder hands the message to the holder and then passes the shared click
 * listener, which is the order the common-text holder depends on.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import app.json.GsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatRoomListAdapter extends RecyclerView.Adapter<LiveChatRoomBaseViewHolder> {
    private final static int CHATROOM_ITEM_TYPE_COMMON_TEXT = 1;
    private final static int CHATROOM_ITEM_TYPE_SYSTEM_TEXT = 2;

    private LiveChatRoomBaseViewHolder.UserClickListener mCommonTextClickListener;

    private List<Message> data;

    public LiveChatRoomListAdapter(List<Message> data) {
        this.data = data;
    }

    /**
     * An extra of {"type":1} gives 2, a system notice. Any other type, a missing type, or an extra
     * that isn't JSON gives 1, common text. The content must be a TextMessage.
     */
    private int parseViewType(Message message) throws JSONException {
        int chatroomItemType = 1;
        String extra = ((TextMessage) message.getContent()).getExtra();
        if (GsonUtils2.isJson(extra)) {
            JSONObject object = new JSONObject(extra);
            int extType = object.optInt("type", 0);
            if (extType == 1) {
                chatroomItemType = 2;
            }
        }
        return chatroomItemType;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return parseViewType(data.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
            return CHATROOM_ITEM_TYPE_COMMON_TEXT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LiveChatRoomBaseViewHolder holder, int position) {
        holder.onBindViewHolder(data.get(position));
        holder.onClickListener(mCommonTextClickListener);
    }

    @NonNull
    @Override
    public LiveChatRoomBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than common text becomes a system notice. Inflating with a null root
        // ignores the layout root's own layout_ attributes, so RecyclerView applies its default
        // params.
        if (viewType != CHATROOM_ITEM_TYPE_COMMON_TEXT) {
            return new LiveChatRoomSysNotiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_notification, null));
        }
        return new LiveChatRoomCommonTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_common_text, null));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Passed to each holder on every bind; rows bound before this call keep the listener they had
     * until they are bound again.
     */
    public void setCommonTextClickListener(LiveChatRoomBaseViewHolder.UserClickListener clickListener) {
        mCommonTextClickListener = clickListener;
    }
}
