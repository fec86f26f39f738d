/*
 * Dating "like" message whose content is a JSON array of two users, each with userId and name.
 * getShowMsg turns it into a sentence of the form "A喜欢了B". Either side that matches the logged-in
 * user is replaced with "你". Parsing and parceling are inherited from CustomizeDatingMessage.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import io.rong.imlib.MessageTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交友喜欢消息
 */
@MessageTag(value = "cuttapp:datingLike", flag = 3)
public class CustomizeDatingLikeMessage extends CustomizeDatingMessage {

	public static final Parcelable.Creator<CustomizeDatingLikeMessage> CREATOR = new Parcelable.Creator<CustomizeDatingLikeMessage>() {
		@Override
		public CustomizeDatingLikeMessage createFromParcel(Parcel source) {
			return new CustomizeDatingLikeMessage(source);
		}

		@Override
		public CustomizeDatingLikeMessage[] newArray(int size) {
			return new CustomizeDatingLikeMessage[size];
		}
	};

	public CustomizeDatingLikeMessage(byte[] data) {
		super(data);
	}

	public CustomizeDatingLikeMessage(Parcel in) {
		super(in);
	}

	/**
	 * Example: content [{"userId":"7","name":"A"},{"userId":"9","name":"B"}] with logged-in user
	 * id "9" gives "A喜欢了你". Empty content, fewer than two elements or unparsable JSON all give "",
	 * which the item provider treats as nothing to show.
	 */
	public String getShowMsg() {
		String content = getContent();
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		try {
			JSONArray array = new JSONArray(content);
			// Elements after the second are ignored.
			if (array.length() < 2) {
				return "";
			}
			JSONObject object = array.optJSONObject(0);
			String id0 = object.optString("userId");
			String name0 = object.optString("name");
			object = array.optJSONObject(1);
			String id1 = object.optString("userId");
			String name1 = object.optString("name");
			return (isSelf(id0) ? "你" : name0) + "喜欢了" + (isSelf(id1) ? "你" : name1);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Compares with the logged-in user's id from the application model. equals returns false when
	 * id is null.
	 */
	public boolean isSelf(String id) {
		return ZhiyueApplication.getInstance().getZhiyueModel().getUser().getId().equals(id);
	}

}
