/*
 * Holds a message of type cuttapp:htmlWoAvatar as two strings, content and extra, where extra is
 * JSON text that describes HTML metadata. The byte constructor decodes incoming bytes as UTF-8
 * JSON. writeToParcel and the Parcel constructor carry both strings in a fixed order. getHtml
 * parses extra on demand into CustomizeHtmlMessageExtraMeta for the item provider that displays
 * it.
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

@MessageTag(value = "cuttapp:htmlWoAvatar", flag = 3)
public class CustomizeHtmlWoAvatarMessage extends MessageContent {

    private final static String TAG = "CustomizeHtmlWoAvatarMessage";
    /**
     * 消息内容
     */
    private String content;
    /**
     * Kept as raw JSON text, so every getHtml call parses it again.
     */
    private String extra;

    /**
     * Each field is set only if its key is present in the JSON. Decoding or parsing errors are
     * logged, and any field not yet read stays null.
     */
    public CustomizeHtmlWoAvatarMessage(byte[] bytes) {
        String jsonStr = null;

        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            final String info = "CustomizeHtmlWoAvatarMessage";
            Logger.error(TAG, info + " error ", e);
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
            final String info = "CustomizeHtmlWoAvatarMessage";
            Logger.error(TAG, info + " error ", e);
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
            Logger.error(TAG, "encode error ", e);
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.error(TAG, "encode error ", e);
        }
        return null;
    }

    /**
     * 解析 extra 得到 HTML 元数据，解析失败时返回 null
     */
    public CustomizeHtmlMessageExtraMeta getHtml(){
        // Returns null in three cases: an empty extra, a parse exception (which is logged), or a
        // null result from the parser. Callers must therefore null-check the result.
        if(StringUtils.isNotEmpty(extra)) {
            try {
                CustomizeHtmlMessageExtraMeta extraMeta = JsonParser.parse(extra, CustomizeHtmlMessageExtraMeta.class);
                if (extraMeta != null) {
                    return extraMeta;
                }
            } catch (Exception e) {
                Logger.error(TAG, "bindView error ", e);
            }
        }
        return null;
    }


    /**
     * Required by Parcelable, it rebuilds a message through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomizeHtmlWoAvatarMessage> CREATOR = new Parcelable.Creator<CustomizeHtmlWoAvatarMessage>() {

        @Override
        public CustomizeHtmlWoAvatarMessage createFromParcel(Parcel source) {
            return new CustomizeHtmlWoAvatarMessage(source);
        }

        @Override
        public CustomizeHtmlWoAvatarMessage[] newArray(int size) {
            return new CustomizeHtmlWoAvatarMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads content and then extra, so this write order and that read
        // order must stay the same.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public CustomizeHtmlWoAvatarMessage(Parcel in) {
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
