package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The contact card of the blind-date chat ("cuttapp:contact"): its "extra" JSON is a CustomContactMessageExtraMeta
 * (the tip shown, the contact to copy, the task). Payload decoding and parceling come from CustomizeDatingMessage.
 */
@MessageTag(value = "cuttapp:contact", flag = 3)
public class CustomContactMessage extends CustomizeDatingMessage {

    public static final Parcelable.Creator<CustomContactMessage> CREATOR = new Parcelable.Creator<CustomContactMessage>() {
        @Override
        public CustomContactMessage createFromParcel(Parcel source) {
            return new CustomContactMessage(source);
        }

        @Override
        public CustomContactMessage[] newArray(int size) {
            return new CustomContactMessage[size];
        }
    };

    public CustomContactMessage(byte[] data) {
        super(data);
    }

    public CustomContactMessage(Parcel in) {
        super(in);
    }
}
