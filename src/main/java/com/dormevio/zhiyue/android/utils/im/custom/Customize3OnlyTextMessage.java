package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A custom3 message that shows its only text items (wanType 4) under the titles; its body is read by Customize3Message.
 */
@MessageTag(value = "cuttapp:custom3OnlyText", flag = 3)
public class Customize3OnlyTextMessage extends Customize3Message {

    public static final Parcelable.Creator<Customize3OnlyTextMessage> CREATOR = new Parcelable.Creator<Customize3OnlyTextMessage>() {
        @Override
        public Customize3OnlyTextMessage createFromParcel(Parcel source) {
            return new Customize3OnlyTextMessage(source);
        }

        @Override
        public Customize3OnlyTextMessage[] newArray(int size) {
            return new Customize3OnlyTextMessage[size];
        }
    };

    public Customize3OnlyTextMessage(byte[] data) {
        super(data);
    }

    public Customize3OnlyTextMessage(Parcel in) {
        super(in);
    }
}
