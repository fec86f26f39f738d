// Stand-in for the IM SDK's io.rong.message.TextMessage: a text body with an extra string,
// encoded as the JSON {"content", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = object.optString("content", null);
            extra = object.optString("extra", null);
            // The decode here reads no "mentionedInfo" object, so a decoded body never has
            // mentioned info in this stub, unlike the SDK's TextMessage, which restores it.
            setUserInfo(parseJsonToUserInfo(object.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    protected TextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo((UserInfo) in.readParcelable(UserInfo.class.getClassLoader()));
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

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
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("content", content);
            object.putOpt("extra", extra);
            // This stub writes no "mentionedInfo" key even when setMentionedInfo was called,
            // unlike the SDK's TextMessage, which encodes it next to "user".
            object.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    @Override
    public String toString() {
        return "TextMessage{content=" + content + ", extra=" + extra + "}";
    }
}
