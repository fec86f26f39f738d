/*
 * Holds a profile's head image address, nickname and union id, each read through a getter; this
 * class never sets them.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class WxUserInfo {
    private String headimgurl;
    private String nickname;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
