/*
 * Holds a message's "content" and "extra" as two strings. They can be built from the wire bytes,
 * which are UTF-8 JSON, or from a Parcel. encode and writeToParcel put them back in the same two
 * forms, in the same content-then-extra order.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the dating messages: a JSON body with "content" and "extra", kept as text for the
 * subclasses to read.
 */
public abstract class CustomizeDatingMessage extends MessageContent {
    private String content;
    private String extra;

    /**
     * A missing key leaves its field null. Bytes that are not valid JSON leave both fields null
     * and raise nothing. optString turns a nested value into its JSON text, so {"extra":{"a":1}}
     * gives extra "{\"a\":1}".
     */
    public CustomizeDatingMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }
            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
        } catch (JSONException | UnsupportedEncodingException e) {
        }
    }

    public CustomizeDatingMessage(Parcel in) {
        // The read order must match writeToParcel: content first, then extra.
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // putOpt leaves out a null value, so a null field is missing from the JSON and reads
            // back as null.
            jsonObj.putOpt("content", content);
            jsonObj.putOpt("extra", extra);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // If encoding fails the result is null, not an empty array.
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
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
