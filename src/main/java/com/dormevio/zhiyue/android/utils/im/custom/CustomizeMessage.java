/*
 * Holds a cuttapp:custom message as a content string and an extra string of JSON metadata. The
 * byte constructor reads both strings from UTF-8 JSON, and the Parcel pair carries them in a fixed
 * order. getTask parses extra on each call. CustomizeMessageItemProvider parses extra on its own
 * to get the title, image, id and task it displays.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

@MessageTag(value = "cuttapp:custom", flag = 3)
public class CustomizeMessage extends MessageContent {
    /**
     * 消息内容
     */
    private String content;
    /**
     * Stored as JSON text and not parsed when the message is built.
     */
    private String extra;

    /**
     * A key missing from the JSON leaves the matching field null. Decoding and parsing failures
     * are ignored without logging.
     */
    public CustomizeMessage(byte[] bytes) {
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

    /**
     * 解析 extra 得到 task，解析失败时返回空字符串
     */
    public String getTask(){
        // Three cases return an empty string: an empty extra, a parse exception (which is logged),
        // or a null parse result. Otherwise the metadata's task is returned as it is, which may
        // itself be null.
        if(StringUtils.isNotEmpty(extra)) {
            try {
                CustomizeMessageExtraMeta extraMeta = JsonParser.parse(extra, CustomizeMessageExtraMeta.class);
                Logger.info("CustomizeMessage", "bindView extra:" + extra);
                if (extraMeta != null) {
                    return extraMeta.getTask();
                }
            } catch (Exception e) {
                Logger.error("CustomizeMessage", "bindView error ", e);
            }
        }
        return "";
    }


    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as content and then extra, the same order in which the Parcel constructor reads
        // them.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Must read in the same order that writeToParcel writes.
     */
    public CustomizeMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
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
