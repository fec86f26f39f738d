package com.dormevio.zhiyue.android.utils.http;

import auth.AuthHandler;

/**
 * Sign-in through a social network: the four values ZhiyueDataFacade saves and restores
 * (m, o, and the access/refresh token pair) go with the requests.
 */
public class SnsAuthHandler extends AuthHandler {

    public void m(String value) {
        map.put("snsM", value);
    }

    public void o(String value) {
        map.put("snsO", value);
    }

    public void setAccessToken(String accessToken) {
        map.put("access_token", accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        map.put("refresh_token", refreshToken);
    }

    public String getAccessToken() {
        return map.get("access_token");
    }

    public String getRefreshToken() {
        return map.get("refresh_token");
    }
}
