/*
 * Holds an access token and an open id, read through getters; nothing here sets them.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class WxAccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
