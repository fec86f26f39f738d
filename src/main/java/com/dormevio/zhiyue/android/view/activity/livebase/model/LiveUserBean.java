package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.io.Serializable;

/**
 * A user in a live room as the live server sends it: id, nickname, head image, sex (2 is female),
 * region, and whether the user has asked to join the mic.
 */
public class LiveUserBean implements Serializable {
    private String userId;
    private String nickname;
    private String headImg;
    private int sex;
    private String region;
    private boolean applyMic;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isApplyMic() {
        return applyMic;
    }

    public void setApplyMic(boolean applyMic) {
        this.applyMic = applyMic;
    }
}
