/*
 * Defines a custom IM message tagged cuttapp:OpenRedPackage, flagged as counted and persisted,
 * that carries two strings, content and extra. On the wire it is a UTF-8 JSON object with those
 * two keys. Between processes it is parcelled through ParcelUtils. obtain builds a message with
 * sender user info attached.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "cuttapp:OpenRedPackage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class OpenRedPackageMessage extends MessageContent {
    private String content;
    private String extra;

    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<OpenRedPackageMessage> CREATOR = new Parcelable.Creator<OpenRedPackageMessage>() {

        @Override
        public OpenRedPackageMessage createFromParcel(Parcel source) {
            return new OpenRedPackageMessage(source);
        }

        @Override
        public OpenRedPackageMessage[] newArray(int size) {
            return new OpenRedPackageMessage[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    public OpenRedPackageMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A key missing from the JSON leaves its field null, and data that does not parse as
            // JSON leaves both fields null.
            if (jsonObj.has("content")) content = jsonObj.optString("content");
            if (jsonObj.has("extra")) extra = jsonObj.optString("extra");
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the empty constructor, assigns the fields directly and attaches the given user info
     * through setUserInfo.
     */
    public static OpenRedPackageMessage obtain(io.rong.imlib.model.UserInfo info, String content, String extra) {
        OpenRedPackageMessage rtnMsg = new OpenRedPackageMessage();
        rtnMsg.setUserInfo(info);
        rtnMsg.content = content;
        rtnMsg.extra = extra;
        return rtnMsg;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null field is absent from the
            // encoded JSON and decodes back to null.
            jsonObj.put("content", content);
            jsonObj.put("extra", extra);
        } catch (JSONException e) {
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order is content then extra. The Parcel constructor must read in that same
        // order, or the two fields swap.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public OpenRedPackageMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public OpenRedPackageMessage() {
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
