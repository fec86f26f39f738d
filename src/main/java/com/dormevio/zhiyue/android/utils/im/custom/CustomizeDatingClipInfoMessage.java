/*
 * Dating clip-info message type, registered under its MessageTag name. Its content is a JSON
 * string whose "name" field getName reads, and both constructors pass straight to
 * CustomizeDatingMessage.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "cuttapp:datingClipInfo", flag = 3)
public class CustomizeDatingClipInfoMessage extends CustomizeDatingMessage {

    /**
     * Returns "" for empty content or malformed JSON. optString also gives "" when the "name" key
     * is missing.
     */
    public String getName() {
        String content = getContent();
        if (TextUtils.isEmpty(content))
            return "";
        try {
            return new JSONObject(content).optString("name");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public CustomizeDatingClipInfoMessage(byte[] data) {
        super(data);
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeDatingClipInfoMessage> CREATOR = new Parcelable.Creator<CustomizeDatingClipInfoMessage>() {

        @Override
        public CustomizeDatingClipInfoMessage createFromParcel(Parcel source) {
            return new CustomizeDatingClipInfoMessage(source);
        }

        @Override
        public CustomizeDatingClipInfoMessage[] newArray(int size) {
            return new CustomizeDatingClipInfoMessage[size];
        }
    };

    public CustomizeDatingClipInfoMessage(Parcel in) {
        super(in);
    }

}
