/*
 * Row for a system notice, showing only the message text.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jzvd.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ChatRoomSysNotiViewHolder extends ChatRoomBaseViewHolder {

    private TextView text;

    public ChatRoomSysNotiViewHolder(@NonNull View itemView) {
        super(itemView);
        text=itemView.findViewById(R.id.text);
    }

    @Override
    public void onBindViewHolder(Message msg) {
        // The content must be a TextMessage, because of the cast.
        String content=((TextMessage)msg.getContent()).getContent();
        text.setText(content);
    }

    @Override
    public void onClickListener(ClickListener clickListener) {

    }




}
