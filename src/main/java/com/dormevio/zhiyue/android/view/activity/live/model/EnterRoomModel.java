/*
 * Response model for entering a live room, with a numeric code and result, a nested Data payload
 * for the room, and LiveUserInfo entries for users. LiveUserInfo can also be rebuilt from the JSON
 * carried in a chat message's extra text through its from factory.
 */
package com.dormevio.zhiyue.android.view.activity.live.model;

import android.text.TextUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.List;

import app.json.GsonUtils2;

public class EnterRoomModel implements Serializable {

    /**
     * Fields are public and filled directly by whatever deserializes the response; no validation
     * happens here.
     */
    public int code;
    public int result;
    public Data data;

    /**
     * A separate class from model.Data: id is an int here, and it adds status, selfUser, micUsers
     * and viewers.
     */
    public static class Data implements Serializable {
        /**
         * 用户信息
         */
        public LiveUserInfo selfUser;
        /**
         * 直播间id
         */
        public int id;

        /**
         * 本地房间名称 used to im
         */
        public String roomId;// used to im
        /**
         * 第三方 房间名称
         */
        public String qnRoomName;// used to 七牛
        /**
         * 第三方房间id
         */
        public String rcRoomId;// used to 融云

        public String status;
        public String creator;
        /**
         * 房间名称
         */
        public String roomName;

        /**
         * 直播间封面
         */
        public String img;
        /**
         * 拉流地址
         */
        public String pullFlow;
        /**
         * 麦位数
         */
        public int micNum;

        /**
         * 主播信息
         */
        public LiveUserInfo homeUser;

        public List<LiveUserInfo> micUsers;

        public List<LiveUserInfo> viewers;
    }

    public static class LiveUserInfo implements Serializable {
        public String nickname;
        public String headImg;
        public String userId;
        public String profession;
        public int age;

        /**
         * Expects the message content, when present, to be a TextMessage. Its extra string is
         * parsed with GsonUtils2 only if it is non-empty and passes GsonUtils2.isJson. In every
         * other case, including null content, a new LiveUserInfo with null strings and age 0 is
         * returned.
         */
        public static LiveUserInfo from(Message message) {
            if (message.getContent() != null) {
                TextMessage content = (TextMessage) message.getContent();
                if (!TextUtils.isEmpty(content.getExtra()) && GsonUtils2.isJson(content.getExtra())) {
                    return GsonUtils2.fromJson(content.getExtra(), LiveUserInfo.class);
                }
            }
            return new LiveUserInfo();
        }

    }
}
