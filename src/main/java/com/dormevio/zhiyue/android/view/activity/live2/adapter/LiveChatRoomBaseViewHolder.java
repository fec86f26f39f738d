/*
 * Base for chat-room message rows: subclasses bind a message and then receive the click listener,
 * and both helpers read sender details from the JSON extra of the message's TextMessage content.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import app.json.GsonUtils2;

public abstract class LiveChatRoomBaseViewHolder extends RecyclerView.ViewHolder {
    public LiveChatRoomBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Parses the extra into a LiveUserInfo and turns its headImg into a Uri. A null message, or an
     * extra that parses to null, gives null. The content must be a TextMessage or the cast throws.
     */
    public Uri getSendUserAvar(Message message) {
        if(message == null){
            return null;
        }
        String extra = ((TextMessage) message.getContent()).getExtra();
        EnterRoomModel.LiveUserInfo userInfo = GsonUtils2.fromJson(extra, EnterRoomModel.LiveUserInfo.class);
        if (userInfo != null) {
            return Uri.parse(userInfo.headImg);
        }
        return null;
    }

    /**
     * A null message gives the fixed fallback name; otherwise it returns the nickname from the
     * extra, or the sender's user id when parsing yields null.
     */
    public String getSendUserName(Message message) {
        if(message == null){
            return "未知用户";
        }
        String extra = ((TextMessage) message.getContent()).getExtra();
        LiveUserBean userInfo = GsonUtils2.fromJson(extra, LiveUserBean.class);
        if (userInfo != null) {
            return userInfo.getNickname();
        }
        return message.getSenderUserId();
    }


    public abstract void onBindViewHolder(Message msg);

    /**
     * LiveChatRoomListAdapter calls this right after onBindViewHolder, so an implementation can
     * build its clickable text from the message just bound.
     */
    public abstract void onClickListener(UserClickListener clickListener);

    public interface UserClickListener {
        void onUserClick(LiveUserBean user);
    }
}
