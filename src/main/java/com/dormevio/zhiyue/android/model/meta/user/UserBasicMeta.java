/*
 * Holds a short user profile: user id, name, avatar, memo, icons, type and an int of user tags. It
 * also holds an optional nested mp record with its own id and type. There are no setters, so every
 * value stays null or 0 unless filled from outside.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class UserBasicMeta {
    private String vIcon;
    /**
     * The nested record's id and type are separate from the outer userId and type.
     */
    public static class UserBasicMp {
        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    private String avatar;
    private String hgIcon;
    private String memo;
    /**
     * Null when no mp record was filled in, so check it before calling getMp().getId().
     */
    private UserBasicMeta.UserBasicMp mp;
    private String name;
    private String type;
    private String userId;
    private int userTags;

    public String getAvatar() {
        return avatar;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public String getMemo() {
        return memo;
    }

    public UserBasicMeta.UserBasicMp getMp() {
        return mp;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserTags() {
        return userTags;
    }

    public String getvIcon() {
        return vIcon;
    }
}
