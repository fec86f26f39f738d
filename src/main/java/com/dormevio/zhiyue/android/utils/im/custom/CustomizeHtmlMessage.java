/*
 * Chat message type holding two strings: content, and extra, which is JSON that getHtml parses
 * into a CustomizeHtmlMessageExtraMeta. An instance comes from the byte[] constructor, which reads
 * both keys from a UTF-8 JSON object, or from a Parcel. writeToParcel and the Parcel constructor
 * move content and then extra, in that order. encode builds the outgoing bytes as a UTF-8 JSON
 * object.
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

/**
 * 自定义消息，用于传递网页格式的消息
 */
@MessageTag(value = "cuttapp:html", flag = 3)
public class CustomizeHtmlMessage extends MessageContent {
	private static final String TAG = "CustomizeHtmlMessage";
	private String content;
	private String extra;

	public static final Parcelable.Creator<CustomizeHtmlMessage> CREATOR = new Parcelable.Creator<CustomizeHtmlMessage>() {

		public CustomizeHtmlMessage createFromParcel(Parcel source) {
			return new CustomizeHtmlMessage(source);
		}

		public CustomizeHtmlMessage[] newArray(int size) {
			return new CustomizeHtmlMessage[size];
		}
	};

	/**
	 * A key that is absent leaves its field null. A decoding or JSON error is logged and also
	 * leaves the fields null instead of propagating.
	 */
	public CustomizeHtmlMessage(byte data[]) {
		String josnContent = null;
		try {
			josnContent = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.error(TAG, "CustomizeHtmlMessage error ", e);
		}
		try {
			JSONObject jsonObj = new JSONObject(josnContent);
			// has() is checked first so that an absent key stays null, rather than becoming the ""
			// that optString returns for missing keys.
			if (jsonObj.has("content")) {
				this.content = jsonObj.optString("content");
			}

			if (jsonObj.has("extra")) {
				this.extra = jsonObj.optString("extra");
			}
		} catch (JSONException e) {
			Logger.error(TAG, "CustomizeHtmlMessage error ", e);
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("content", "这是一条消息内容");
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
	 * Returns null when extra is empty, fails to parse, or parses to null. Every exception from
	 * the parser is caught and logged.
	 */
	public CustomizeHtmlMessageExtraMeta getHtml() {
		if (StringUtils.isNotEmpty(extra)) {
			try {
				CustomizeHtmlMessageExtraMeta meta = JsonParser.fromJson(extra, CustomizeHtmlMessageExtraMeta.class);
				if (meta != null) {
					return meta;
				}
			} catch (Exception e) {
				Logger.error(TAG, "bindView error ", e);
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor, which reads content first and then extra.
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, extra);
	}

	/**
	 * Reads fields in the same order that writeToParcel writes them.
	 */
	public CustomizeHtmlMessage(Parcel in) {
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
