/*
 * Carries a chat-room command through the Rong IM client as message content tagged
 * RC:ChatRoom:Command. On the wire, encode() turns the command code, the optional extra string and
 * any user and mentioned info into UTF-8 JSON, and the byte-array constructor reads the code, the
 * extra and the user back. To hand the message between Android components, writeToParcel and the
 * private Parcel constructor, reached through CREATOR, carry the code, the extra and the user info
 * in that fixed order. Decoding failures are logged and leave the fields at their defaults instead
 * of throwing.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.im.message.bean.TargetLiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ChatRoom:Command",flag = 16)
public class CustomRongCommandMessage extends MessageContent {
    private static final String TAG = "CustomRongCommandMessage";

    private int commandCode;
    private TargetLiveUserBean targetUser;
    private LiveUserBean fromUser;
    private LiveRoomBean targetRoom;
    private String commandMsg;
    private String extra;

    public CustomRongCommandMessage(byte[] data) {
        // Null data leaves commandCode at 0 and extra at null, the same state that obtain()
        // produces.
        if (data == null) {
            Logger.logMessage(TAG, "data is null ");
            return;
        }
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(TAG, "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            Logger.logMessage(TAG, "jsonStr is null ");
            return;
        }

        try {
            // A payload that is not JSON only logs the JSONException and leaves the message empty.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt yields 0 when the key is missing or not numeric, and optString with a null
            // fallback leaves extra null when the key is absent.
            commandCode = jsonObj.optInt("commandCode");
            extra = jsonObj.optString("extra", null);
            if (jsonObj.has("user")) {
                // The user object goes through the base class's parser and is then stored as this
                // message's user info.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Logger.logMessage(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Returns an empty message: code 0, no extra, no user.
     */
    public static CustomRongCommandMessage obtain() {
        return new CustomRongCommandMessage();
    }

    public CustomRongCommandMessage() {

    }

    /**
     * desc:序列化复用，必须实现android.os.Parcelable，并且要添加public static final Parcelable.Creator CREATOR成员变量
     */
    public static final Parcelable.Creator<CustomRongCommandMessage> CREATOR = new Parcelable.Creator<CustomRongCommandMessage>() {
        public CustomRongCommandMessage createFromParcel(Parcel source) {
            return new CustomRongCommandMessage(source);
        }

        public CustomRongCommandMessage[] newArray(int size) {
            return new CustomRongCommandMessage[size];
        }
    };

    /**
     * desc:序列化复用，必须提供包含Parcel参数的构造方法
     * param：in表示从原Parcel中创建的序列化序列
     */
    private CustomRongCommandMessage(Parcel in) {
        // Reads must follow the exact order of writeToParcel (int, string, then the UserInfo
        // parcelable); reordering either side shifts every later field.
        this.commandCode = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        this.setUserInfo((UserInfo) in.readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * desc:将类的数据写入外部提供的Parcel中，打包需要传递的数据到Parcel容器保存，以便从Parcel容器获取数据
     * description:序列化函数
     * param:dest表示对象被写入的Parcel
     * param:flags对象如何被写入的附加值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.commandCode);
        ParcelUtils.writeToParcel(dest, this.extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    /**
     * desc:继承Parcelable对象，如果你需要传递一个对象，则需要实现Parcelable接口,实现该方法定义
     * description:返回当前对象的标志位，默认为0即可
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * desc:将类的数据写入外部提供的Parcel中
     * description:用于此类进行编码以通过网络进行传输
     *
     * @return 当消息在通过网络发送时, 该函数转换message的具体内容为json串,并以UTF-8编码转换为byte[], 然后才进行的发送.
     */
    @Override
    public byte[] encode() {
        // The command code is always written; the extra, the user and the mentioned info only when
        // present.
        JSONObject object = new JSONObject();
        try {
            object.put("commandCode", commandCode);
            // putOpt skips null values, so for code 3 with extra null and no user or mention info
            // the output is just {"commandCode":3}, which the byte constructor turns back into
            // code 3 and extra null.
            object.putOpt("extra", extra);
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                object.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Logger.logMessage(TAG, "JSONException " + e.getMessage());
        }

        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(TAG, "UnsupportedEncodingException ", e);
        }

        // Null is returned only when the UTF-8 conversion throws.
        return null;
    }
}
