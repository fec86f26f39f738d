package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * One user on a master ranking: the user, rank, name, avatar, score, how many liked them and whether the viewer did ("1").
 */
public class MasterRankUserBean {
    private String userId;
    private String wPosition;
    private String name;
    private String avatar;
    private String score;
    private String agreedCnt;
    private String agreed;

    public String getUserId() {
        return userId;
    }

    public String getwPosition() {
        return wPosition;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getAgreedCnt() {
        return agreedCnt;
    }

    public String getAgreed() {
        return agreed;
    }
}
