package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A custom3 message that shows its image and text items (wanType 1 to 4) under the titles; its body is read by Customize3Message.
 */
@MessageTag(value = "cuttapp:custom3ImageText", flag = 3)
public class Customize3ImageTextMessage extends Customize3Message {

    public static final Parcelable.Creator<Customize3ImageTextMessage> CREATOR = new Parcelable.Creator<Customize3ImageTextMessage>() {
        @Override
        public Customize3ImageTextMessage createFromParcel(Parcel source) {
            return new Customize3ImageTextMessage(source);
        }

        @Override
        public Customize3ImageTextMessage[] newArray(int size) {
            return new Customize3ImageTextMessage[size];
        }
    };

    public Customize3ImageTextMessage(byte[] data) {
        super(data);
    }

    public Customize3ImageTextMessage(Parcel in) {
        super(in);
    }
}
