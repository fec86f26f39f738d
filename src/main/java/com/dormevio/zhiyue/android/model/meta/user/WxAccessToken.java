package com.dormevio.zhiyue.android.model.meta.user;

public class WxAccessToken {
    private Object access_token;
    private Object openid;

    public Object getAccess_token() {
        return access_token;
    }

    public Object getOpenid() {
        return openid;
    }
}
