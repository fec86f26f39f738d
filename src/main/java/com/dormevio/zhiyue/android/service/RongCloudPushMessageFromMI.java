package com.dormevio.zhiyue.android.service;

/**
 * The IM message that a Xiaomi push carries (its JSON content): sender id and name, text, the
 * conversation's channel type (a number), the group id for group chats, and the time sent.
 */
public class RongCloudPushMessageFromMI {
    private String fromUserId;
    private String fromUserName;
    private String content;
    private String channelType;
    private String fromUserPo;
    private long timestamp;

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getContent() {
        return content;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getFromUserPo() {
        return fromUserPo;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
