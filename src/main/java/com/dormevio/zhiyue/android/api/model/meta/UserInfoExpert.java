/*
 * Serializable holder of three ints, audit, like and likeCount. Each has a getter and a setter
 * with no range checks, and a new instance starts all three at zero.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class UserInfoExpert implements java.io.Serializable {
    private int audit;
    private int like;
    private int likeCount;

    public UserInfoExpert() {
    }

    public int getAudit() {
        return audit;
    }

    public int getLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
