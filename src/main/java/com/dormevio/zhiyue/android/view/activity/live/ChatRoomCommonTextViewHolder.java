/*
 * Row for an ordinary chat message, showing the sender avatar plus "name: text". The adapter calls
 * onBindViewHolder first, which stores the message and loads the avatar. It then calls
 * onClickListener, which uses that stored message to build the text. With a listener, both the
 * avatar and a colored name prefix report the sender's user info when tapped.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.graphics.Color;
import android.net.Uri;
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

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import image.ImageLoader;

public class ChatRoomCommonTextViewHolder extends ChatRoomBaseViewHolder {

    private ImageView img;
    private TextView text;
    /**
     * Set by onBindViewHolder and read later by onClickListener and the click callbacks, so
     * binding must come first.
     */
    private Message msg;
    private EnterRoomModel.LiveUserInfo user;


    public ChatRoomCommonTextViewHolder(@NonNull View itemView) {
        super(itemView);
        img=itemView.findViewById(R.id.img);
        text=itemView.findViewById(cn.jzvd.R.id.text);
    }

    @Override
    public void onBindViewHolder(Message msg) {
        this.msg=msg;
        Uri imageUri=getSendUserAvar(msg);
        if(imageUri!=null) {
            // Without an avatar URI the default drawable is set explicitly. Otherwise a recycled
            // row could keep the previous sender's picture.
            ImageLoader.followed().displayImage(img, imageUri, ImageLoader.TAB_RECRUIT());
        }else{
            img.setImageResource(R.drawable.default_avatar_ios7);
        }
    }

    @Override
    public void onClickListener(ClickListener clickListener) {
        // With a null listener the message text is set here as plain text, without the clickable
        // name.
        if(clickListener==null){
            String plainName=getSendUserName(msg);
            text.setText((plainName==null?"":plainName)+": "+((TextMessage)msg.getContent()).getContent());
            return;
        }
        // The lambda reads the field msg when tapped, so it reports whichever message is bound at
        // that moment.
        img.setOnClickListener(v->{
            clickListener.onClick(EnterRoomModel.LiveUserInfo.from(msg));
        });
        // The span covers the name plus the two-character ": " separator, e.g. a 4-char name gives
        // span 0..6. A missing name is treated as empty.
        String sendUserName=getSendUserName(msg);
        if(sendUserName==null){
            sendUserName="";
        }
        int nameLength=sendUserName.length();
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(sendUserName+": "+((TextMessage)msg.getContent()).getContent());
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick(EnterRoomModel.LiveUserInfo.from(msg));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only underlining is turned off; the span's color comes from the
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan,0,nameLength+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3EC3FF")),0,nameLength+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps inside the TextView to the ClickableSpan; without
        // it the name does not react.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(builder);
    }
}
