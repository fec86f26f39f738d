/*
 * Message type that carries the list of dating users drawn as cards by
 * CustomizeDatingUserItemProvider. Its content and extra fields, and their decoding, come from
 * CustomizeDatingMessage.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 交友用户消息
 */
@MessageTag(value = "cuttapp:datingUser", flag = 3)
public class CustomizeDatingUserMessage extends CustomizeDatingMessage {

    /**
     * The Parcelable hook Android uses to rebuild this message through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeDatingUserMessage> CREATOR = new Parcelable.Creator<CustomizeDatingUserMessage>() {
        @Override
        public CustomizeDatingUserMessage createFromParcel(Parcel source) {
            return new CustomizeDatingUserMessage(source);
        }

        @Override
        public CustomizeDatingUserMessage[] newArray(int size) {
            return new CustomizeDatingUserMessage[size];
        }
    };

    public CustomizeDatingUserMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingUserMessage(Parcel in) {
        super(in);
    }
}
