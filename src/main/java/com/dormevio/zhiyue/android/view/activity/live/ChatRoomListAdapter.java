/*
 * Adapter that shows a list of chat room messages. It picks a system-notice row or a common-text
 * row by inspecting the JSON extra of each TextMessage. On every bind it hands the message to the
 * holder, then passes the shared click listener.
 */
package com.dormevio.zhiyue.android.view.activity.live;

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

public class ChatRoomListAdapter extends RecyclerView.Adapter<ChatRoomBaseViewHolder> {

    private static final int CHATROOM_ITEM_TYPE_COMMON_TEXT=1;   //普通文字消息
    private static final int CHATROOM_ITEM_TYPE_SYSTEM_TEXT=2;   //系统文字消息

    private List<Message> data;

    private ChatRoomBaseViewHolder.ClickListener mCommonTextClickListener;


    public ChatRoomListAdapter(List<Message> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // A JSON parse failure is logged and the row falls back to the common text type.
            return parseViewType(data.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CHATROOM_ITEM_TYPE_COMMON_TEXT;
    }

    private int parseViewType(Message msg) throws JSONException {
        String extra = ((TextMessage) msg.getContent()).getExtra();
        // Only valid JSON with "type" equal to 1 counts as a system notice. A missing type reads
        // as 0, so a plain extra like {"nickname":"a"} gives a common text row.
        if(GsonUtils2.isJson(extra) && new JSONObject(extra).optInt("type",0)==1) {
            return CHATROOM_ITEM_TYPE_SYSTEM_TEXT;
        }else {
            return CHATROOM_ITEM_TYPE_COMMON_TEXT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomBaseViewHolder holder, int position) {
        holder.onBindViewHolder(data.get(position));
        // The same listener goes to every holder. System rows ignore it, and common rows need it
        // to fill their text.
        holder.onClickListener(mCommonTextClickListener);
    }

    @NonNull
    @Override
    public ChatRoomBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case CHATROOM_ITEM_TYPE_COMMON_TEXT:
                return new ChatRoomCommonTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_common_text,parent,false));
           // Every type other than common text, which here means the system type 2, gets the
           // notification layout.
           default:
               return new ChatRoomSysNotiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_notification,parent,false));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data==null ? 0 : data.size();
    }

    public void setCommonTextClickListener(ChatRoomBaseViewHolder.ClickListener commonTextClickListener) {
        mCommonTextClickListener = commonTextClickListener;
    }
}
