package com.dormevio.zhiyue.android.model.meta.user;

public class WxUserInfo {
    private Object headimgurl;
    private Object nickname;
    private Object unionid;

    public Object getHeadimgurl() {
        return headimgurl;
    }

    public Object getNickname() {
        return nickname;
    }

    public Object getUnionid() {
        return unionid;
    }
}
