// Stand-in for the IM SDK's io.rong.message.SightMessage (the SDK isn't served): a short video, by its remote URI, encoded as
// the JSON {"remoteUrl"}.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private Uri remoteUri;

    public SightMessage(byte[] bytes) {
        try {
            String url = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optString("remoteUrl", null);
            remoteUri = url == null ? null : Uri.parse(url);
        } catch (JSONException e) {
            remoteUri = null;
        }
    }

    protected SightMessage(Parcel in) {
        String url = ParcelUtils.readFromParcel(in);
        remoteUri = url == null ? null : Uri.parse(url);
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source);
        }

        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("remoteUrl", remoteUri == null ? null : remoteUri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, remoteUri == null ? null : remoteUri.toString());
    }
}
