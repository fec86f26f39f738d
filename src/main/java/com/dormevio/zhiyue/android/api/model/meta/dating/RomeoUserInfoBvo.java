/*
 * Holds one person's entry in the dating lists: age, city, avatar, nickname, a self-detail page
 * link and an interested value, together with chat-list state (last message and its time, read,
 * top and unread count). The profile fields have getters. The chat-state fields have setters only,
 * so nothing in this class reads them back. The user id is always stored as a String, whether it
 * is set from a String or from a long.
 */
package com.dormevio.zhiyue.android.api.model.meta.dating;

public class RomeoUserInfoBvo {
    private int age;
    private String city;
    private long firstViewTime;
    private String headImg;
    private int interested;
    private String nickname;
    private String selfDetailPage;
    private String userId;
    /**
     * Typed as Object, so any message value is stored as given, with no conversion.
     */
    private Object lastMessage;
    private long lastMessageTime;
    private boolean read;
    private boolean top;
    private int unreadCount;

    /**
     * The no-arg constructor leaves the ints and longs at 0, the booleans false and the references
     * null until a setter runs.
     */
    public RomeoUserInfoBvo() {
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public long getFirstViewTime() {
        return firstViewTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getInterested() {
        return interested;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelfDetailPage() {
        return selfDetailPage;
    }

    public String getUserId() {
        return userId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInterested(int interested) {
        this.interested = interested;
    }

    public void setLastMessage(Object lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The IM's numeric user id, kept as text like the other ids. */
    public void setUserId(long userId) {
        // String.valueOf turns 12345L into "12345", so after either setter getUserId returns a
        // String.
        this.userId = String.valueOf(userId);
    }
}
