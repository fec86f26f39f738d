// Stand-in for the IM SDK's io.rong.message.SightMessage (the SDK isn't served): a short video, by its remote URI (RemoteUriMessage).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends RemoteUriMessage {
    public SightMessage(byte[] bytes) {
        super(bytes);
    }

    protected SightMessage(Parcel in) {
        super(in);
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source);
        }

        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
