// Stand-in for the IM SDK's io.rong.message.CommandMessage (the SDK isn't served): a command with
// its name and data string, encoded as the JSON {"name", "data"}.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage(byte[] bytes) {
        try {
            JSONObject object = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            name = object.optString("name", null);
            data = object.optString("data", null);
        } catch (JSONException e) {
            name = null;
        }
    }

    protected CommandMessage(Parcel in) {
        name = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
    }

    private CommandMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public static CommandMessage obtain(String name, String data) {
        return new CommandMessage(name, data);
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        public CommandMessage createFromParcel(Parcel source) {
            return new CommandMessage(source);
        }

        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("name", name);
            object.putOpt("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, data);
    }
}
