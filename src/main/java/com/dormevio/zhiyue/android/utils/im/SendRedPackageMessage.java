/*
 * Carries a red packet chat message as two strings, content and extra, for the Rong IM library.
 * The strings go onto the wire as UTF-8 JSON through encode and the byte[] constructor, and
 * between components through writeToParcel and the Parcel constructor that CREATOR calls. obtain
 * builds an outgoing message. getTask parses extra into SendRedPackageMessageExtraMeta and returns
 * its task.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

// 红包消息
@MessageTag(value = "cuttapp:SendRedPackage", flag = 3)
public class SendRedPackageMessage extends MessageContent {
    private String content;

    private String extra;

    public static final Parcelable.Creator<SendRedPackageMessage> CREATOR = new Parcelable.Creator<SendRedPackageMessage>() {

        @Override
        public SendRedPackageMessage createFromParcel(Parcel source) {
            return new SendRedPackageMessage(source);
        }

        @Override
        public SendRedPackageMessage[] newArray(int size) {
            return new SendRedPackageMessage[size];
        }
    };

    /**
     * Decodes a received payload. If the bytes are not valid JSON, the JSONException is swallowed
     * and both fields stay null. Only keys that are present are copied, so a missing key also
     * leaves its field null.
     */
    public SendRedPackageMessage(byte[] data) {


        String jsonStr = null;

        try {
            // Java requires every platform to support UTF-8, so this catch is not reached in
            // practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

        } catch (JSONException e) {

        }
    }
    /**
     * Factory for an outgoing message. The user info is held by the MessageContent base class, not
     * by a field here.
     */
    public static SendRedPackageMessage obtain(UserInfo userInfo, String content, String extra) {
        SendRedPackageMessage cardMessage = new SendRedPackageMessage();
        cardMessage.setUserInfo(userInfo);
        cardMessage.setContent(content);
        cardMessage.setExtra(extra);
        return cardMessage;
    }

    @Override
    public byte[] encode() {
        // Uses the same key names that the byte[] constructor reads. With org.json, putting a null
        // value removes the key, so a null field is left out and decodes back as null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());
        } catch (JSONException e) {

        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unavailable.
        return null;

    }

    /**
     * Parses extra on every call. It returns "" when extra is empty, when parsing throws or
     * returns null, and otherwise the meta's task value.
     */
    public String getTask() {
        if(StringUtils.isNotEmpty(extra)){
            SendRedPackageMessageExtraMeta extraMeta = null;
            try {
                extraMeta = JsonParser.parseObject(extra, SendRedPackageMessageExtraMeta.class);
                Logger.info("SendRedPackageMessage","bindView extra:" + extra);
                if(extraMeta != null){
                    return extraMeta.getTask();
                }
            } catch (Exception e) {
                Logger.error("SendRedPackageMessage","bindView error " ,e );
            }
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, content then extra, must match the read order in the Parcel
        // constructor, or the two fields swap.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);

    }

    public SendRedPackageMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public SendRedPackageMessage() {

    }

}
