/*
 * Shows a system notice as the plain text of the message's TextMessage content, with no sender
 * name and no click handling.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jzvd.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class LiveChatRoomSysNotiViewHolder extends LiveChatRoomBaseViewHolder {

    private TextView text;

    public LiveChatRoomSysNotiViewHolder(@NonNull View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }

    @Override
    public void onBindViewHolder(Message msg) {
        // The content must be a TextMessage or the cast throws.
        text.setText(((TextMessage) msg.getContent()).getContent());
    }

    @Override
    public void onClickListener(UserClickListener listener) {

    }

}
