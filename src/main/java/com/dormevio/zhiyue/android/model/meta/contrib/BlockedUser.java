package com.dormevio.zhiyue.android.model.meta.contrib;

/** A user the signed-in user has blocked: their id, name and avatar. */
public class BlockedUser {
    private String userId;
    private String name;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
