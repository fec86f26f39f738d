/*
 * Holds a cuttapp:custom3 message as its content and extra strings, plus extraMeta, the
 * Customize3MessageExtraMeta parsed from extra. Both the byte constructor and the Parcel
 * constructor parse extra at once, so getExtraMeta needs no further parsing. Only the two strings
 * cross the Parcel, and extraMeta is rebuilt from extra on the receiving side. All decoding and
 * parsing failures are swallowed without logging, leaving the affected fields null.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

@MessageTag(value = "cuttapp:custom3", flag = 3)
public class CustomizeImageTextMessage extends MessageContent {
    /**
     * 消息内容
     */
    private String content;
    private String extra;

    /**
     * Derived from extra only in the constructors. setExtra does not refresh it, so a caller who
     * changes extra and needs the two to match must also call setExtraMeta.
     */
    private Customize3MessageExtraMeta extraMeta;

    /**
     * Works in three steps: decode the bytes, read content and extra if their keys are present,
     * then parse extra into extraMeta.
     */
    public CustomizeImageTextMessage(byte[] bytes) {
        String jsonStr = null;

        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }
            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }

        } catch (JSONException e) {

        }

        // A null or empty extra skips parsing and leaves extraMeta null. A parse exception also
        // leaves it null.
        if(StringUtils.isNotEmpty(extra)) {
            try {
                extraMeta = JsonParser.parse(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {

            }
        }

    }

    /**
     * 发送时调用，将消息转成二进制数据
     * @return byte 数据
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", "这是一条消息内容"); //消息内容
        } catch (JSONException e) {

        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static final Parcelable.Creator<CustomizeImageTextMessage> CREATOR = new Parcelable.Creator<CustomizeImageTextMessage>() {

        @Override
        public CustomizeImageTextMessage createFromParcel(Parcel source) {
            return new CustomizeImageTextMessage(source);
        }

        @Override
        public CustomizeImageTextMessage[] newArray(int size) {
            return new CustomizeImageTextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two strings are written. extraMeta is not parceled and is parsed again from
        // extra when read.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Reads content and then extra, matching writeToParcel, and then repeats the byte
     * constructor's parse of extra.
     */
    public CustomizeImageTextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        if(StringUtils.isNotEmpty(extra)) {
            try {
                extraMeta = JsonParser.parse(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {

            }
        }
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public Customize3MessageExtraMeta getExtraMeta(){
        return extraMeta;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraMeta(Customize3MessageExtraMeta extraMeta) {
        this.extraMeta = extraMeta;
    }
}
