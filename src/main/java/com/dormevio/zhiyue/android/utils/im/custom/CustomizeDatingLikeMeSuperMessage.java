/*
 * Message content type with its own MessageTag value, shown by
 * CustomizeDatingLikeMeSuperItemProvider. Decoding from raw bytes and from a Parcel are both
 * passed to CustomizeDatingMessage; this class adds only the constructors and CREATOR.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "cuttapp:datingLikeMeSuper", flag = 3)
public class CustomizeDatingLikeMeSuperMessage extends CustomizeDatingMessage {

    /**
     * Android needs this static CREATOR on Parcelable classes to rebuild instances, and it routes
     * them through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeDatingLikeMeSuperMessage> CREATOR = new Parcelable.Creator<CustomizeDatingLikeMeSuperMessage>() {
        @Override
        public CustomizeDatingLikeMeSuperMessage createFromParcel(Parcel source) {
            return new CustomizeDatingLikeMeSuperMessage(source);
        }

        @Override
        public CustomizeDatingLikeMeSuperMessage[] newArray(int size) {
            return new CustomizeDatingLikeMeSuperMessage[size];
        }
    };

    public CustomizeDatingLikeMeSuperMessage(byte[] data) {
        super(data);
    }

    public CustomizeDatingLikeMeSuperMessage(Parcel in) {
        super(in);
    }
}
