package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** What the signed-in user did to an article: liked (1) or not (0), agreed, starred. */
public class UserStat implements Serializable {
    private int liked;
    private boolean agreed;
    private boolean starred;

    public int getLiked() {
        return liked;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isStarred() {
        return starred;
    }
}
