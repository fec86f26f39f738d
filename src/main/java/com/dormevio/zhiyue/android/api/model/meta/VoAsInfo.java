package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;

public class VoAsInfo {
    private String accId;
    private TokenMeta token;

    public String getAccId() {
        return accId;
    }

    public TokenMeta getToken() {
        return token;
    }
}
