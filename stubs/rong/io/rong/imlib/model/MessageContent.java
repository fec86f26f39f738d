// Stand-in for the IM SDK's io.rong.imlib.model.MessageContent (the IM service can't be had here):
// the base of every message body; it carries the sender's user info and encodes to bytes.
package io.rong.imlib.model;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo info) {
        this.mentionedInfo = info;
    }

    /** The user info as the JSON object that encode() writes under "user", or null without one. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", userInfo.getUserId());
            object.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                object.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /** The user info that a decoding constructor reads back from the "user" object. */
    public UserInfo parseJsonToUserInfo(JSONObject object) {
        if (object == null || !object.has("id")) {
            return null;
        }
        String portrait = object.optString("portrait", null);
        return new UserInfo(object.optString("id"), object.optString("name", null),
                portrait == null ? null : android.net.Uri.parse(portrait));
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("type", mentionedInfo.getType());
            object.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            return null;
        }
        return object;
    }
}
