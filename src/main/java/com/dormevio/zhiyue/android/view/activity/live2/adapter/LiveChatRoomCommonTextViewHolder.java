/*
 * Shows a chat line as "name: text" with the name part colored and clickable. onBindViewHolder
 * only stores the message; the span text is built in onClickListener, which
 * LiveChatRoomListAdapter calls right after binding, so the two must run in that order. A tap on
 * the name parses the sender again from the message extra and hands it to the listener.
 */
package com.dormevio.zhiyue.android.view.activity.live2.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import app.json.GsonUtils2;

public class LiveChatRoomCommonTextViewHolder extends LiveChatRoomBaseViewHolder {

    private ImageView img;
    private TextView text;
    private EnterRoomModel.LiveUserInfo user;
    /**
     * Message from the last bind, read by onClickListener and, at tap time, by the span.
     */
    private Message msg;

    public LiveChatRoomCommonTextViewHolder(@NonNull View itemView) {
        super(itemView);

        img = itemView.findViewById(R.id.img);
        text = itemView.findViewById(cn.jzvd.R.id.text);
    }

    @Override
    public void onClickListener(UserClickListener listener) {
        // Without a listener the method returns before setting any text.
        if (listener == null) {
            return;
        }
        int nickNameLength = getSendUserName(msg).length();
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(getSendUserName(msg) + ": " + ((TextMessage) msg.getContent()).getContent());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Reads the msg field, not a captured copy, so a tap uses whatever message the
                // holder holds at that moment.
                LiveUserBean user = GsonUtils2.fromJson(((TextMessage) msg.getContent()).getExtra(), LiveUserBean.class);
                listener.onUserClick(user);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Covers the name plus the two-character ": " separator: for the name "Ann" (length 3) it
        // spans 0 to 5, i.e. "Ann: ".
        text.setSpan(clickableSpan, 0, nickNameLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#8CE7FF")), 0, nickNameLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when its TextView uses a LinkMovementMethod.
        LinkMovementMethod instance = (LinkMovementMethod) LinkMovementMethod.getInstance();
        this.text.setMovementMethod(instance);
        this.text.setText(text);
    }

    @Override
    public void onBindViewHolder(Message msg) {
        this.msg = msg;
    }
}
