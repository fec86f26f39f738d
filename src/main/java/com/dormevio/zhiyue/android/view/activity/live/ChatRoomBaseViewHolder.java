/*
 * Base row holder for the chat room list, where subclasses bind one message and then accept a
 * click listener, in that order. The shared helpers parse the TextMessage extra as JSON user info
 * to get the sender's avatar and name.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import app.json.GsonUtils2;

public abstract class ChatRoomBaseViewHolder extends RecyclerView.ViewHolder {

    // Avatar of the sender, read from the user info carried in the message extra
    public Uri getSendUserAvar(Message msg){
        if(msg==null){
            return null;
        }
        // The content is cast to TextMessage, so any message passed here must carry one. A missing
        // or unparsable extra gives null.
        EnterRoomModel.LiveUserInfo liveUserInfo= GsonUtils2.fromJson(((TextMessage)msg.getContent()).getExtra(), EnterRoomModel.LiveUserInfo.class);
        if(liveUserInfo!=null && liveUserInfo.headImg!=null){
            return Uri.parse(liveUserInfo.headImg);
        }
        return null;
    }

    // Nickname of the sender, falling back to the sender id
    public String getSendUserName(Message msg){
        if(msg==null){
            // A null message yields this fixed placeholder name.
            return "未知用户";
        }
        EnterRoomModel.LiveUserInfo liveUserInfo= GsonUtils2.fromJson(((TextMessage)msg.getContent()).getExtra(), EnterRoomModel.LiveUserInfo.class);
        // Once the extra parses, its nickname is returned even if that field is null. The sender
        // id is used only when parsing yields no object.
        if(liveUserInfo!=null){
            return liveUserInfo.nickname;
        }
        return msg.getSenderUserId();
    }

    public ChatRoomBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(Message msg);

    public abstract void onClickListener(ClickListener clickListener);



    public interface ClickListener{
        void onClick(EnterRoomModel.LiveUserInfo liveUserInfo);
    }

}
