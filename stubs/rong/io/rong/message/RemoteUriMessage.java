// Part of the IM SDK stand-in (the SDK isn't served): the body that ImageMessage and SightMessage share, a media item
// by its remote URI, encoded as the JSON {"remoteUrl"}.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

abstract class RemoteUriMessage extends MessageContent {
    private Uri remoteUri;

    RemoteUriMessage(byte[] bytes) {
        try {
            String url = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optString("remoteUrl", null);
            remoteUri = url == null ? null : Uri.parse(url);
        } catch (JSONException e) {
            remoteUri = null;
        }
    }

    RemoteUriMessage(Parcel in) {
        String url = ParcelUtils.readFromParcel(in);
        remoteUri = url == null ? null : Uri.parse(url);
    }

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
