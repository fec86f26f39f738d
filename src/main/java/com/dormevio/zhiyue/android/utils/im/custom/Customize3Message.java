/*
 * Base content for a custom IM message whose payload is a JSON object with a content string and an
 * extra string; extra is itself JSON and is parsed into Customize3MessageExtraMeta. Both the byte
 * constructor and the Parcel constructor fill content and extra, then derive extraMeta from extra.
 * extraMeta stays null when extra is blank or does not parse. Only content and extra are written
 * to a Parcel, so extraMeta is rebuilt each time a message is read back.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

public abstract class Customize3Message extends MessageContent {

    private String content;
    private String extra;
    private Customize3MessageExtraMeta extraMeta;

    /**
     * Decodes the received bytes as UTF-8 JSON. Errors caught during parsing are swallowed and
     * leave the affected fields null instead of failing message construction.
     */
    public Customize3Message(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Logger.info("Customize3Message", "Customize3Message jsonStr: " + jsonStr);
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has() is checked first so that a missing key leaves the field null instead of the
            // empty string optString would return.
            if (jsonObject.has("content")) {
                this.content = jsonObject.optString("content");
            }
            if (jsonObject.has("extra")) {
                this.extra = jsonObject.optString("extra");
            }
        } catch (JSONException e) {

        }
        if (StringUtils.isNotBlank(extra)) {
            try {
                this.extraMeta = JsonParser.fromJson(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public byte[] encode() {

        // Encodes a JSON object whose only key is content, holding a fixed text; null is returned
        // only if UTF-8 encoding is unavailable.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", "这是一条消息内容");
        } catch (JSONException e1) {
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public Customize3MessageExtraMeta getExtraMeta() {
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

    /**
     * Parses extra again on every call instead of reading extraMeta. Returns the empty string when
     * extra is blank or fails to parse.
     */
    public String getTask() {
        String task = "";
        if (StringUtils.isNotBlank(extra)) {
            try {
                Customize3MessageExtraMeta meta = JsonParser.fromJson(extra, Customize3MessageExtraMeta.class);
                Logger.info("Customize3Message", "bindView extra:" + extra);
                if (meta != null) {
                    task = meta.getTask();
                }
            } catch (Exception e) {
                Logger.error("Customize3Message", "bindView error ", e);
            }
        }
        return task;
    }

    /**
     * Reads content and then extra, the same order writeToParcel writes them; changing one order
     * without the other would swap the two fields.
     */
    public Customize3Message(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        if (StringUtils.isNotBlank(extra)) {
            try {
                this.extraMeta = JsonParser.fromJson(extra, Customize3MessageExtraMeta.class);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

}
