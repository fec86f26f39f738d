/*
 * Pairs an account id with a token, each returned by a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;


public class VoAsInfo {
    private String accId;
    private String token;

    public String getAccId() {
        return accId;
    }

    public String getToken() {
        return token;
    }
}
